/*
 * Login screen. onCreate opens the app's private preferences, configures the SimpleFacebook
 * singleton with HomeActivity's shared configuration, and wires the login and close buttons to
 * their listeners. facebookLogin starts the sign-in with a LandingFacebookCallback bound to this
 * activity. showMessage lets that callback or the listeners put status text in the message view.
 */
package com.renmefen.app.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.renmefen.app.R;
import com.sromku.simple.fb.Permission;
import com.sromku.simple.fb.SimpleFacebook;

/**
 * Login screen: the sign-in helper gives the token, LandingFacebookCallback exchanges it with the
 * backend and the result goes back to HomeActivity (request 1).
 */
public class ActivityLanding extends android.support.v7.app.AppCompatActivity {

    String accessToken;
    SimpleFacebook facebookHelper;
    SharedPreferences preferences;
    private TextView messageView;

    // the same sign-in configuration as HomeActivity's logout
    Permission[] permissions = HomeActivity.permissions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landing);

        // This is the same preferences file name that CheckinActivity uses to read the stored
        // access token.
        preferences = getSharedPreferences("com.renmefen.app", Context.MODE_PRIVATE);
        SimpleFacebook.setConfiguration(HomeActivity.facebookConfig);
        facebookHelper = SimpleFacebook.getInstance();

        messageView = (TextView) findViewById(R.id.message);
        findViewById(R.id.login).setOnClickListener(new LandingLoginClickListener(this));
        findViewById(R.id.close).setOnClickListener(new LandingCloseClickListener(this));
    }

    public void showMessage(String message) {
        messageView.setText(message);
    }

    // the helper logs in with the permissions of its configuration (HomeActivity.facebookConfig)
    public void facebookLogin(Permission[] permissions) {
        Log.w("ActivityLanding", "facebookLogin");
        // Login is asynchronous. Its outcome arrives through the callback, not from this call.
        facebookHelper.login(new LandingFacebookCallback(this));
    }
}
