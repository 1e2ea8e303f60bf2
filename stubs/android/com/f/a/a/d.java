// Stand-in for the social sign-in helper's configuration (service not served): only the permissions matter here.
package com.f.a.a;

public class d {

    final com.f.a.a.a_2[] permissions;

    d(a_2 builder) {
        permissions = builder.permissions;
    }

    public static class a_2 {

        private com.f.a.a.a_2[] permissions = new com.f.a.a.a_2[0];

        // setAppId: no app is registered anywhere
        public a_2 a(String appId) {
            return this;
        }

        // setNamespace
        public a_2 b(String namespace) {
            return this;
        }

        // setPermissions
        public a_2 a(com.f.a.a.a_2[] permissions) {
            this.permissions = permissions;
            return this;
        }

        // setAskForAllPermissionsAtOnce
        public a_2 a(boolean allAtOnce) {
            return this;
        }

        // build
        public d a() {
            return new d(this);
        }
    }
}
