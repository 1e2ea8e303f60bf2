package com.renmefen.app.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.renmefen.app.R;

/**
 * Login screen: the sign-in helper gives the token, LandingFacebookCallback exchanges it with the
 * backend and the result goes back to HomeActivity (request 1).
 */
public class ActivityLanding extends android.support.v7.app.AppCompatActivity {

    String accessToken;
    com.f.a.a.c facebookHelper;
    SharedPreferences preferences;
    private TextView messageView;

    private static String facebookAppId = "YOUR_FACEBOOK_APP_ID";
    com.f.a.a.a_2[] permissions = new com.f.a.a.a_2[]{
            com.f.a.a.a_2.PUBLISH_ACTION,
            com.f.a.a.a_2.EMAIL,
    };
    com.f.a.a.d facebookConfig = new com.f.a.a.d.a_2()
            .a(facebookAppId)
            .b("Renmefen") // Application name
            .a(permissions)
            .a(true)
            .a();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landing);

        preferences = getSharedPreferences("com.renmefen.app", Context.MODE_PRIVATE);
        com.f.a.a.c.a(facebookConfig);
        facebookHelper = com.f.a.a.c.a();

        messageView = (TextView) findViewById(R.id.message);
        findViewById(R.id.login).setOnClickListener(new LandingLoginClickListener(this));
        findViewById(R.id.close).setOnClickListener(new LandingCloseClickListener(this));
    }

    public void showMessage(String message) {
        messageView.setText(message);
    }

    // the helper logs in with the permissions of its configuration (facebookConfig)
    public void facebookLogin(com.f.a.a.a_2[] permissions) {
        Log.w("ActivityLanding", "facebookLogin");
        facebookHelper.a(new LandingFacebookCallback(this));
    }
}
