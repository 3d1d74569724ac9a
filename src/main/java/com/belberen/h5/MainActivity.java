/*
 * Makes a JavaScript-enabled WebView the whole content, exposes a new GameMessage to the page
 * under that name, and loads mHomeUrl. Only then does it initialise the bridge with this activity.
 * Back finishes the activity through Exit.
 */
package com.belberen.h5;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.belberen.bridge.BridgeEntry;
import com.belberen.bridge.message.GameMessage;

/**
 * Shows the game page in a WebView. The page reaches the bridge through the object registered as
 * "GameMessage"; subclasses set channelId and mHomeUrl before calling onCreate.
 */
public class MainActivity extends Activity {
    protected int channelId;
    protected String mHomeUrl;
    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWebView = new WebView(this);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Added before loadUrl, because a JavaScript interface only becomes visible to pages
        // loaded after it is registered.
        mWebView.addJavascriptInterface(new GameMessage(), "GameMessage");
        setContentView(mWebView);
        mWebView.loadUrl(mHomeUrl);

        BridgeEntry.init(this);
    }

    public WebView getWebView() {
        return mWebView;
    }

    @Override
    public void onBackPressed() {
        // Back goes through Exit, so a subclass that overrides Exit also changes what back does.
        Exit();
    }

    public void Exit() {
        finish();
    }
}
