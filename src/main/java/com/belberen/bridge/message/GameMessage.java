/*
 * Bridges calls from the page's JavaScript into native code. PopEvent is the event path: it parses
 * the JSON argument string, picks one of four event classes by the event name, fills the event
 * with the parsed parameters and hands it to the ModuleManager singleton, which attaches it to
 * each loaded module that declares its type. Most other methods pass straight through to
 * PlatformTool or ZLibUtils and return their results unchanged. checkAssetFile instead works
 * directly on the activity's AssetManager.
 */
package com.belberen.bridge.message;

import android.content.res.AssetManager;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.belberen.bridge.define.EventDefine;
import com.belberen.bridge.define.LogDefine;
import com.belberen.bridge.event.IEvent;
import com.belberen.bridge.event.account.EventAccount;
import com.belberen.bridge.event.account.EventAccountData;
import com.belberen.bridge.event.game.EventGameData;
import com.belberen.bridge.event.pay.EventIAP;
import com.belberen.bridge.event.pay.EventIAPData;
import com.belberen.bridge.module.ModuleManager;
import com.belberen.bridge.tool.ActivityTool;
import com.belberen.bridge.tool.PlatformTool;
import com.belberen.util.ZLibUtils;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static entry points for the game side; most methods forward straight to PlatformTool. The page
 * calls those annotated @JavascriptInterface through the instance MainActivity registers.
 */
public class GameMessage {

    @JavascriptInterface
    public static String PopEvent(String eventName, String args) {
        // The args string is parsed before the event name is examined. Malformed JSON therefore
        // jumps to the catch block without creating or dispatching any event, and after the stack
        // trace is printed the method still returns "success".
        JSONObject json;
        try {
            json = new JSONObject(args);
            IEvent event;
            // Several names share a class. ACCOUNT_LOGIN, PLAY_AD, ACCOUNT_LOGOUT and UP_DATA
            // become EventAccount; the two ACCOUNT_DATA names become EventAccountData; IAP_PAY
            // becomes EventIAP; the two IAP_DATA names become EventIAPData; and the five GAME_DATA
            // names become EventGameData. For example, ACCOUNT_LOGIN with args "{}" yields an
            // EventAccount with an empty parameter object. A null eventName makes the String
            // switch throw NullPointerException, which the JSONException catch does not handle.
            switch (eventName) {
                case EventDefine.ACCOUNT_LOGIN:
                    event = new EventAccount(eventName);
                    break;
                case EventDefine.PLAY_AD:
                    event = new EventAccount(eventName);
                    break;
                case EventDefine.ACCOUNT_LOGOUT:
                    event = new EventAccount(eventName);
                    break;
                case EventDefine.UP_DATA:
                    event = new EventAccount(eventName);
                    break;
                case EventDefine.ACCOUNT_DATA_ON_LOGIN:
                    event = new EventAccountData(eventName);
                    break;
                case EventDefine.ACCOUNT_DATA_ON_REGISTER:
                    event = new EventAccountData(eventName);
                    break;
                case EventDefine.IAP_PAY:
                    event = new EventIAP(eventName);
                    break;
                case EventDefine.IAP_DATA_ON_PAY_SUCCESS:
                    event = new EventIAPData(eventName);
                    break;
                case EventDefine.IAP_DATA_ON_PAY_START:
                    event = new EventIAPData(eventName);
                    break;
                case EventDefine.GAME_DATA_ON_ROLE_CREATE:
                    event = new EventGameData(eventName);
                    break;
                case EventDefine.GAME_DATA_ON_ENTER_GAME:
                    event = new EventGameData(eventName);
                    break;
                case EventDefine.GAME_DATA_ON_LEVEL_UP:
                    event = new EventGameData(eventName);
                    break;
                case EventDefine.GAME_DATA_ON_LOG:
                    event = new EventGameData(eventName);
                    break;
                case EventDefine.GAME_DATA_ON_EXTRA:
                    event = new EventGameData(eventName);
                    break;
                default:
                    Log.i(LogDefine.LOG_TAG, "not defined event name " + eventName);
                    event = null;
            }
            // Parameters are set before dispatch, so the event already carries its parsed JSON
            // when dispatchEventToModule attaches it to modules. An unrecognised name returns
            // "error" and reaches no module.
            if (event != null) {
                event.setEventParams(json);
                ModuleManager.getInstance().dispatchEventToModule(event);
            } else {
                Log.e(LogDefine.LOG_TAG,"event might have been initialized...");
                return "error";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "success";
    }

    @JavascriptInterface
    public static int unZipFile(String folderPath, String zipPath){
        // The two paths reach ZLibUtils in the opposite order from this method's parameters, zip
        // path first and target folder second. The int result is returned as-is.
        return ZLibUtils.GetInstance().unZipFile(zipPath, folderPath);
    }



    @JavascriptInterface
    public static int getConfigInt(String tag) {
        // Integer.parseInt throws NumberFormatException when the stored value is null or not a
        // decimal integer; a stored "30" returns 30. getConfigStr below returns the same lookup
        // unparsed.
        return Integer.parseInt(PlatformTool.GetCommonDataByKey(tag));
    }

    @JavascriptInterface
    public static String getConfigStr(String tag) {
        return PlatformTool.GetCommonDataByKey(tag);
    }

    @JavascriptInterface
    public static String GetDeviceUniqueSymbol() {
        return PlatformTool.GetDeviceUniqueSymbol();
    }

    @JavascriptInterface
    public static void OpenUrl(String arg) {
        PlatformTool.OpenUrl(arg);
    }


    @JavascriptInterface
    public static String GetDeviceIp() {
        return PlatformTool.GetDeviceIp();
    }
    @JavascriptInterface
    public static boolean GetIsEmulator() {
        return PlatformTool.GetIsEmulator();
    }
    @JavascriptInterface
    public static String GetNetworkType() {
        return PlatformTool.GetNetworkType();
    }
    @JavascriptInterface
    public static String GetSdCardPath() {
        return PlatformTool.GetSdCardPath();
    }
    @JavascriptInterface
    public static String GetElectricity() {
        return PlatformTool.GetElectricity();
    }
    @JavascriptInterface
    public static String GetCommonDataByTagName(String arg) {
        return PlatformTool.GetCommonDataByTagName(arg);
    }

    //获取metaData数据，String
    @JavascriptInterface
    public static String GetMetaDataString(String arg) {
        return PlatformTool.GetMetaDataString(arg);
    }

    //获取metaData数据，Int
    @JavascriptInterface
    public static int GetMetaDataInt(String arg) {
        return PlatformTool.GetMetaDataInt(arg);
    }



    //更新安装包

    @JavascriptInterface
    public static String UpdateApk(String filePath) {
        PlatformTool.UpdateApk(filePath);
        // The outcome of PlatformTool.UpdateApk is not read, so the page receives "0" whenever
        // that call returns normally.
        return "0";
    }

    //获取properties文件数据

    @JavascriptInterface
    public static String GetProValue(String arg) {

        return PlatformTool.GetProValue(arg);
    }

    //获取应用内支付商品
    @JavascriptInterface
    public static String GetPaymentItems(){
        return PlatformTool.GetPaymentItems();
    }

    //获取手机信息

    @JavascriptInterface
    public static String GetMobileInfo(){
        return PlatformTool.GetMobileInfo();
    }

    @JavascriptInterface
    public static String GetMacAddress(){
        return PlatformTool.GetMacAddress();
    }

    @JavascriptInterface
    public static void LuaLog(String arg){
        PlatformTool.LuaLog(arg);
    }

    @JavascriptInterface
    public static int unityLog(String tag,String message){
        return 0;
    }


    @JavascriptInterface
    public static boolean checkAssetFile(String filename) {
        // An asset counts as existing when AssetManager.open succeeds. Any IOException, including
        // one for a missing file, yields false.
        AssetManager assetManager = ActivityTool.getAssetManager();
        System.out.print("Unity"+filename);
        boolean isExist = true;
        InputStream istr = null;
        try {
            istr = assetManager.open(filename);
            System.out.print("Unity1"+filename);
        } catch (IOException e) {
            isExist = false;
            e.printStackTrace();
            System.out.print("Unity2"+filename);
        } finally {
            if (istr != null) {
                try {
                    istr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return isExist;
    }

    /**
     * 安装
     * @param filePath apk路径
     */
    @JavascriptInterface
    public static boolean installApk(String filePath) {
        return PlatformTool.installApk(filePath);
    }

    @JavascriptInterface
    public static String HideSplash() {
        ActivityTool.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
        return "0";
    }
}
