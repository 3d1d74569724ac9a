package com.belberen.bridge.define;

public class LogDefine {
    /**
     * Tag of the log lines that the bridge and its modules write.
     */
    public static final String LOG_TAG = "YH_H5";
}
