/*
 * Turns the SDK's JSON token callbacks into a single reply on the manager's pending result and
 * then closes the login page. Both SDK callbacks lead to answer, which takes manager.result and
 * clears it before replying.
 */
package app.authevents;

import app.bridge.PhoneAuthManager;
import app.reply.PendingResult;

import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;

import java.util.HashMap;

/**
 * The SDK token listener of a one-click login (kind 18). Code 600001 means the login page is shown
 * and the token is still to come, 600000 carries the token, and any other code is a failure. The
 * pending result is answered once and cleared, and the login page is closed.
 */
public final class AuthCallback implements TokenResultListener {
    public final PhoneAuthManager manager;
    public final int kind;

    public AuthCallback(PhoneAuthManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void onTokenSuccess(String json) {
        TokenRet ret = TokenRet.fromJson(json);
        // The pending result stays set, so a later callback for this login can still answer it.
        if ("600001".equals(ret.getCode())) {
            return;
        }
        if (!"600000".equals(ret.getCode())) {
            fail(ret);
            return;
        }
        // The token is added to the success map, so the login test sees success true, code 600000
        // and a token.
        HashMap map = PhoneAuthManager.buildResultMap(true, ret.getCode(), ret);
        map.put("token", ret.getToken());
        answer(map);
    }

    @Override
    public void onTokenFailed(String json) {
        fail(TokenRet.fromJson(json));
    }

    private void fail(TokenRet ret) {
        answer(PhoneAuthManager.buildErrorMap(ret.getCode(), ret.getMsg(), ret.getVendorName(), ret));
    }

    /**
     * Clearing the field before replying means a later callback for the same login finds null and
     * sends nothing. The page is closed even when no result was waiting.
     */
    private void answer(HashMap map) {
        PendingResult result = manager.result;
        manager.result = null;
        if (result != null) {
            result.success(map);
        }
        manager.authHelper.quitLoginPage();
    }
}
