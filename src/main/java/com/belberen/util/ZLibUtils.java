/*
 * Unpacks zip archives into a folder and deflates or inflates byte data in the zlib format.
 * unZipFile checks each entry with isInside before getRealFileName maps it to a file. It copies
 * file entries in 1 KB chunks and reports progress through JavaMessage.CallUnity as "total-done".
 * The compress and decompress methods each create their own Deflater or Inflater and end it before
 * returning, so calls share no native state. The instance returned by GetInstance holds no state
 * of its own.
 */
package com.belberen.util;

import android.util.Log;

import com.belberen.bridge.message.JavaMessage;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

public class ZLibUtils {
	
	private static ZLibUtils zlib;
	
	public static ZLibUtils GetInstance()
	{
		if(zlib == null)
		{
			zlib = new ZLibUtils();
		}
		return zlib;
	}
	
	/**
	 * Returns 0 on success and 3 when the archive doesn't exist. It returns 1 for a ZipException,
	 * which includes an entry that would land outside outPutDir, and 2 for any other IOException.
	 * Files already written before a failure stay on disk.
	 */
	public  int unZipFile(String zipFile, String outPutDir) 
	{
		Log.e("upZipFile", "start time = "+System.currentTimeMillis());
		ZipFile zf = null;
		try {
			File file = new File(zipFile);
			
			if(!file.exists())
			{
				Log.e("upZipFile", "no file = "+zipFile);
				return 3;
			}
			
			zf = new ZipFile(file);
			Enumeration<? extends ZipEntry> entriesEnum = zf.entries();
			byte[] readContent = new byte[1024];
			// zf.size() counts directory entries while currentZipNum counts only files. For an
			// archive with one folder and two files, the updates are "3-1", "3-2" and then "3-3"
			// from the closing message.
			int zipSize = zf.size();
			int currentZipNum = 0;			
			// The canonical form resolves ".." and links once, so isInside compares every entry
			// against the same resolved root.
			String canonicalDir = new File(outPutDir).getCanonicalPath();
			while (entriesEnum.hasMoreElements()) {
				ZipEntry zipEntry = entriesEnum.nextElement();
				// The check runs before anything is created for the entry. An entry such as "../x"
				// stops the whole call with code 1 before anything is written outside the folder.
				if (!isInside(canonicalDir, zipEntry.getName())) {
					throw new ZipException("entry outside the folder: " + zipEntry.getName());
				}
				if (zipEntry.isDirectory()) {
					File tempFile = getRealFileName(outPutDir, zipEntry.getName());
					tempFile.mkdir();
				} else {
					File resFile = getRealFileName(outPutDir,
							zipEntry.getName());
					OutputStream os = new BufferedOutputStream(new FileOutputStream(resFile));
					InputStream is = new BufferedInputStream(
							zf.getInputStream(zipEntry));
					int readLen = 0;
					// The finally closes both streams even when a read or write throws, and leaves
					// the exception to the outer catch.
					try {
						while ((readLen = is.read(readContent, 0, 1024)) != -1) {
							os.write(readContent, 0, readLen);
						}
					} finally {
						is.close();
						os.close();
					}
					
					currentZipNum++;
					
					JavaMessage.CallUnity("UnZipProgress", zipSize+"-"+currentZipNum);
					Log.e("upZipFile", "UnZipProgress:"+zipSize+"-"+currentZipNum);
				}
			}
			
			// Sends "total-total" at the end, so the receiver sees completion even when directory
			// entries kept the count below the total.
			JavaMessage.CallUnity("UnZipProgress", zipSize+"-"+zipSize);
			Log.e("upZipFile", "UnZipProgress:"+zipSize+"-"+zipSize);
			Log.e("upZipFile", "finish:"+System.currentTimeMillis());
		} catch (ZipException e) {
			e.printStackTrace();
			return 1;
		} catch (IOException e) {
			e.printStackTrace();
			return 2;
		} finally {
			if (zf != null) {
				try {
					zf.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		return 0;
	}
	
	/**
	 * Whether the entry name, with either separator as getRealFileName reads it, stays in the
	 * folder whose canonical path is canonicalDir.
	 */
	private static boolean isInside(String canonicalDir, String entryName) throws IOException
	{
		// Example: with canonicalDir "/data/out", entry "../x" resolves to "/data/x" and fails.
		// The separator added to the prefix keeps "/data/outside/a" from passing as inside
		// "/data/out".
		String path = new File(canonicalDir, entryName.replace("\\", "/")).getCanonicalPath();
		return path.equals(canonicalDir) || path.startsWith(canonicalDir + File.separator);
	}
	
	/**
	 * 给定根目录，返回一个相对路径所对应的实际文件名.
	 * 
	 * @param baseDir
	 *            指定根目录
	 * @param absFileName
	 *            相对路径名，来自于ZipEntry中的name
	 * @return java.io.File 实际的文件
	 */
	public static File getRealFileName(String baseDir, String absFileName) 
	{
		// split drops trailing empty strings, so a directory entry "a/b/" gives ["a","b"]. Here
		// "a" is created and "a/b" is returned for unZipFile to mkdir. An entry made only of
		// separators gives an empty array, and baseDir itself comes back.
		String[] dirs = absFileName.replace("\\", "/").split("/");
		
		File ret = new File(baseDir);
		String substr = null;
		if (dirs.length > 1) {
			// Example: baseDir "/out" and "a/b/c.txt" create "/out/a/b" and return
			// "/out/a/b/c.txt". The last segment is never created here, so the caller decides
			// whether it becomes a file or a folder.
			for (int i = 0; i < dirs.length - 1; i++) {
				substr = dirs[i];
				ret = new File(ret, substr);
				
			}
			if (!ret.exists())
				ret.mkdirs();
			substr = dirs[dirs.length - 1];
			ret = new File(ret, substr);
			return ret;
		}
		
		// 位于根目录下的文件
		if (dirs.length == 1) {
			substr = dirs[0];
			ret = new File(ret, substr);
		}
		
		return ret;
	}
	
	
	 public static byte[] compress(byte[] bytes) {
	        // 创建一个新的 byte 数组输出流
	        ByteArrayOutputStream baos = new ByteArrayOutputStream(bytes.length);
	        // 创建一个 Deflater
	        Deflater defl = new Deflater();
	        defl.reset();
	        // 设置当前输入
	        defl.setInput(bytes);
	        // 当被调用时，表示压缩应该以输入缓冲区的当前内容结束。
	        defl.finish();
	        final byte[] buf = new byte[1024];
	        try {
	            // finish() was called before the loop, so deflate keeps emitting output until the
	            // whole input and its trailer are written and finished() turns true.
	            while (!defl.finished()) {
	                // 压缩数据到指定缓冲区
	                int len = defl.deflate(buf);
	                baos.write(buf, 0, len);
	            }

	            // bytes is replaced only after the loop completes, so if anything throws, the
	            // caller gets its own input array back.
	            bytes = baos.toByteArray();
	        } catch (Exception e) {
	            e.printStackTrace();
	        } finally {
	            try {
	                baos.close();
	            } catch (IOException e) {
	                e.printStackTrace();
	            }
	        }
	        // 关闭压缩器并放弃与压缩器关联的资源
	        defl.end();
	        return bytes;
	    }

	    /** Returns false when writing to stream failed. */
	    public static boolean compress(byte[] bytes, OutputStream stream)
	    {
	    	// Because the Deflater is passed in explicitly, DeflaterOutputStream won't end it, so
	    	// the finally does. stream is never closed and stays with the caller: finish writes
	    	// the trailer without closing it.
	    	Deflater defl = new Deflater();
	    	DeflaterOutputStream zipout = new DeflaterOutputStream(stream, defl);
	        try {
				zipout.write(bytes, 0, bytes.length);
				zipout.finish();
				zipout.flush();	        
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			} finally {
				defl.end();
			}
	        return true;
	    }
	    /** Returns null for input that is corrupt or incomplete. */
	    public static byte[] decompress(byte[] bytes) {
	        // 创建一个新的输出流
	        ByteArrayOutputStream baos = new ByteArrayOutputStream(bytes.length);
	        // 创建一个 Inflater ，它与 Deflater 压缩与 ZLIB 压缩数据格式兼容。
	        Inflater inflater = new Inflater();
	        inflater.reset();
	        // 设置当前输入
	        inflater.setInput(bytes);

	        final byte[] buf = new byte[1024];
	        try {
	            // A zero-length result with needsDictionary, meaning a preset dictionary that is
	            // never supplied, can't make progress either. The loop breaks rather than
	            // spinning.
	            while (!inflater.finished()) {
	                // 解压缩数据到指定缓冲区
	                int len = inflater.inflate(buf);
	                // 输入不完整时无法继续解压
	                if (len == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
	                    break;
	                }
	                baos.write(buf, 0, len);
	            }

	            // Output counts only if the data reached its end. A truncated input leaves
	            // finished() false and returns null even if some bytes were inflated. Malformed
	            // data throws DataFormatException, which the catch below also turns into null.
	            bytes = inflater.finished() ? baos.toByteArray() : null;
	        } catch (Exception e) {
	            e.printStackTrace();
	            bytes = null;
	        } finally {
	            try {
	                baos.close();
	            } catch (IOException e) {
	                e.printStackTrace();
	            }
	        }
	        // 关闭解压缩器并放弃与解压缩器关联的资源
	        inflater.end();
	        return bytes;
	    }
	    
	    /** Returns null for a stream that is corrupt or incomplete. */
	    public static byte[] decompress(InputStream stream) {
	        // 创建一个新的输出流
	    	Inflater inflater = new Inflater();
	    	// Because the Inflater is passed explicitly, InflaterInputStream won't end it, so the
	    	// finally does. The source stream stays open and belongs to the caller.
	    	InflaterInputStream zipin = new InflaterInputStream(stream, inflater);
	    	int readLength = 1024;
	    	ByteArrayOutputStream baos = new ByteArrayOutputStream(readLength);
	         
	        final byte[] buf = new byte[1024]; 
	        try {
	        	// Malformed data surfaces from read as a ZipException, which is an IOException, so
	        	// the catch returns null for it as well.
	        	while((readLength = zipin.read(buf, 0, readLength))>0)
	        	{
	        		baos.write(buf, 0, readLength);
	        	}	        	
	        	
			} catch (IOException e) {
				e.printStackTrace();
				return null;
			} finally {
				inflater.end();
			}

	       
	        return baos.toByteArray();
	    }
	
}
