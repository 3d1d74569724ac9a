/*
 * Holds string constants used as callback names, plus CallLua overloads that each put the script
 * method name into a JSONObject under the key "func".
 */
package com.belberen.bridge.message;

import org.json.JSONException;
import org.json.JSONObject;

public class JavaMessage {
    /** 登录成功 */
    public static final String ON_LOGIN_SUCCESS = "OnLoginSuccess";
    /** 登出 */
    public static final String ON_LOGIN_OUT = "SdkLoginOut";
    /** 支付成功 */
    public static final String ON_PAY_SUCCESS = "OnPaySuccess";

    /** 注册成功 */
    public static final String ON_RIGISTER_SUCCESS = "OnRigisterSuccess";

    /** 关闭启动画面 */
    public static final String HIDE_LOADING_VIEW = "HideLoadingView";




    /**
     * 调用lua方法（无参数的方法）
     * @param methodName lua脚本方法名
     */
    public static void CallLua(String methodName) {
        // A fresh object is built on every call, so nothing carries over between calls.
        JSONObject data  = new JSONObject();
        try {
            data.put("func", methodName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 调用lua方法(带一个参数的方法)
     * @param methodName lua脚本方法名
     * @param data 传输数据
     */
    public static void CallLua(String methodName, String data) {
        JSONObject jsonObject  = new JSONObject();
        try {
            jsonObject.put(data, data);
            jsonObject.put("func",methodName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other overloads, this one writes into the caller's JSONObject and replaces any
     * existing "func" entry, so the caller sees the added key after return. A null arg throws
     * NullPointerException, which the JSONException catch does not handle.
     */
    public static void CallLua(String methodName,JSONObject arg) {
        try {
            arg.put("func",methodName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 调用Unity方法(group名，无参数的方法)
     * @param groupName 方法所在的Unity组名
     * @param methodName Untiy脚本方法名
     */
    public static void CallUnity (String groupName, String methodName) {

    }

    /**
     * 调用Unity方法(默认group名，无参数的方法)
     * @param methodName Untiy脚本方法名
     */
    public static void CallUnity (String methodName) {

    }
}
