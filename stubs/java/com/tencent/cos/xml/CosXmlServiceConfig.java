// Stand-in for the Tencent COS Android SDK (com.tencent.cos.xml), which no registry serves:
// the service settings the app gives. Only https is read here: the objects live on the server that
// hands out the credentials, so the region and the debug flag change nothing.
package com.tencent.cos.xml;

public class CosXmlServiceConfig {
    private final boolean https;

    private CosXmlServiceConfig(Builder builder) {
        this.https = builder.https;
    }

    public boolean isHttps() {
        return https;
    }

    public static class Builder {
        private boolean https = true;

        public Builder setRegion(String region) {
            return this;
        }

        public Builder setDebuggable(boolean debuggable) {
            return this;
        }

        public Builder isHttps(boolean https) {
            this.https = https;
            return this;
        }

        public CosXmlServiceConfig builder() {
            return new CosXmlServiceConfig(this);
        }
    }
}
