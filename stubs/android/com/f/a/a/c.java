// Stand-in for the social sign-in helper (service not served): a login always succeeds with a generated token (or nextToken, if a test set it).
package com.f.a.a;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class c {

    private static final c instance = new c();

    private d configuration;
    e session;

    // FOR TESTS: the token of the next login instead of a generated one (used once)
    public static String nextToken;

    // setConfiguration
    public static void a(d configuration) {
        instance.configuration = configuration;
    }

    // getInstance
    public static c a() {
        return instance;
    }

    // getSession: null until a login, and again after the session is closed
    public e b() {
        return session;
    }

    // login: opens a session with the configured permissions, valid for 60 days
    public void a(com.f.a.a.a.b listener) {
        List<String> permissions = new ArrayList<String>();
        for (com.f.a.a.a_2 permission : configuration.permissions) {
            permissions.add(permission.name());
        }
        String token = nextToken != null ? nextToken : UUID.randomUUID().toString();
        nextToken = null;
        session = new e(this, token,
                new Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(60)), permissions);
        listener.a();
    }
}
