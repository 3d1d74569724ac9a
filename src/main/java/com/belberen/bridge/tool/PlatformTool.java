/*
 * Static helpers that report device, network, battery, storage, app metadata and config-file data
 * as plain or JSON strings, many taking a JSON-encoded argument. Every system lookup goes through
 * ActivityTool's stored Context, so ActivityTool.init must run first. JSON-argument methods catch
 * parse errors and fall back to a default such as "", -1, false or null. OpenUrl and reqIp do
 * their work on a new thread and return before it finishes.
 */
package com.belberen.bridge.tool;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.belberen.bridge.define.LogDefine;
import com.belberen.bridge.parser.DomProParser;
import com.belberen.bridge.parser.DomXmlParser;
import com.belberen.bridge.tool.update.UpdateHandler;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.NetworkInterface;
import java.net.URL;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Element;

public class PlatformTool {
	/**
	 * Written only by the reqIp thread: holds each response line while reading, then the bracketed
	 * text if found, otherwise null.
	 */
	private static String deviceIp;

	public static String GetDeviceUniqueSymbol() {
		TelephonyManager telephonyManager = (TelephonyManager) ActivityTool
				.getContext().getSystemService(Context.TELEPHONY_SERVICE);
		// Returns "" rather than null when the telephony service reports no device id.
		String imei = telephonyManager.getDeviceId();
		if (imei == null)
			imei = "";
		return imei;
	}

	public static boolean OpenUrl(String arg) {
		try {
			// Expects {"url": "..."}; a missing key gives an empty string, not an exception.
			JSONObject jsonObject = new JSONObject(arg);
			final String url = jsonObject.optString("url");
			Thread thread = new Thread(new Runnable() {

				@Override
				public void run() {
					Uri uri = Uri.parse(url);
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.addCategory(Intent.CATEGORY_BROWSABLE);
					intent.setData(uri);
					ActivityTool.getContext().startActivity(intent);
				}
			});
			// Returns true as soon as the thread starts, before the browser activity is launched
			// or fails.
			thread.start();
			return true;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return false;
	}

	public static String GetDeviceIp() {
		String ip = GetLocalIp();
		if (ip != null) {
			return ip;
		} else {
			return "";
		}
	}

	public static void reqIp() {
		// Fetches an external page off the calling thread and keeps the text between the first '['
		// and the next ']'.
		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					URL url = new URL("http://city.ip138.com/ip2city.asp");
					HttpURLConnection urlConn = (HttpURLConnection) url
							.openConnection();
					if (urlConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
						InputStream in = urlConn.getInputStream();
						BufferedReader reader = new BufferedReader(
								new InputStreamReader(in, "utf-8"));

						StringBuilder sb = new StringBuilder();
						while ((deviceIp = reader.readLine()) != null) {

							sb.append(deviceIp + "\n");
						}
						in.close();
						int begin = sb.indexOf("[") + 1;
						int end = sb.indexOf("]", begin);
						if (begin > 0 && end >= begin) {
							deviceIp = sb.substring(begin, end);
						}
					}
				} catch (MalformedURLException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}

			}
		});
		thread.start();
	}

	public static String GetLocalIp() {
		// 获取wifi服务
		WifiManager wifiManager = (WifiManager) ActivityTool.getContext()
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		// The Wi-Fi address is packed with the first octet in the lowest byte, which intToIp
		// unpacks.
		int ipAddress = wifiInfo.getIpAddress();
		return intToIp(ipAddress);
	}

	public static boolean GetIsEmulator() {
		// Reports an emulator if any one of these paths exists on the device.
		String[] known_pipes = { "/system/lib/libc_malloc_debug_qemu.so",
				"/sys/qemu_trace", "/system/bin/qemu-props" };

		for (int i = 0; i < known_pipes.length; i++) {
			String pipes = known_pipes[i];
			File qemu_file = new File(pipes);

			if (qemu_file.exists()) {
				return true;
			}

		}
		return false;
	}

	public static String GetNetworkType() {
		ConnectivityManager manager = (ConnectivityManager) ActivityTool
				.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();

		if (info != null) {
			// Returns "wifi", "2G", "3G" or "4G"; no active network, any other network type or an
			// unlisted mobile subtype falls through to "".
			if (info.getType() == ConnectivityManager.TYPE_WIFI)
				return "wifi";
			else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
				switch (info.getSubtype()) {

				case TelephonyManager.NETWORK_TYPE_1xRTT:
				case TelephonyManager.NETWORK_TYPE_CDMA: // IS-95A/B
				case TelephonyManager.NETWORK_TYPE_EDGE:
				case TelephonyManager.NETWORK_TYPE_GPRS:
				case TelephonyManager.NETWORK_TYPE_IDEN: // 集群网络(2G)
					return "2G";
				case TelephonyManager.NETWORK_TYPE_EHRPD: // HRPD 的演进 (3G)
				case TelephonyManager.NETWORK_TYPE_EVDO_0:
				case TelephonyManager.NETWORK_TYPE_EVDO_A:
				case TelephonyManager.NETWORK_TYPE_EVDO_B:
				case TelephonyManager.NETWORK_TYPE_HSPA:
				case TelephonyManager.NETWORK_TYPE_HSUPA:
				case TelephonyManager.NETWORK_TYPE_UMTS:
				case TelephonyManager.NETWORK_TYPE_HSDPA:
				case TelephonyManager.NETWORK_TYPE_HSPAP:
					return "3G";
				case TelephonyManager.NETWORK_TYPE_LTE: // LTE (4G)
					return "4G";
				}
			}
		}

		return "";
	}

	public static String GetSdCardPath() {

		// Gives the external storage path only while its state is mounted, otherwise "".
		boolean exist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
		if (exist) {
			return Environment.getExternalStorageDirectory().getPath();
		}
		return "";
	}

	public static String GetCommonDataByTagName(String args) {
		// Expects {"tagName": key}; bad JSON returns "", otherwise the result comes straight from
		// GetCommonDataByKey.
		String value = "";
		try {
			JSONObject jsonObject = new JSONObject(args);
			String commonKey = jsonObject.optString("tagName");
			value = GetCommonDataByKey(commonKey);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return value;
	}

	public static String GetCommonDataByKey(String key) {
		// PluginConfig.xml is parsed again on every call; nothing is cached.
		DomXmlParser domXmlParser = new DomXmlParser("PluginConfig.xml");
		Map<String, String> commonsMap = domXmlParser.parseCommons();
		return commonsMap.get(key);
	}

	public static String GetMetaDataString(String arg) {
		String string = "";
		try {
			JSONObject jsonObject = new JSONObject(arg);
			// Expects {"arg": meta-data name}. Any failure, including bad JSON or an app with no
			// meta-data, leaves the "" default; an absent key gives Bundle's null.
			String key = jsonObject.optString("arg");
			ApplicationInfo appInfo = ActivityTool
					.getContext()
					.getPackageManager()
					.getApplicationInfo(
							ActivityTool.getContext().getPackageName(),
							PackageManager.GET_META_DATA);
			string = appInfo.metaData.getString(key);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return string;
	}

	public static int GetMetaDataInt(String arg) {
		// Any exception leaves -1, but an absent key returns 0 from Bundle.getInt, not -1.
		int re = -1;
		try {
			JSONObject jsonObject = new JSONObject(arg);
			String key = jsonObject.optString("arg");
			ApplicationInfo appInfo = ActivityTool
					.getContext()
					.getPackageManager()
					.getApplicationInfo(
							ActivityTool.getContext().getPackageName(),
							PackageManager.GET_META_DATA);
			re = appInfo.metaData.getInt(key);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return re;
	}

	public static String GetElectricity() {
		IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
		// Registering a null receiver for the sticky battery intent only returns its latest value.
		Intent batteryStatus = ActivityTool.getContext().registerReceiver(null,
				ifilter);

		int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
		int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

		// The charge is a fraction, not a percentage: level 45 of scale 100 gives "0.45".
		return level / (float) scale + "";
	}

	public static void UpdateApk(String apkPath) {
		UpdateHandler.updateAPK(apkPath);
	}

	public static String GetProValue(String arg) {

		try {
			// Expects {"fileName": ..., "key": ...}; bad JSON returns null.
			JSONObject jsonObject = new JSONObject(arg);
			String fileName = jsonObject.optString("fileName");
			String key = jsonObject.optString("key");

			DomProParser proParser = new DomProParser(fileName);
			return proParser.getArg(key);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return null;
	}

	public static String GetPaymentItems() {
		DomXmlParser domXmlParser = new DomXmlParser("PluginConfig.xml");
		ArrayList<Element> list = domXmlParser.parsePayments();
		JSONArray array = new JSONArray();
		try {
			int len = list.size();
			// Each payment element becomes an object of its money, id and img attributes, an
			// absent attribute giving "", e.g. [{"money":"6","id":"1","img":"a.png"}].
			for (int i = 0; i < len; i++) {
				JSONObject json = new JSONObject();
				Element element = list.get(i);
				String money = element.getAttribute("money");
				String id = element.getAttribute("id");
				String img = element.getAttribute("img");

				json.put("money", money);
				json.put("id", id);
				json.put("img", img);
				array.put(json);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return array.toString();
	}

	public static String GetMobileInfo() {
		JSONObject json = new JSONObject();

		try {
			// Output shape: {"SysVersion": release, "Mobile": brand and model, "Build": build id}.
			json.put("SysVersion", Build.VERSION.RELEASE);
			json.put("Mobile", Build.BRAND + " " + Build.MODEL);
			json.put("Build", Build.ID);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return json.toString();
	}

	public static String GetMacAddress() {
		String macAddress = "";
		try {
			// Finds the interface bound to the Wi-Fi address and hex-encodes its hardware address;
			// any failure, such as no matching interface, returns "".
			NetworkInterface nif = NetworkInterface.getByInetAddress(InetAddress
					.getByName(GetLocalIp()));
			byte[] macBytes = nif.getHardwareAddress();
			macAddress = byte2hex(macBytes);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return macAddress;

	}

	private static String intToIp(int ipInt) {
		StringBuilder sb = new StringBuilder();
		sb.append(ipInt & 0xFF).append(".");
		sb.append((ipInt >> 8) & 0xFF).append(".");
		sb.append((ipInt >> 16) & 0xFF).append(".");
		sb.append((ipInt >> 24) & 0xFF);
		return sb.toString();
	}

	private static String byte2hex(byte[] b) {
		StringBuffer sb = new StringBuffer(b.length);
		String tmp = null;
		for (byte by : b) {
			// Masking with 0xFF keeps negative bytes positive and single digits get a leading
			// zero, so {0x0A, (byte)0xFF} gives "0aff" with no separators.
			tmp = Integer.toHexString(by & 0xFF);
			if (tmp.length() == 1) {
				sb.append("0").append(tmp);
			} else {
				sb.append(tmp);
			}
		}
		return String.valueOf(sb);
	}
	public static void LuaLog(String arg)
	{
		try {
			// Expects {"msg": text}; logs it under the shared bridge tag.
			JSONObject jsonObject = new JSONObject(arg);
			String msg = jsonObject.optString("msg");
			Log.i(LogDefine.LOG_TAG, msg);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static boolean installApk(String apkPath)
	{
		File file = new File(apkPath);
		if(file.exists())
		{
			Intent intent=new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			// Hands the file to the package installer through a VIEW intent with the archive MIME
			// type.
			intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
			Log.i("unity","start action_view");
			Log.i("unity","apkUrl: " +apkPath);
			// NEW_TASK is needed because the stored Context may not be an Activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			ActivityTool.getContext().startActivity(intent);
			return true;
		}else{
			Log.e("unity","apkurl is not exit:"+apkPath);
		}
		return false;
	}
}
