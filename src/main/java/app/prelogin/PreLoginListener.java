/*
 * Answers one pre-login call through the result it was built with and never touches the manager's
 * pending result. Failures also go out through success, so the caller must read the map's success
 * flag. With no SIM, the login test sees success false and code NO_SIM. The vendor name is only
 * used on failure.
 */
package app.prelogin;

import app.bridge.PhoneAuthManager;
import app.reply.PendingResult;

import com.mobile.auth.gatewayauth.PreLoginResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;

/**
 * The SDK's pre-login callback. It answers the pending call with a result map on success and an
 * error map on failure, both as a success reply.
 */
public final class PreLoginListener implements PreLoginResultListener {
    public final PhoneAuthManager manager;
    public final PendingResult result;

    public PreLoginListener(PhoneAuthManager manager, PendingResult result) {
        this.manager = manager;
        this.result = result;
    }

    @Override
    public void onTokenSuccess(String vendor) {
        result.success(PhoneAuthManager.buildResultMap(true, "pre_login_success", null));
    }

    @Override
    public void onTokenFailed(String vendor, String json) {
        TokenRet ret = TokenRet.fromJson(json);
        result.success(PhoneAuthManager.buildErrorMap(ret.getCode(), ret.getMsg(), vendor, ret));
    }
}
