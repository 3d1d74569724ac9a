/*
 * Calls the bridge methods the page can reach, other than PopEvent, through Page.call on the
 * object the WebView exposes. Each test starts a fresh AppActivity and then arranges Robolectric
 * shadows, such as package meta data, telephony, wifi, connectivity, storage state, a battery
 * broadcast and build fields, so each answer can be compared with what the device reports. Files
 * the tests make live in a folder JUnit deletes after each test.
 */
package com.belberen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.telephony.TelephonyManager;

import java.io.File;
import java.io.FileOutputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

/** The bridge calls other than PopEvent, made as the page makes them. */
@RunWith(RobolectricTestRunner.class)
public class BridgeCallsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Page page;
    private Application app;

    @Before
    public void start() throws Exception {
        // Page.open resets the module manager before starting the activity, so no test sees
        // modules left from an earlier one.
        page = Page.open();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void configAndPaymentsComeFromPluginConfig() throws Exception {
        assertEquals("10086", page.call("getConfigStr", "appId"));
        // The literal 10086 is boxed to Integer, so this passes only if getConfigInt returns an
        // int, not a long.
        assertEquals(10086, page.call("getConfigInt", "appId"));
        assertEquals("10086", page.call("GetCommonDataByTagName", "{\"tagName\":\"appId\"}"));
        // The string is compared exactly, so both the item order and the key order money, id, img
        // are part of what is expected.
        assertEquals("[{\"money\":\"6\",\"id\":\"gold_60\",\"img\":\"gold_60.png\"},"
                        + "{\"money\":\"30\",\"id\":\"gold_300\",\"img\":\"gold_300.png\"}]",
                page.call("GetPaymentItems"));
    }

    @Test
    public void propertiesAndMetaDataAreRead() throws Exception {
        // GetProValue takes a JSON object naming the properties file and the key. A missing key or
        // a missing file gives null, not an empty string.
        assertEquals("1.2.3", page.call("GetProValue", "{\"fileName\":\"game\",\"key\":\"version\"}"));
        assertNull(page.call("GetProValue", "{\"fileName\":\"game\",\"key\":\"missing\"}"));
        assertNull(page.call("GetProValue", "{\"fileName\":\"missing\",\"key\":\"version\"}"));

        Bundle metaData = new Bundle();
        metaData.putString("channel", "taptap");
        metaData.putInt("gameId", 42);
        // The meta data is written into the package info after the app has started, so this passes
        // only if the bridge reads it when called.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData = metaData;
        assertEquals("taptap", page.call("GetMetaDataString", "{\"arg\":\"channel\"}"));
        assertEquals(42, page.call("GetMetaDataInt", "{\"arg\":\"gameId\"}"));
        // Input that is not JSON gives the empty string for a string value and -1 for an int, with
        // no exception reaching the caller.
        assertEquals("", page.call("GetMetaDataString", "not json"));
        assertEquals(-1, page.call("GetMetaDataInt", "not json"));
    }

    @Test
    public void deviceInfoIsWhatTheDeviceReports() throws Exception {
        // Granted first so that the permission check on reading the device id passes.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
                .setDeviceId("864000000000001");
        assertEquals("864000000000001", page.call("GetDeviceUniqueSymbol"));

        // the mac address is the host interface's that holds the wifi address; loopback has none
        InetAddress address = InetAddress.getLoopbackAddress();
        StringBuilder mac = new StringBuilder();
        for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            byte[] hardware = nif.getHardwareAddress();
            for (InetAddress held : Collections.list(nif.getInetAddresses())) {
                // The first IPv4 address found on an interface that has a hardware address is
                // taken. The mac.length check stops later interfaces from replacing it. On a host
                // with no such interface, the address stays loopback and the expected mac is
                // empty.
                if (held instanceof Inet4Address && hardware != null && mac.length() == 0) {
                    address = held;
                    // Each byte becomes two lower-case hex digits with no separator; a byte of -1
                    // formats as ff, because %02x takes a byte as unsigned.
                    for (byte b : hardware) mac.append(String.format("%02x", b));
                }
            }
        }
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setInetAddress(address);
        // The wifi connection info carries the chosen address, so GetDeviceIp and GetMacAddress
        // must both agree with that host interface.
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        assertEquals(address.getHostAddress(), page.call("GetDeviceIp"));
        assertEquals(mac.toString(), page.call("GetMacAddress"));

        ConnectivityManager connectivity =
                (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED));
        // A connected wifi network is reported as wifi, whatever its subtype.
        assertEquals("wifi", page.call("GetNetworkType"));
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE,
                TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED));
        // A mobile network with subtype LTE is reported as 4G.
        assertEquals("4G", page.call("GetNetworkType"));
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // With no active network the type is the empty string.
        assertEquals("", page.call("GetNetworkType"));

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The path is given only while external storage is mounted; removed storage gives the
        // empty string.
        assertEquals(Environment.getExternalStorageDirectory().getPath(), page.call("GetSdCardPath"));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        assertEquals("", page.call("GetSdCardPath"));

        // The broadcast is sticky, so the bridge still receives it when it asks afterwards. Level
        // 57 over scale 100 is expected back as the string 0.57.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 57).putExtra(BatteryManager.EXTRA_SCALE, 100));
        assertEquals("0.57", page.call("GetElectricity"));

        ShadowBuild.setBrand("Acme");
        ShadowBuild.setModel("P1");
        // Mobile joins brand and model with one space. SysVersion and Build come from the running
        // Build values, and the key order is part of the expected string.
        assertEquals("{\"SysVersion\":\"" + Build.VERSION.RELEASE + "\",\"Mobile\":\"Acme P1\","
                + "\"Build\":\"" + Build.ID + "\"}", page.call("GetMobileInfo"));
        // Compared with a boxed false, so the call must return a Boolean.
        assertEquals(false, page.call("GetIsEmulator"));
    }

    @Test
    public void urlsAndApksOpenTheirActivities() throws Exception {
        page.call("OpenUrl", "{\"url\":\"https://example.com/news\"}");
        Intent browse = null;
        // the url is opened from a thread of its own
        for (int i = 0; i < 250 && browse == null; i++, Thread.sleep(20)) {
            browse = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        assertEquals(Uri.parse("https://example.com/news"), browse.getData());
        assertTrue(browse.hasCategory(Intent.CATEGORY_BROWSABLE));

        File apk = folder.newFile("update.apk");
        // An existing file starts the installer and gives true.
        assertEquals(true, page.call("installApk", apk.getPath()));
        assertInstallerFor(apk, shadowOf(app).getNextStartedActivity());
        // A path with no file gives false, and the next check confirms nothing was started.
        assertEquals(false, page.call("installApk", new File(folder.getRoot(), "none.apk").getPath()));
        assertNull(shadowOf(app).getNextStartedActivity());
        // UpdateApk reports success as the string 0, not a boolean, and starts the same installer
        // intent.
        assertEquals("0", page.call("UpdateApk", apk.getPath()));
        assertInstallerFor(apk, shadowOf(app).getNextStartedActivity());
    }

    /**
     * The installer intent views the apk as a file uri with the package-archive mime type, and its
     * path must equal the file's path.
     */
    private static void assertInstallerFor(File apk, Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("application/vnd.android.package-archive", intent.getType());
        assertEquals("file", intent.getData().getScheme());
        assertEquals(apk.getPath(), intent.getData().getPath());
    }

    @Test
    public void zipsExtractIntoTheFolder() throws Exception {
        File zip = folder.newFile("pack.zip");
        // ZipOutputStream writes entry names as UTF-8 by default, which the non-ASCII directory
        // entry below relies on.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("top.txt"));
            out.write("top".getBytes(StandardCharsets.UTF_8));
            out.putNextEntry(new ZipEntry("sub/inner.txt"));
            out.write("inner".getBytes(StandardCharsets.UTF_8));
            out.putNextEntry(new ZipEntry("empty/"));
            // This entry gets no data, so it extracts as an empty file inside a directory that has
            // no entry of its own.
            out.putNextEntry(new ZipEntry("地牢/关卡.txt"));
        }
        File target = folder.newFolder("out");

        // 0 means success. Directories must be made for directory entries and for the parents of
        // nested files.
        assertEquals(0, page.call("unZipFile", target.getPath(), zip.getPath()));
        assertTrue(new File(target, "empty").isDirectory());
        // outempty would exist if the target path and entry name were joined with no separator
        // between them.
        assertFalse(new File(folder.getRoot(), "outempty").exists());
        // The non-ASCII directory must hold exactly its one file, so names have to be decoded as
        // UTF-8.
        assertEquals("[关卡.txt]", Arrays.toString(new File(target, "地牢").list()));
        assertEquals("top", new String(Files.readAllBytes(new File(target, "top.txt").toPath()),
                StandardCharsets.UTF_8));
        assertEquals("inner", new String(Files.readAllBytes(
                new File(target, "sub/inner.txt").toPath()), StandardCharsets.UTF_8));

        // A zip path with no file gives 3.
        assertEquals(3, page.call("unZipFile", target.getPath(), folder.getRoot() + "/none.zip"));
        File notZip = folder.newFile("text.zip");
        Files.write(notZip.toPath(), "not a zip".getBytes(StandardCharsets.UTF_8));
        int bad = (Integer) page.call("unZipFile", target.getPath(), notZip.getPath());
        // A file that is not a zip may give either 1 or 2, so both are accepted.
        assertTrue("gave " + bad, bad == 1 || bad == 2);

        File escaping = folder.newFile("escaping.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(escaping))) {
            out.putNextEntry(new ZipEntry("../escaped.txt"));
            out.write("outside".getBytes(StandardCharsets.UTF_8));
        }
        // An entry whose name climbs out with ../ must be refused with 1, and nothing may be
        // written beside the target folder.
        assertEquals(1, page.call("unZipFile", target.getPath(), escaping.getPath()));
        assertFalse(new File(folder.getRoot(), "escaped.txt").exists());
    }

    @Test
    public void assetsLogAndSplash() throws Exception {
        // checkAssetFile answers whether the app's assets hold a file of that name.
        assertEquals(true, page.call("checkAssetFile", "PluginConfig.xml"));
        assertEquals(false, page.call("checkAssetFile", "missing.xml"));

        // LuaLog takes a JSON object whose msg is written to the log under tag YH_H5.
        page.call("LuaLog", "{\"msg\":\"hello from lua\"}");
        assertTrue(ShadowLog.getLogsForTag("YH_H5").toString().contains("hello from lua"));
        // HideSplash returns the string 0.
        assertEquals("0", page.call("HideSplash"));
    }
}
