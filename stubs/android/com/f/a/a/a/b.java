// Stand-in for the social sign-in helper's login listener (service not served).
package com.f.a.a.a;

public interface b {

    // onLogin
    void a();

    // onNotAcceptingPermissions
    void a(com.f.a.a.a_2.a_3 type);

    // onThinking
    void b();

    // onFail
    void a(String reason);

    // onException
    void a(Throwable throwable);
}
