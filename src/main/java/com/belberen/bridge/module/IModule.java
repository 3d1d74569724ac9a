/*
 * Base for pluggable modules: each holds a name fixed at construction and a configuration map
 * supplied later, from which the event and argument sub-maps are read by fixed keys.
 */
package com.belberen.bridge.module;

import androidx.collection.ArrayMap;

import com.belberen.bridge.define.XmlConfigDefine;

public abstract class IModule {
    private String moduleName;
    private ArrayMap moduleData;

    protected IModule(String name) {
        moduleName = name;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleData(ArrayMap data) {
        this.moduleData = data;
    }

    public ArrayMap getModuleData() {
        return moduleData;
    }

    public ArrayMap getEventsMap() {
        return (ArrayMap) this.moduleData.get(XmlConfigDefine.MODULE_ELEMENT_EVENTS);
    }

    public ArrayMap getArgumentMap() {
        return (ArrayMap) this.moduleData.get(XmlConfigDefine.MODULE_ELEMENT_ARGUMENT);
    }

    /**
     * Matches against the values of the events map, not its keys. setModuleData must have been
     * called first, since moduleData is dereferenced without a null check.
     */
    public boolean hasEventType(String eventType){
        return getEventsMap().containsValue(eventType);
    }
}
