/*
 * Reads the default WebView user agent by building a throwaway WebView from the stored Context,
 * logging the string, then destroying the view.
 */
package com.belberen.bridge.tool;

import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class UserAgent {
	/** 获取 User Agent */
	
	public static String getUserAgent() {
		WebView webview = new WebView(ActivityTool.getContext());
		webview.layout(0, 0, 0, 0);
		WebSettings settings = webview.getSettings();
		String userAgent = settings.getUserAgentString();
		webview.destroy();
		
		Log.i("SysInfo","User\u00a0Agent:"+ userAgent);
		return userAgent;
	}
}
