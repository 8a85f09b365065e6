// Stand-in for the ad service's configuration, holding one run mode.
package com.agg.sdk.ads.util;

public class YKConfiguration {

    private static final YKConfiguration INSTANCE = new YKConfiguration();
    private final RunMode runMode = new RunMode(false);

    public static YKConfiguration getInstance() {
        return INSTANCE;
    }

    public RunMode getRunMode() {
        return runMode;
    }

    public static class RunMode {

        private final boolean value;

        RunMode(boolean value) {
            this.value = value;
        }

        public boolean getValue() {
            return value;
        }
    }
}
