// Stand-in for the social sign-in helper's permissions (service not served).
package com.sromku.simple.fb;

public enum Permission {
    PUBLISH_ACTION,
    EMAIL;

    public enum Type {
        READ,
        PUBLISH
    }
}
