/*
 * Connects the TapTap login, compliance and reward-video ad SDKs to the page shown in the
 * activity's WebView. login initialises the SDK and gets an account, either the current one or
 * through a new login. On the UI thread it passes the unionid and openid to the page's onLogin,
 * starts compliance, builds the ad objects in initAd and registers the compliance callback. playad
 * depends on the tapAdNative and adRequest fields that initAd fills, so it needs a completed login
 * first. A verified reward goes back to the page through OnRewardVideoAdBack, and compliance
 * results can log the user out or end the process.
 */
package plugin;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.collection.ArrayMap;

import com.tapsdk.tapad.AdRequest;
import com.tapsdk.tapad.TapAdConfig;
import com.tapsdk.tapad.TapAdCustomController;
import com.tapsdk.tapad.TapAdLocation;
import com.tapsdk.tapad.TapAdManager;
import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.TapAdSdk;
import com.tapsdk.tapad.TapRewardVideoAd;
import com.taptap.sdk.compilance.TapTapCompliance;
import com.taptap.sdk.compilance.TapTapComplianceCallback;
import com.taptap.sdk.compilance.option.TapTapComplianceOptions;
import com.taptap.sdk.core.TapTapSdk;
import com.taptap.sdk.core.TapTapSdkOptions;
import com.taptap.sdk.kit.internal.callback.TapTapCallback;
import com.taptap.sdk.kit.internal.exception.TapTapException;
import com.taptap.sdk.login.TapTapAccount;
import com.taptap.sdk.login.TapTapLogin;
import com.belberen.bridge.define.LogDefine;
import com.belberen.bridge.module.IModule;
import com.belberen.bridge.tool.ActivityTool;
import com.belberen.bridge.wrapper.IWrapperAccount;
import com.belberen.bridge.wrapper.IWrapperGameData;
import com.belberen.bridge.wrapper.IWrapperIAP;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class xstaptap extends IModule implements IWrapperAccount, IWrapperIAP, IWrapperGameData {
    /**
     * clientId feeds both TapTapSdkOptions in initSdk and withTapClientId in initAd, so the login
     * and ad SDKs are configured with the same client.
     */
    String clientId = "YOUR_CLIENT_ID"; // 需要替换为你的Client ID
    String clientToken = "YOUR_CLIENT_TOKEN"; // 需要替换为你的Client Token
    /**
     * Forwarded to setEnableLog in initSdk.
     */
    boolean enableLog = false; // 是否启用 SDK 日志

    /**
     * Both fields stay null until initAd runs inside a login. Each later login rebuilds them and
     * replaces the previous ones.
     */
    AdRequest adRequest;
    TapAdNative tapAdNative;



    protected xstaptap(String pluginId) {
        super(pluginId);
    }

    public void onCreate() {
        Log.i(LogDefine.LOG_TAG, "xstaptap onCreate");
    }
    /**
     * Runs at the start of every login call, ahead of getCurrentTapAccount, which reads the
     * session this setup provides.
     */
    private void initSdk() {
        TapTapSdkOptions tapTapSdkOptions = new TapTapSdkOptions(clientId, clientToken, 0);
        tapTapSdkOptions.setEnableLog(enableLog);
        TapTapComplianceOptions complianceOptions = new TapTapComplianceOptions(true,true);
        TapTapSdk.init(ActivityTool.getActivity(), tapTapSdkOptions,complianceOptions);
    }
    private void initFangChenMi() {
        // Outcomes by code: 500, 1001 and 1200 only log. 1000 and any unlisted code end the
        // process at once. 1030, 1050 and 1100 set a message that triggers the dialog below.
        TapTapCompliance.registerComplianceCallback(new TapTapComplianceCallback() {
            @Override
            public void onComplianceResult(int code, Map<String, ?> map) {
                Log.i(LogDefine.LOG_TAG, "code:" + code);
                String message = "";
                switch (code) {
                    case 500:
                        Log.i(LogDefine.LOG_TAG, "玩家未受到限制，正常进入游戏");
                        break;
                    case 1000:
                        Log.i(LogDefine.LOG_TAG, "退出防沉迷认证及检查，当开发者调用 Exit 接口时或用户认证信息无效时触发，游戏应返回到登录页");
                        System.exit(0);
                        break;
                    case 1001:
                        Log.i(LogDefine.LOG_TAG, "用户点击切换账号，游戏应返回到登录页");
                        break;
                    case 1030:
                        Log.i(LogDefine.LOG_TAG, "用户当前时间无法进行游戏，此时用户只能退出游戏或切换账号");
                        message = "您当前时间无法进行游戏！";
                        break;
                    case 1050:
                        Log.i(LogDefine.LOG_TAG, "用户无可玩时长，此时用户只能退出游戏或切换账号");
                        message = "您当前没有可玩时常，无法进入游戏！";
                        break;
                    case 1100:
                        Log.i(LogDefine.LOG_TAG, "当前用户因触发应用设置的年龄限制无法进入游戏");
                        message = "由于年龄限制，您当前时间无法进入游戏！";
                        break;
                    case 1200:
                        Log.i(LogDefine.LOG_TAG, "数据请求失败，游戏需检查当前设置的应用信息是否正确及判断当前网络连接是否正常");
                        break;
                    default:
                        Log.i(LogDefine.LOG_TAG, "default");
                        System.exit(0);
                }
                // A non-empty message means the player may not play now. The session is logged out
                // and a dialog that can't be cancelled offers a single button, which ends the
                // process.
                if (!message.equals("")) {
                    TapTapLogin.logout();
                    AlertDialog.Builder builder = new AlertDialog.Builder(ActivityTool.getActivity());
                    builder.setMessage(message).setCancelable(false).setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            System.exit(0);
                        }
                    });
                    builder.create().show();
                }
            }
        });
    }
    private void initAd() {
        // The permission request runs before TapAdSdk.init, so the ad SDK is set up after the user
        // has answered it.
        TapAdManager.get().requestPermissionIfNecessary(ActivityTool.getActivity());
        TapAdConfig config = new TapAdConfig.Builder()
                .withMediaId(1013340L)
                .withMediaName("地牢摸鱼王游戏软件/地牢摸鱼王")
                .withMediaKey("YOUR_MEDIA_KEY")
                .withMediaVersion("1")
                .withTapClientId(clientId)
                .enableDebug(true)
                .withGameChannel("taptap")
                .shakeEnabled(false)
                .withCustomController(new TapAdCustomController() {
                    @Override
                    public boolean isCanUseLocation() { return true; }
                    @Override
                    public TapAdLocation getTapAdLocation() {
                        return new TapAdLocation(1, 1, 1);
                    }
                    @Override
                    public String getDevImei() {
                        return "9999999999";
                    }
                    @Override
                    public boolean alist() {
                        return true;
                    }
                    @Override
                    public boolean isCanUsePhoneState() {
                        return true;
                    }
                    @Override
                    public boolean isCanUseWifiState() {
                        return true;
                    }
                    @Override
                    public boolean isCanUseWriteExternal() {
                        return true;
                    }
                    @Override
                    public boolean isCanUseAndroidId() {
                        return true;
                    }
                })
                .build();

        TapAdSdk.init(ActivityTool.getActivity(), config);
        // playad loads every ad through this object and the request built next, which asks for a
        // reward amount of 1.
        tapAdNative = TapAdManager.get().createAdNative(ActivityTool.getActivity());
        adRequest = new AdRequest.Builder().withSpaceId(1048788).withRewardName("广告奖励").withRewardAmount(1).withExtra1("your_extra_info").withUserId("game_user_id").build();
    }

    /**
     * Only logs the codes; the intent is not passed on to any SDK.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(LogDefine.LOG_TAG, "taptap onActivityResult and requestCode = " + requestCode + " resultCode = " + resultCode);
    }

    /**
     * Both branches end the same way on the UI thread: the page's onLogin receives the ids,
     * compliance starts for the union id, initAd runs and the compliance callback is registered.
     * Only a fresh login also stores the ids.
     */
    @Override
    public void login(JSONObject jParams) {
        Log.i(LogDefine.LOG_TAG, "login" + jParams.toString());
        initSdk();
        TapTapAccount currentProfile = TapTapLogin.getCurrentTapAccount();
        if(currentProfile != null){
            Log.i(LogDefine.LOG_TAG, "已登录");

            // WebView calls must run on the thread that owns the view, hence runOnUiThread.
            // Example: ids "u1" and "o1" make the page run
            // onLogin({"unionid":"u1","openid":"o1"}).
            ActivityTool.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 读取当前账号的 unionid 和 openid
                    String unionid = currentProfile.getUnionId();
                    String openid = currentProfile.getOpenId();
                    // 创建 JSONObject 对象
                    JSONObject jsonObject = new JSONObject();
                    try {
                        // JSONObject.put with a null value removes the key, so a missing id is
                        // simply absent from what the page receives.
                        jsonObject.put("unionid", unionid);
                        jsonObject.put("openid", openid);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // 调用 onLogin 方法
                    Log.d(LogDefine.LOG_TAG, "2==============================login start");
                    Log.i(LogDefine.LOG_TAG, "json:" + jsonObject.toString());
                    ActivityTool.getActivity().getWebView().loadUrl("javascript:onLogin(" + jsonObject.toString() + ")");
                    Log.d(LogDefine.LOG_TAG, "2==============================login end");

                    // 防沉迷注册
                    TapTapAccount currentProfile = TapTapLogin.getCurrentTapAccount();
                    if (currentProfile != null){
                        String userId = currentProfile.getUnionId();
                        // 用户为已登录状态
                        TapTapCompliance.startup(ActivityTool.getActivity(), userId);
                    }
                    // 广告注册
                    initAd();
                    // Compliance startup has already run above when this registers the result
                    // callback.
                    initFangChenMi();
                }
            });
        }
        else{
            // Requests only the public_profile scope; the ids come from the account handed to
            // onSuccess.
            String [] scopes = {"public_profile"};
            TapTapLogin.loginWithScopes(ActivityTool.getActivity(), scopes, new TapTapCallback<TapTapAccount>() {
                @Override
                public void onSuccess(TapTapAccount tapTapAccount) {
                    Log.i(LogDefine.LOG_TAG, "登录成功");
                    tapTapAccount.getAccessToken();
                    String unionid = tapTapAccount.getUnionId();
                    String openid = tapTapAccount.getOpenId();

                    // 执行JavaScript代码
                    ActivityTool.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 创建 JSONObject 对象
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("unionid", unionid);
                                jsonObject.put("openid", openid);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // 调用 onLogin 方法
                            Log.d(LogDefine.LOG_TAG, "==============================login start");
                            Log.i(LogDefine.LOG_TAG, "json:" + jsonObject.toString());
                            ActivityTool.getActivity().getWebView().loadUrl("javascript:onLogin(" + jsonObject.toString() + ")");
                            Log.d(LogDefine.LOG_TAG, "==============================login end");

                            // 保存 unionid 和 openid 到本地
                            SharedPreferences.Editor editor = ActivityTool.getActivity().getSharedPreferences("test", Context.MODE_PRIVATE).edit();
                            editor.putString("unionid", unionid);
                            editor.putString("openid", openid);
                            editor.apply();

                            // 防沉迷注册
                            TapTapAccount currentProfile = TapTapLogin.getCurrentTapAccount();
                            if (currentProfile != null) {
                                String userId = currentProfile.getUnionId();
                                // 用户为已登录状态
                                TapTapCompliance.startup(ActivityTool.getActivity(), userId);
                            }
                            // 广告注册
                            initAd();
                            initFangChenMi();
                        }
                    });
                }

                // Failure and cancel only log. onLogin is not called, so the page receives no
                // result and no ad or compliance setup happens.
                @Override
                public void onFail(TapTapException tapTapException) {
                    Log.i(LogDefine.LOG_TAG, "登录失败");
                }

                @Override
                public void onCancel() {
                    Log.i(LogDefine.LOG_TAG, "登录取消");
                }
            });
        }
    }

    @Override
    public void logout(JSONObject jParams) {
        // Ends the TapTap session only. The page is not notified, and the ad objects from initAd
        // stay in place.
        TapTapLogin.logout();
    }

    @Override
    public void playad(JSONObject jParams) {
        // tapAdNative is null until a login has run initAd, so this call needs a completed login
        // first.
        tapAdNative.loadRewardVideoAd(adRequest, new TapAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // Load errors only log; the page gets no callback and no reward.
                Log.i(LogDefine.LOG_TAG, "获取失败");
            }

            @Override
            public void onRewardVideoCached(TapRewardVideoAd ad) {
                // Showing happens in onRewardVideoAdLoad, so this callback only logs.
                Log.i(LogDefine.LOG_TAG, "获取广告素材成功，可以展示广告，如果没有选择在 RewardVideoAdLoad 时展示广告。（更建议在这个回调中展示广告，体验更好）");
            }

            @Override
            public void onRewardVideoAdLoad(TapRewardVideoAd ad) {
                Log.i(LogDefine.LOG_TAG, "获取广告成功，可以展示广告");
                // The listener is attached before showRewardVideoAd, so reward verification for
                // this ad reaches the code below.
                ad.setRewardAdInteractionListener(new TapRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdClick() {

                    }

                    @Override
                    public void onAdClose() {

                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg) {
                        Log.d(LogDefine.LOG_TAG, "==============================onRewardVerify start");
                        // An unverified reward returns early, so the page's OnRewardVideoAdBack
                        // runs only for a verified one, with {"event":"onRewardVerify"}. The
                        // reward amount and name are not passed on.
                        if (!rewardVerify) {
                            Log.i(LogDefine.LOG_TAG, "奖励校验失败 code:" + code + " msg:" + msg);
                            return;
                        }

                        // 执行广告完成回调
                        // 创建 JSONObject 对象
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("event", "onRewardVerify");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // 调用 OnRewardVideoAdBack 方法
                        Log.i(LogDefine.LOG_TAG, "json:" + jsonObject.toString());
                        ActivityTool.getActivity().getWebView().loadUrl("javascript:OnRewardVideoAdBack(" + jsonObject.toString() + ")");
                        Log.d(LogDefine.LOG_TAG, "==============================onRewardVerify end");
                    }

                    @Override
                    public void onSkippedVideo() {
                    }

                    @Override
                    public void onVideoError() {
                    }
                });
                ad.showRewardVideoAd(ActivityTool.getActivity());
            }
        });
    }

    @Override
    public void pay(JSONObject jParams) {
        ActivityTool.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    @Override
    public void onRoleCreate(JSONObject jParams) {
        Log.i(LogDefine.LOG_TAG, "jParams = " + jParams.toString());
    }

    @Override
    public void onEnterGame(JSONObject jParams) {
        // The map's values are cast to String, so a non-string value under "appkey" or "url"
        // throws ClassCastException. Both values are only logged.
        ArrayMap map = getArgumentMap();
        String appkey = (String) map.get("appkey");
        String url = (String) map.get("url");
        Log.i(LogDefine.LOG_TAG, "appkey = " + appkey);
        Log.i(LogDefine.LOG_TAG, "url = " + url);
    }

    @Override
    public void onLevelUp(JSONObject jParams) {
        
    }

    @Override
    public void onExtra(JSONObject jParams) {
        
    }
    public void Exit(){
        // Ends the whole process without calling logout first.
        System.exit(0);
    }

    @Override
    public void onLogData(JSONObject jParams) {
        
    }

    @Override
    public void updata(JSONObject jParams) {
        
    }
}
