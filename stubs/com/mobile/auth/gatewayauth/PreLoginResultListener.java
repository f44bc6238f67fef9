// Stand-in for the one-click sign-in SDK (not the vendor's code): the pre-login listener.
package com.mobile.auth.gatewayauth;

public interface PreLoginResultListener {
    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String json);
}
