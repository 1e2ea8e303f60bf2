// Stand-in for the social sign-in helper's session (service not served).
package com.f.a.a;

import java.util.Date;
import java.util.List;

public class e {

    private final c owner;
    private final String accessToken;
    private final Date expirationDate;
    private final List<String> permissions;

    e(c owner, String accessToken, Date expirationDate, List<String> permissions) {
        this.owner = owner;
        this.accessToken = accessToken;
        this.expirationDate = expirationDate;
        this.permissions = permissions;
    }

    // getAccessToken
    public String e() {
        return accessToken;
    }

    // getExpirationDate
    public Date f() {
        return expirationDate;
    }

    // getPermissions
    public List<String> g() {
        return permissions;
    }

    // closeAndClearTokenInformation
    public void i() {
        if (owner.session == this) {
            owner.session = null;
        }
    }
}
