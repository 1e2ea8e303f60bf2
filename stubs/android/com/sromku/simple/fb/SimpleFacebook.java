// Stand-in for the social sign-in helper (service not served): a login always succeeds with a generated token (or nextToken, if a test set it).
package com.sromku.simple.fb;

import com.facebook.Session;
import com.sromku.simple.fb.listeners.OnLoginListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class SimpleFacebook {

    private static final SimpleFacebook instance = new SimpleFacebook();

    private SimpleFacebookConfiguration configuration;
    private Session session;

    // FOR TESTS: the token of the next login instead of a generated one (used once)
    public static String nextToken;

    public static void setConfiguration(SimpleFacebookConfiguration configuration) {
        instance.configuration = configuration;
    }

    public static SimpleFacebook getInstance() {
        return instance;
    }

    // null until a login, and again after the session is closed
    public Session getSession() {
        if (session != null && session.isClosed()) {
            session = null;
        }
        return session;
    }

    // Opens a session with the configured permissions, valid for 60 days.
    public void login(OnLoginListener listener) {
        List<String> permissions = new ArrayList<String>();
        for (Permission permission : configuration.permissions) {
            permissions.add(permission.name());
        }
        String token = nextToken != null ? nextToken : UUID.randomUUID().toString();
        nextToken = null;
        session = new Session(token, new Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(60)), permissions);
        listener.onLogin();
    }
}
