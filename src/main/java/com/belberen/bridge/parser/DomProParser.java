/*
 * Loads the asset named proName plus ".properties" once, at construction, and answers key lookups
 * from it.
 */
package com.belberen.bridge.parser;

import android.content.res.AssetManager;

import com.belberen.bridge.tool.ActivityTool;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class DomProParser {

    private Properties pro;
    private InputStream fis;
    private String fileName;

    public DomProParser(String proName){
        fileName = proName;
        AssetManager assetManager = ActivityTool.getAssetManager();
        try {
            fis = assetManager.open(proName+".properties");
            pro = new Properties();
            pro.load(fis);
            fis.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public String getArg(String key){
        // pro stays null when the asset cannot be opened, and every lookup then returns null. A
        // missing key also returns null.
        if (pro != null) {
            return pro.getProperty(key);
        } else {
            return null;
        }
    }
}
