// Stand-in for the DCloud uni-app mini program SDK (io.dcloud), which no registry serves:
// the settings the engine is started with.
package io.dcloud.feature.sdk;

/**
 * Each setter stores its value and returns the builder, but build() drops every stored value and
 * returns an empty config; the SDK's builder carries them into the config.
 */
public class DCSDKInitConfig {
    private DCSDKInitConfig() {
    }

    public static class Builder {
        private boolean capsule = true;
        private String menuDefFontSize;
        private String menuDefFontColor;
        private String menuDefFontWeight;
        private boolean enableBackground = true;

        public Builder setCapsule(boolean capsule) {
            this.capsule = capsule;
            return this;
        }

        public Builder setMenuDefFontSize(String size) {
            this.menuDefFontSize = size;
            return this;
        }

        public Builder setMenuDefFontColor(String color) {
            this.menuDefFontColor = color;
            return this;
        }

        public Builder setMenuDefFontWeight(String weight) {
            this.menuDefFontWeight = weight;
            return this;
        }

        public Builder setEnableBackground(boolean enableBackground) {
            this.enableBackground = enableBackground;
            return this;
        }

        public DCSDKInitConfig build() {
            return new DCSDKInitConfig();
        }
    }
}
