// Stand-in for the social sign-in helper's login listener (service not served).
package com.sromku.simple.fb.listeners;

import com.sromku.simple.fb.Permission;

public interface OnLoginListener {

    void onLogin();

    void onNotAcceptingPermissions(Permission.Type type);

    void onThinking();

    void onFail(String reason);

    void onException(Throwable throwable);
}
