// Stand-in for the UXCam SDK (not served here). Replaces com.uxcam.datamodel.UXConfig: the
// settings a session starts with (the app key).
package com.uxcam.datamodel;

public class UXConfig {
    private final String appKey;

    private UXConfig(String appKey) {
        this.appKey = appKey;
    }

    public String getAppKey() {
        return appKey;
    }

    public static class Builder {
        private final String appKey;

        public Builder(String appKey) {
            this.appKey = appKey;
        }

        public UXConfig build() {
            return new UXConfig(appKey);
        }
    }
}
