/*
 * onCreate calls super.onCreate and then builds the phone-auth manager, the login channel handler
 * and the image plugin, each bound to this activity. The fields are public and stay null until
 * onCreate runs. The tests and the example therefore read them only after Robolectric's setup has
 * created the activity.
 */
package com.ipstube.ipstube;

import android.app.Activity;
import android.os.Bundle;

import app.bridge.PhoneAuthManager;
import app.media.ChannelHandler;

import com.ipstube.ipstube.thirdSDK.JiaqiAndroidImageConverterPlugin;

/**
 * Creates the handlers of the login and image channels; the Flutter side draws the screen and
 * sends them its method calls.
 */
public class MainActivity extends Activity {
    public PhoneAuthManager phoneAuth;
    public ChannelHandler loginChannel;
    public JiaqiAndroidImageConverterPlugin imageConverter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        phoneAuth = new PhoneAuthManager(this);
        loginChannel = new ChannelHandler(this, 0);
        imageConverter = new JiaqiAndroidImageConverterPlugin(this);
    }
}
