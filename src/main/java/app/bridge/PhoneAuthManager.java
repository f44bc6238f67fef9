/*
 * Wraps the gateway phone-number auth SDK for the main activity. It lazily obtains a
 * PhoneNumberAuthHelper, records whether SDK credentials were set, and builds the auth page UI
 * from a parameter map. initAuth with credential text sets them and marks the manager initialized;
 * a blank value succeeds only if an earlier call already did so. The static builders flatten a
 * TokenRet into a map, and applyUiConfig needs ensureHelper to have run first.
 */
package app.bridge;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.ipstube.ipstube.MainActivity;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.model.TokenRet;

import app.reply.PendingResult;

import java.util.HashMap;
import java.util.Map;

public final class PhoneAuthManager {
    public final MainActivity activity;
    public PhoneNumberAuthHelper authHelper;
    public boolean initialized = false;
    public PendingResult result;

    public PhoneAuthManager(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Null string fields become empty strings. Without a TokenRet only success and code are
     * present; for example, (true, "init_success", null) yields {success=true, code=init_success}.
     */
    public static HashMap buildResultMap(boolean success, String code, TokenRet ret) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("success", success);
        map.put("code", code != null ? code : "");
        if (ret != null) {
            map.put("message", ret.getMsg() != null ? ret.getMsg() : "");
            map.put("vendorName", ret.getVendorName() != null ? ret.getVendorName() : "");
            map.put("requestCode", Integer.valueOf(ret.getRequestCode()));
            map.put("requestId", ret.getRequestId() != null ? ret.getRequestId() : "");
            map.put("raw", ret.toJsonString());
        }
        return map;
    }

    /**
     * Starts from the result map, then overwrites message and vendorName with the caller's values.
     * Those two TokenRet fields are therefore replaced even when the caller passes null, which
     * becomes an empty string.
     */
    public static HashMap buildErrorMap(String code, String message, String vendorName, TokenRet ret) {
        HashMap<String, Object> map = buildResultMap(false, code, ret);
        map.put("message", message != null ? message : "");
        map.put("vendorName", vendorName != null ? vendorName : "");
        return map;
    }

    /**
     * A missing key or a non-String value yields an empty string, which the callers treat as not
     * provided.
     */
    public static String getStringParam(String key, Map params) {
        Object value = params.get(key);
        return (value instanceof String) ? (String) value : "";
    }

    public final boolean initAuth(String sdkInfo, Map authUiParams, PendingResult result) {
        // A null or blank sdkInfo reuses earlier credentials. The helper is created if needed, and
        // the call fails with SDK_NOT_INITIALIZED unless a previous call set them.
        if (sdkInfo == null || sdkInfo.trim().isEmpty()) {
            ensureHelper();
            if (!initialized) {
                result.error("SDK_NOT_INITIALIZED", "call init with authSdkInfo first", null);
                return false;
            }
            applyUiConfig(authUiParams);
            return true;
        }
        String trimmed = sdkInfo.trim();
        if (!trimmed.isEmpty()) {
            ensureHelper();
            // The untrimmed original is passed to the SDK; trimming is used only for the emptiness
            // test.
            authHelper.setAuthSDKInfo(sdkInfo);
            initialized = true;
            applyUiConfig(authUiParams);
            buildResultMap(true, "init_success", null);
        }
        return true;
    }

    public final void ensureHelper() {
        if (authHelper != null) {
            return;
        }
        AliTokenListener tokenListener = new AliTokenListener();
        // The helper is created once, with a listener that only logs token callbacks.
        authHelper = PhoneNumberAuthHelper.getInstance(activity, tokenListener);
    }

    public final void applyUiConfig(Map arguments) {
        // With no helper or no map, nothing is applied and the helper's current UI config stays as
        // it was.
        if (authHelper == null || arguments == null) {
            return;
        }

        AuthUIConfig.Builder builder = new AuthUIConfig.Builder()
                .setNavColor(Color.WHITE)
                .setNavTextColor(Color.BLACK)
                .setLogoHidden(true)
                .setNumberColor(Color.BLACK)
                .setNumberSizeDp(28)
                .setSloganTextColor(Color.GRAY)
                .setSloganTextSizeDp(15)
                .setLogBtnTextColor(Color.WHITE)
                .setLogBtnTextSizeDp(16)
                .setLogBtnHeight(46)
                .setLogBtnMarginLeftAndRight(40)
                .setLogBtnOffsetY(315);

        // Used for both the login button fill and the linked privacy text colour.
        int primaryColor = Color.rgb(0, 145, 255);

        GradientDrawable background = new GradientDrawable();
        background.setColor(primaryColor);
        float density = activity.getResources().getDisplayMetrics().density;
        // The radius is 23 dp converted to pixels, for example 69 px at density 3.0. This is half
        // of the 46 passed as the button height.
        background.setCornerRadius(23 * density);
        builder.setLogBtnBackgroundDrawable(background);

        builder.setSwitchOffsetY(400)
                .setSwitchAccTextColor(Color.GRAY)
                .setPrivacyOffsetY_B(24)
                .setPrivacyTextSizeDp(12)
                .setAppPrivacyColor(Color.GRAY, primaryColor);

        // Each text override is applied only when a non-empty string is given; otherwise that
        // builder setting is left unset.
        String navText = getStringParam("navText", arguments);
        if (!navText.isEmpty()) {
            builder.setNavText(navText);
        }

        String loginButtonText = getStringParam("loginButtonText", arguments);
        if (!loginButtonText.isEmpty()) {
            builder.setLogBtnText(loginButtonText);
        }

        String switchAccountText = getStringParam("switchAccountText", arguments);
        if (!switchAccountText.isEmpty()) {
            builder.setSwitchAccText(switchAccountText);
        }

        String sloganText = getStringParam("sloganText", arguments);
        if (!sloganText.isEmpty()) {
            builder.setSloganText(sloganText);
        }

        String privacyPreText = getStringParam("privacyPreText", arguments);
        if (!privacyPreText.isEmpty()) {
            builder.setPrivacyBefore(privacyPreText);
            builder.setPrivacyAlertBefore(privacyPreText);
        }

        Object privacyCheckedValue = arguments.get("privacyChecked");
        // Only a real Boolean sets the checkbox state, so a string such as "true" is ignored.
        Boolean privacyChecked = privacyCheckedValue instanceof Boolean ? (Boolean) privacyCheckedValue : null;
        if (privacyChecked != null) {
            builder.setPrivacyState(privacyChecked);
        }

        String privacyOneName = getStringParam("privacyOneName", arguments);
        String privacyOneUrl = getStringParam("privacyOneUrl", arguments);
        // Each privacy link needs both a name and a URL; a name without a URL is dropped.
        if (!privacyOneName.isEmpty() && !privacyOneUrl.isEmpty()) {
            builder.setAppPrivacyOne(privacyOneName, privacyOneUrl);
        }

        String privacyTwoName = getStringParam("privacyTwoName", arguments);
        String privacyTwoUrl = getStringParam("privacyTwoUrl", arguments);
        if (!privacyTwoName.isEmpty() && !privacyTwoUrl.isEmpty()) {
            builder.setAppPrivacyTwo(privacyTwoName, privacyTwoUrl);
        }

        String privacyThreeName = getStringParam("privacyThreeName", arguments);
        String privacyThreeUrl = getStringParam("privacyThreeUrl", arguments);
        if (!privacyThreeName.isEmpty() && !privacyThreeUrl.isEmpty()) {
            builder.setAppPrivacyThree(privacyThreeName, privacyThreeUrl);
        }

        AuthUIConfig uiConfig = builder.create();
        authHelper.setAuthUIConfig(uiConfig);
    }
}
