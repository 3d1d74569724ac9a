/*
 * Starts AppActivity under Robolectric and calls the bridge object registered on its WebView as
 * GameMessage, as page script would. Only methods marked JavascriptInterface are reached, and they
 * are found by name and argument count. lastUrl reads what the Java side last loaded into the
 * WebView, which is where calls into the page land.
 */
package com.belberen;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.JavascriptInterface;

import com.belberen.bridge.module.ModuleManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.robolectric.Robolectric;

/** Starts AppActivity and drives the bridge as the game page does: through the WebView's object. */
final class Page {
    final AppActivity activity;
    private final Object bridge;

    private Page(AppActivity activity) {
        this.activity = activity;
        // Read from the shadow WebView, so a missing registration fails here before any test step
        // runs.
        this.bridge = shadowOf(activity.getWebView()).getJavascriptInterface("GameMessage");
        assertNotNull("no bridge object on the WebView", bridge);
    }

    static Page open() throws Exception {
        // the module list is process-wide: each test starts the app afresh
        Field manager = ModuleManager.class.getDeclaredField("sModuleManager");
        manager.setAccessible(true);
        manager.set(null, null);
        // setup takes the activity through create, start and resume, so onCreate and
        // BridgeEntry.init have run by the time open returns.
        return new Page(Robolectric.buildActivity(AppActivity.class).setup().get());
    }

    /** Calls the bridge method a page sees under name, with args. */
    Object call(String name, Object... args) throws Exception {
        for (Method method : bridge.getClass().getMethods()) {
            // Matching is by name and count only, so among overloads of equal count the first that
            // getMethods returns wins. invoke only unboxes and widens, so the arguments must
            // already be of usable types.
            if (method.getName().equals(name) && method.getParameterCount() == args.length
                    && method.isAnnotationPresent(JavascriptInterface.class)) {
                return method.invoke(bridge, args);
            }
        }
        // A name with no annotated method fails the test.
        throw new AssertionError("the page cannot call " + name);
    }

    /** What the Java side last sent into the page. */
    String lastUrl() {
        return shadowOf(activity.getWebView()).getLastLoadedUrl();
    }
}
