/*
 * Logs each click on the login page, with its code and JSON, under a fixed tag, and changes no
 * state.
 */
package app.authui;

import android.util.Log;

import app.bridge.PhoneAuthManager;

import com.mobile.auth.gatewayauth.UIClickListener;

/**
 * The SDK's click listener on the login page; it only logs each click.
 */
public final class UiClickListener implements UIClickListener {
    public final PhoneAuthManager manager;

    public UiClickListener(PhoneAuthManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(String code, String json) {
        Log.d("AliPhoneAuthManager", "onClick: " + code + " " + json);
    }
}
