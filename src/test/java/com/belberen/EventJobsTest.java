/*
 * Pops page events through PopEvent and checks what the xstaptap module does with them. The static
 * settings of the TapTap login, compliance and reward-ad classes set each outcome. Results show up
 * as javascript URLs loaded into the WebView, as SharedPreferences entries, as log lines or as
 * dialogs. Anything posted to the main looper runs only when runMainThread idles it.
 */
package com.belberen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Looper;

import com.tapsdk.tapad.TapRewardVideoAd;
import com.taptap.sdk.compilance.TapTapCompliance;
import com.taptap.sdk.login.TapTapAccount;
import com.taptap.sdk.login.TapTapLogin;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** The events the page pops through GameMessage.PopEvent, as xstaptap handles them. */
@RunWith(RobolectricTestRunner.class)
public class EventJobsTest {
    private Page page;

    @Before
    public void start() throws Exception {
        // These settings are static and outlive a test, so each test signs out, sets compliance
        // result 500 and turns on reward verification before opening a fresh page.
        TapTapLogin.logout();
        TapTapCompliance.setResultCode(500);
        TapRewardVideoAd.setRewardVerified(true);
        page = Page.open();
    }

    private String pop(String name, String args) throws Exception {
        // PopEvent answers success or error as a string.
        return (String) page.call("PopEvent", name, args);
    }

    private static String log() {
        return ShadowLog.getLogsForTag("YH_H5").toString();
    }

    private static void runMainThread() {
        // Robolectric holds main-looper tasks, such as the posted ad load, until the looper is
        // idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eventsReachTheModuleOnlyThroughTheTypesItLists() throws Exception {
        // xstaptap lists neither ET_ACCOUNT_DATA nor ET_IAP_DATA: handing it these would throw
        assertEquals("success", pop("ACCOUNT_DATA_ON_LOGIN", "{}"));
        assertEquals("success", pop("IAP_DATA_ON_PAY_START", "{}"));
        // An unknown event name gives error, unlike a known event that the module does not take.
        assertEquals("error", pop("NO_SUCH_EVENT", "{}"));

        // Parameters that are not JSON still give success, but no account is signed in and nothing
        // is sent to the page.
        assertEquals("success", pop("ACCOUNT_LOGIN", "not json"));
        assertNull(TapTapLogin.getCurrentTapAccount());
        assertEquals("file:///android_asset/game/index.html", page.lastUrl());
    }

    @Test
    public void signInSendsTheIdsToThePageKeepsThemAndStartsTheChecks() throws Exception {
        assertEquals("success", pop("ACCOUNT_LOGIN", "{}"));

        TapTapAccount account = TapTapLogin.getCurrentTapAccount();
        // The page's onLogin receives a JSON object with unionid first and openid second, taken
        // from the signed-in account.
        String onLogin = "javascript:onLogin({\"unionid\":\"" + account.getUnionId()
                + "\",\"openid\":\"" + account.getOpenId() + "\"})";
        assertEquals(onLogin, page.lastUrl());
        // The ids are kept in the preferences file named test; mode 0 is private.
        SharedPreferences kept = page.activity.getSharedPreferences("test", 0);
        assertEquals(account.getUnionId(), kept.getString("unionid", null));
        assertEquals(account.getOpenId(), kept.getString("openid", null));
        // The compliance check acts only once the main looper is idled. With result 500 it only
        // logs the code and shows no dialog.
        runMainThread();
        assertTrue(log(), log().contains("code:500"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // signed in already: the kept ids go to the page again, with no new sign-in
        page.activity.getWebView().loadUrl("about:blank");
        pop("ACCOUNT_LOGIN", "{}");
        assertEquals(onLogin, page.lastUrl());
        // The same account object shows that no new sign-in took place.
        assertEquals(account, TapTapLogin.getCurrentTapAccount());
    }

    @Test
    public void signOutLeavesNoAccount() throws Exception {
        pop("ACCOUNT_LOGIN", "{}");
        assertNotNull(TapTapLogin.getCurrentTapAccount());

        pop("ACCOUNT_LOGOUT", "{}");
        assertNull(TapTapLogin.getCurrentTapAccount());
    }

    @Test
    public void aTimeLimitedPlayerIsSignedOutAndToldWhy() throws Exception {
        // With result code 1030 the module signs the player out and shows a dialog carrying the
        // message checked below.
        TapTapCompliance.setResultCode(1030);
        pop("ACCOUNT_LOGIN", "{}");
        runMainThread();

        assertNull(TapTapLogin.getCurrentTapAccount());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("您当前时间无法进行游戏！", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void aWatchedAdRewardsThePage() throws Exception {
        pop("ACCOUNT_LOGIN", "{}");
        String signedIn = page.lastUrl();
        // With verification failing, the ad plays but the page gets no call, so the last url stays
        // the sign-in one.
        TapRewardVideoAd.setRewardVerified(false);
        assertEquals("success", pop("PLAY_AD", "{}"));
        runMainThread();
        assertEquals("a failed reward check rewards nothing", signedIn, page.lastUrl());

        TapRewardVideoAd.setRewardVerified(true);
        assertEquals("success", pop("PLAY_AD", "{}"));
        runMainThread();

        assertEquals("javascript:OnRewardVideoAdBack({\"event\":\"onRewardVerify\"})",
                page.lastUrl());
    }

    @Test
    public void gameDataAndPaymentEventsReachTheModule() throws Exception {
        assertEquals("success", pop("GAME_DATA_ON_ENTER_GAME", "{}"));
        assertTrue(log(), log().contains("appkey = YOUR_APP_KEY"));
        assertTrue(log(), log().contains("url = https://example.com/game"));

        assertEquals("success", pop("GAME_DATA_ON_ROLE_CREATE", "{\"role\":\"knight\"}"));
        assertTrue(log(), log().contains("jParams = {\"role\":\"knight\"}"));

        // These events only have to return success; what they do is not checked here.
        for (String name : new String[]{"GAME_DATA_ON_LEVEL_UP", "GAME_DATA_ON_EXTRA",
                "GAME_DATA_ON_LOG", "UP_DATA", "IAP_PAY"}) {
            assertEquals(name, "success", pop(name, "{\"level\":2}"));
        }
    }

    @Test
    public void activityResultsReachTheModule() {
        // RESULT_OK is -1, which is the value the module's log line shows.
        page.activity.onActivityResult(7, Activity.RESULT_OK, null);

        assertTrue(log(), log().contains("taptap onActivityResult and requestCode = 7 resultCode = -1"));
    }
}
