// Stand-in for the one-click sign-in SDK (not the vendor's code): a token result and its JSON form.
package com.mobile.auth.gatewayauth.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds six final result fields. fromJson reads missing keys as an empty string or 0, and throws
 * IllegalArgumentException when the text is not a JSON object. toJsonString writes the same six
 * keys.
 */
public final class TokenRet {
    private final String code;
    private final String msg;
    private final String vendorName;
    private final int requestCode;
    private final String requestId;
    private final String token;

    public TokenRet(String code, String msg, String vendorName, int requestCode, String requestId, String token) {
        this.code = code;
        this.msg = msg;
        this.vendorName = vendorName;
        this.requestCode = requestCode;
        this.requestId = requestId;
        this.token = token;
    }

    public static TokenRet fromJson(String json) {
        try {
            JSONObject o = new JSONObject(json);
            return new TokenRet(o.optString("code"), o.optString("msg"), o.optString("vendorName"),
                    o.optInt("requestCode"), o.optString("requestId"), o.optString("token"));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getVendorName() {
        return vendorName;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getToken() {
        return token;
    }

    public String toJsonString() {
        try {
            return new JSONObject().put("code", code).put("msg", msg).put("vendorName", vendorName)
                    .put("requestCode", requestCode).put("requestId", requestId).put("token", token).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
