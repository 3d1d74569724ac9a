/*
 * Static helpers: an MD5 hex digest of a string, draining an InputStream into a byte array, and a
 * heuristic guess at whether bytes are UTF-8 text.
 */
package com.belberen.bridge.tool;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Utils {
	/**
	 * 返回字符串的md5摘要（十六进制）
	 *
	 */
	public static String md5(String content) {
		// Null or empty input returns "" without hashing.
		if (TextUtils.isEmpty(content))
			return "";
		// content.getBytes() uses the platform default charset, so non-ASCII input hashes
		// according to that charset.
		try {
			// 获取到message digest（加密摘要工具）
			MessageDigest digest = MessageDigest.getInstance("MD5");
			// 通过摘要工具的update方法，完成摘要的添加
			digest.update(content.getBytes());
			// 完成摘要的计算，返回一个byte数组
			byte[] result = digest.digest();
			String sb = "";
			// Each of the 16 digest bytes adds two lowercase hex digits, giving 32 characters.
			for (byte b : result) {
				// 字节转换到无符号的Int
				// 转换为16进制的字符串
				String hex = Integer.toHexString(b & 0xff);
				//不足两位补0
				if (hex.length() == 1)
					hex= '0' + hex;
				
				sb += hex;
			}
			
			return sb;
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return "";
	}
	
	public static byte[] InputStreamToByte(InputStream iStrm) throws IOException {
		ByteArrayOutputStream bao = new ByteArrayOutputStream();
		int ch = 0;
		// Reads one byte per call until -1; the input stream is left open for the caller.
		while ((ch = iStrm.read()) != -1) {
			bao.write(ch);
		}
		byte bytes[] = bao.toByteArray();
		bao.close();
		return bytes;
	}
	
	public static boolean isUTF8(byte[] bytes) // 判断文件是否为utf-8格式
	{
		// Counts ASCII bytes and bytes inside valid two- and three-byte sequences; four-byte
		// sequences and stray bytes count toward neither.
		int totalBytesLength = bytes.length;
		int asciiLength = 0;
		int unicodeLength = 0;
		for (int i = 0; i < totalBytesLength; ++i) {
			byte b = bytes[i];
			// 如果首位是0，就是1字节的asicc码
			if ((b & 0x7F) == b) {
				// 单字节字符（0字节 - 127字节）
				asciiLength++;
			}
			else if ((byte) 0xC0 <= b && b <= (byte) 0xDF && i + 1 < totalBytesLength) {
				byte tb = bytes[i + 1];
				if ((byte) 0x80 <= tb && tb <= (byte) 0xBF) {
					// 两字节字符（128字节 - 2047字节）
					unicodeLength += 2;
					// Skipping the continuation byte keeps it from being tested again as a lead
					// byte.
					++i;
				}
			}
			else if ((byte) 0xE0 <= b && b <= (byte) 0xEF && i + 2 < totalBytesLength) {
				byte b1 = bytes[i + 1];
				byte b2 = bytes[i + 2];
				if ((byte) 0x80 <= b1 && b1 <= (byte) 0xBF && (byte) 0x80 <= b2 && b2 <= (byte) 0xBF) {
					// 三字节字符（2048字节 - 55295字节 和 57344字节 - 65535字节）
					unicodeLength += 3;
					i += 2;
				}
			}
		}
		// 如果ascii数===字节数，则正确
		if (asciiLength == totalBytesLength) {
			// Empty input returns true here, since both counts are zero.
			return true;
		}
		// 计算ascii比例
		int maybeScale = unicodeLength * 100 / (totalBytesLength - asciiLength);
		// 超过98%，则为中文日文韩文
		if (maybeScale > 98) {
			// Example: 10 bytes with 4 ASCII and two valid three-byte sequences give 6*100/6 =
			// 100, so true.
			return true;
		}
		// 超过95%，但是字符数在30以上，则为中文日文韩文
		if (maybeScale > 95 && unicodeLength > 30) {
			return true;
		}
		
		return false;
	}
	
}
