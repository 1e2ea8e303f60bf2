// Stand-in for the social sign-in helper (service not served): a login always succeeds with a generated token.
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
        session = new e(this, UUID.randomUUID().toString(),
                new Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(60)), permissions);
        listener.a();
    }
}
