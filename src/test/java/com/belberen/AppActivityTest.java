/*
 * Checks under Robolectric that starting the app loads the bundled game page and logs the loading
 * of the xstaptap plugin. It also checks that BridgeEntry finishes initialising before the
 * module's onCreate runs. It then prints the page's HTML for inspection.
 */
package com.belberen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void startShowsTheGamePageAndLoadsTheTapTapModule() throws Exception {
        Page page = Page.open();

        assertEquals("file:///android_asset/game/index.html", page.lastUrl());
        // ShadowLog keeps every log line of the run, grouped by tag.
        String log = ShadowLog.getLogsForTag("YH_H5").toString();
        assertTrue(log, log.contains("load:plugin.xstaptap"));
        assertTrue(log, log.indexOf("BridgeEntry init end!") < log.indexOf("xstaptap onCreate"));

        try (InputStream html = page.activity.getAssets().open("game/index.html")) {
            // The \A delimiter makes Scanner return the whole stream as one token.
            System.out.println("The WebView shows " + page.lastUrl() + ":\n"
                    + new Scanner(html, "UTF-8").useDelimiter("\\A").next());
        }
    }
}
