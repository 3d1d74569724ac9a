/*
 * Starts the bridge from a Context: after ActivityTool is initialised, each module parsed from
 * PluginConfig.xml is created by reflection, given its own config map and registered with the
 * ModuleManager singleton.
 */
package com.belberen.bridge;

import android.content.Context;
import android.util.Log;

import androidx.collection.ArrayMap;

import com.belberen.bridge.define.LogDefine;
import com.belberen.bridge.module.IModule;
import com.belberen.bridge.module.ModuleManager;
import com.belberen.bridge.parser.DomXmlParser;
import com.belberen.bridge.tool.ActivityTool;
import com.belberen.bridge.tool.ReflectTool;

import java.util.Iterator;
import java.util.Map;

public class BridgeEntry {
    public static void init(Context context) {
        ActivityTool.init(context);

        initModules();

        Log.i(LogDefine.LOG_TAG, "BridgeEntry init end!");
    }

    private static void initModules() {
        DomXmlParser xmlParser = new DomXmlParser("PluginConfig.xml");

        ArrayMap<String, ArrayMap<String, Object>> modules = xmlParser.parseModules();

        Iterator<Map.Entry<String, ArrayMap<String, Object>>> iterator = modules.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, ArrayMap<String, Object>> entry = iterator.next();

            String moduleName = entry.getKey();
            ArrayMap<String, Object> moduleDataMap = entry.getValue();

            // Module names map to classes in the plugin package; for example, a module named Pay
            // becomes plugin.Pay.
            String classPath = "plugin." + moduleName;
            Log.i(LogDefine.LOG_TAG, "className:" + classPath);

            // The module name is the only constructor argument; the cast throws ClassCastException
            // if the created object is not an IModule.
            IModule moduleInstance = (IModule) ReflectTool.regInstance(classPath, new Object[]{moduleName});
            // A null instance skips that entry without setting data or loading it, and the loop
            // goes on to the next module.
            if (moduleInstance != null) {
                moduleInstance.setModuleData(moduleDataMap);

                ModuleManager.getInstance().loadModule(moduleInstance);

                Log.i(LogDefine.LOG_TAG, "load:" + classPath);
            }
        }
    }
}
