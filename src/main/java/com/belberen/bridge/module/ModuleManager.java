/*
 * Keeps one process-wide list of loaded modules, created lazily under a synchronized getInstance.
 * An event is attached, in load order, to each module whose configured events include the event's
 * type. A named method can also be invoked reflectively on all modules.
 */
package com.belberen.bridge.module;

import android.util.Log;

import com.belberen.bridge.define.LogDefine;
import com.belberen.bridge.event.IEvent;
import com.belberen.bridge.tool.ReflectTool;

import java.util.ArrayList;

public class ModuleManager {
    private static ModuleManager sModuleManager;
    private ArrayList<IModule> mModuleList;

    private ModuleManager(){
        mModuleList = new ArrayList<>();
    }

    public synchronized static ModuleManager getInstance(){
        if (sModuleManager == null) {
            sModuleManager = new ModuleManager();
        }
        return sModuleManager;
    }

    public void loadModule(IModule module) {
        // Duplicates are not checked, so a module loaded twice has each matching event attached
        // twice.
        mModuleList.add(module);
    }

    public void unLoadModule(IModule module){
        // ArrayList.remove(Object) drops only the first equal entry, so one copy remains of a
        // module that was loaded twice.
        mModuleList.remove(module);
    }

    public void dispatchEventToModule(IEvent event){
        // dispatch event to specify module
        for(IModule module: mModuleList) {
            String eventType = event.getEventType();
            // A null type is only logged. The loop still asks each module, and hasEventType then
            // looks for a null value.
            if (eventType == null) Log.e(LogDefine.LOG_TAG,event.getEventName() + "has not set its eventType...");
            if (module.hasEventType(eventType)){
                event.AttachModule(module);
            }
        }
    }

    public void invokeMethodInModulesByName(String methodName, Object...arg){
        for (IModule module : mModuleList) {
            ReflectTool.invokeMethodWithInstance(module,methodName,arg);
        }
    }
}
