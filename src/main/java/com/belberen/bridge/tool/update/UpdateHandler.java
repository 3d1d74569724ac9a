/*
 * Passes the apk path straight to PlatformTool.installApk and returns its result unchanged.
 */
package com.belberen.bridge.tool.update;

import com.belberen.bridge.tool.PlatformTool;

/**
 * Applies a downloaded update package.
 */
public class UpdateHandler {
    /** Starts the installer for the apk at apkPath; false when there is no such file. */
    public static boolean updateAPK(String apkPath) {
        return PlatformTool.installApk(apkPath);
    }
}
