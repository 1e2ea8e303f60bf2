// Stand-in for the social sign-in helper's configuration (service not served): only the permissions matter here.
package com.sromku.simple.fb;

public class SimpleFacebookConfiguration {

    final Permission[] permissions;

    SimpleFacebookConfiguration(Builder builder) {
        permissions = builder.permissions;
    }

    public static class Builder {

        private Permission[] permissions = new Permission[0];

        // No app is registered anywhere.
        public Builder setAppId(String appId) {
            return this;
        }

        public Builder setNamespace(String namespace) {
            return this;
        }

        public Builder setPermissions(Permission[] permissions) {
            this.permissions = permissions;
            return this;
        }

        public Builder setAskForAllPermissionsAtOnce(boolean allAtOnce) {
            return this;
        }

        public SimpleFacebookConfiguration build() {
            return new SimpleFacebookConfiguration(this);
        }
    }
}
