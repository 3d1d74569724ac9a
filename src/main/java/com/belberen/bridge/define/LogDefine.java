package com.belberen.bridge.define;

public class LogDefine {
    /**
     * Tag BridgeEntry uses for its init and module-loading log lines.
     */
    public static final String LOG_TAG = "YH_H5";
}
