// Stand-in for the social sign-in session (service not served).
package com.facebook;

import java.util.Date;
import java.util.List;

public class Session {

    private final String accessToken;
    private final Date expirationDate;
    private final List<String> permissions;
    private boolean closed;

    public Session(String accessToken, Date expirationDate, List<String> permissions) {
        this.accessToken = accessToken;
        this.expirationDate = expirationDate;
        this.permissions = permissions;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public Date getExpirationDate() {
        return expirationDate;
    }

    public List<String> getPermissions() {
        return permissions;
    }

    public boolean isClosed() {
        return closed;
    }

    /**
     * Only sets the closed flag; the token, expiry date and permissions stay readable after
     * closing, whereas the SDK's method also clears the stored token information.
     */
    public void closeAndClearTokenInformation() {
        closed = true;
    }
}
