// Stand-in for the one-click sign-in SDK (not the vendor's code): the login page's click listener.
package com.mobile.auth.gatewayauth;

public interface UIClickListener {
    void onClick(String code, String json);
}
