// Stand-in for the one-click sign-in SDK (not the vendor's code): the token listener.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String json);

    void onTokenFailed(String json);
}
