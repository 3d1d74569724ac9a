/*
 * Loads a GBK-encoded key=value file from the app assets into Properties at construction, then
 * answers lookups by section and key. Section headers are not parsed, so every pair lands in the
 * single default section.
 */
package com.belberen.bridge.tool;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Properties;

public class IniReader {
	protected HashMap<String, Properties> sections = new HashMap<String, Properties>();
	/**
	 * Name of the only section ever filled; getValue must be given this name to find anything.
	 */
	private transient String currentSection = "sjoys_app";
	private transient Properties current;

	public IniReader(String fileName, Context context) throws IOException
	{
		final AssetManager asset = context.getAssets();
		InputStream stream = asset.open(fileName);
		InputStreamReader reader = new InputStreamReader(stream, "GBK");
		current = new Properties();
		sections.put(currentSection, current);
		try
		{
			reader(new BufferedReader(reader));
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// Any read or parse failure reaches the caller as FileNotFoundException, after the
			// reader is closed in finally.
			throw new FileNotFoundException("文件不存在或者文件读取失败");
		}
		finally
		{
			reader.close();
		}
	}

	private void reader(BufferedReader reader) throws IOException
	{
		String line;
		try
		{
			while ((line = reader.readLine()) != null)
			{
				parseLine(line);
			}

		}
		catch (Exception e)
		{
			e.printStackTrace();
			throw new IOException("文件内容读取失败");
		}
	}

	private void parseLine(String line)
	{
		if (line == null)
		{
			return;
		}
		try
		{
			line = line.trim();
			if (line.matches(".*=.*"))
			{
				if (current != null)
				{
					// Spaces around '=' are kept in key and value. "a=b" is stored; "a=b=c" splits
					// into three parts and "a=" into one, so both are skipped.
					String[] temp = line.split("=");
					if (temp.length == 2)
						current.setProperty(temp[0], temp[1]);
				}
			}
		}catch (Exception e){e.printStackTrace();}
	}

	public String getValue(String section, String name)
	{
		Properties p = sections.get(section);
		if (p == null)
		{
			return null;
		}
		return p.getProperty(name);
	}


}
