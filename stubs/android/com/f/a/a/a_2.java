// Stand-in for the social sign-in helper's permissions (service not served).
package com.f.a.a;

public enum a_2 {
    PUBLISH_ACTION,
    EMAIL;

    // permission type
    public enum a_3 {
        READ,
        PUBLISH
    }
}
