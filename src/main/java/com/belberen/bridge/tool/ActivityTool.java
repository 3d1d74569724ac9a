/*
 * Holds one process-wide Context, set by init before any getter is used, and hands it out to other
 * tools as a Context, an AppActivity or an AssetManager.
 */
package com.belberen.bridge.tool;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.belberen.AppActivity;
import com.belberen.bridge.define.LogDefine;

public class ActivityTool {
	private static Context context;
	
	public static void init(final Context _context)
	{
		context = _context;
	}
	
	public static Context getContext() {
        return context;
    }
	
	public static AppActivity getActivity() {
        if(context==null)
        	Log.i(LogDefine.LOG_TAG, "context is null");
        // A null context is only logged and null is returned; a non-AppActivity context makes this
        // cast throw.
        return (AppActivity) context;
    }
	
	public static AssetManager getAssetManager()
	{
		return context.getAssets();
	}
	
	public static void RunOnGLThread(Runnable r)
	{
	}
	
	public static void RunOnUiThread(Runnable r)
	{
	}
}
