/** Stand-in for the Pangle/TT ad SDK (not served): SDK settings, built with a Builder. */
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    String appId;
    int[] directDownloadNetworkType;
    boolean useTextureView, allowShowNotify, debug, supportMultiProcess;
    String[] needClearTaskReset;

    public static class Builder {
        private final TTAdConfig c = new TTAdConfig();

        public Builder appId(String appId) {
            c.appId = appId;
            return this;
        }

        public Builder directDownloadNetworkType(int... types) {
            c.directDownloadNetworkType = types;
            return this;
        }

        public Builder useTextureView(boolean use) {
            c.useTextureView = use;
            return this;
        }

        public Builder allowShowNotify(boolean allow) {
            c.allowShowNotify = allow;
            return this;
        }

        public Builder debug(boolean debug) {
            c.debug = debug;
            return this;
        }

        public Builder supportMultiProcess(boolean support) {
            c.supportMultiProcess = support;
            return this;
        }

        public Builder needClearTaskReset(String... activities) {
            c.needClearTaskReset = activities;
            return this;
        }

        public TTAdConfig build() {
            return c;
        }
    }
}
