/** Stand-in for the Pangle/TT ad SDK (not served): SDK settings, built with a Builder. */
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    /**
     * Setters here discard values that the real SDK's builder keeps in the built TTAdConfig.
     */
    public static class Builder {
        public Builder appId(String appId) {
            return this;
        }

        public Builder directDownloadNetworkType(int... types) {
            return this;
        }

        public Builder useTextureView(boolean use) {
            return this;
        }

        public Builder allowShowNotify(boolean allow) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder supportMultiProcess(boolean support) {
            return this;
        }

        public Builder needClearTaskReset(String... activities) {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig();
        }
    }
}
