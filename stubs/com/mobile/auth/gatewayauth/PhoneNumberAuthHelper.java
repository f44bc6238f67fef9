// Stand-in for the one-click sign-in SDK (not the vendor's code). It answers from the phone's own
// state: a ready SIM means the environment is available, and the carrier is the SIM operator's
// name. With no ready SIM every call fails with code NO_SIM. It draws no login page: the page
// counts as shown at once (600001), and its login button as pressed on the main looper's next
// turn, when a token that is plainly a stand-in's comes (600000).
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.mobile.auth.gatewayauth.model.TokenRet;

import java.util.UUID;

public final class PhoneNumberAuthHelper {
    private final TelephonyManager telephony;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TokenResultListener tokenListener;
    private UIClickListener clickListener;
    private Runnable loginPage;

    private PhoneNumberAuthHelper(Context context, TokenResultListener tokenListener) {
        this.telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        this.tokenListener = tokenListener;
    }

    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener tokenListener) {
        return new PhoneNumberAuthHelper(context, tokenListener);
    }

    public void setAuthSDKInfo(String authSdkInfo) {
    }

    public void setAuthUIConfig(AuthUIConfig config) {
    }

    public void setAuthListener(TokenResultListener tokenListener) {
        this.tokenListener = tokenListener;
    }

    public void setUIClickListener(UIClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public boolean checkEnvAvailable() {
        return telephony.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    public String getCurrentCarrierName() {
        return telephony.getSimOperatorName();
    }

    public void accelerateLoginPage(int timeout, PreLoginResultListener listener) {
        if (checkEnvAvailable()) {
            listener.onTokenSuccess(getCurrentCarrierName());
        } else {
            listener.onTokenFailed(getCurrentCarrierName(), noSim());
        }
    }

    public void getLoginToken(Context context, int timeout) {
        if (!checkEnvAvailable()) {
            tokenListener.onTokenFailed(noSim());
            return;
        }
        tokenListener.onTokenSuccess(tokenRet("600001", "login page shown", "").toJsonString());
        loginPage = () -> {
            if (clickListener != null) {
                clickListener.onClick("login_button", "{}");
            }
            tokenListener.onTokenSuccess(tokenRet("600000", "token obtained", "stand-in-token-" + UUID.randomUUID()).toJsonString());
        };
        mainHandler.post(loginPage);
    }

    public void quitLoginPage() {
        mainHandler.removeCallbacks(loginPage);
    }

    private String noSim() {
        return tokenRet("NO_SIM", "no SIM card is ready", "").toJsonString();
    }

    private TokenRet tokenRet(String code, String msg, String token) {
        return new TokenRet(code, msg, getCurrentCarrierName(), 0, UUID.randomUUID().toString(), token);
    }
}
