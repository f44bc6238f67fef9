/*
 * Receives token callbacks from the phone-number gateway auth SDK and writes each JSON payload to
 * the Android log, success at debug level and failure at error level.
 */
package app.bridge;

import android.util.Log;

import com.mobile.auth.gatewayauth.TokenResultListener;

public final class AliTokenListener implements TokenResultListener {
    @Override
    public final void onTokenSuccess(String json) {
        Log.d("AliPhoneAuthManager", "onTokenSuccess: " + json);
    }

    @Override
    public final void onTokenFailed(String json) {
        Log.e("AliPhoneAuthManager", "onTokenFailed: " + json);
    }
}
