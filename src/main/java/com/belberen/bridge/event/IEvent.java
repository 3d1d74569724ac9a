/*
 * Keeps an event's name, fixed at construction, and its JSON parameters, set afterwards through
 * setEventParams. eventType is null until a subclass assigns it, so getEventType returns null for
 * any subclass that leaves it unset.
 */
package com.belberen.bridge.event;

import com.belberen.bridge.module.IModule;

import org.json.JSONObject;

/**
 * Base of the events the page pops. Each subclass sets its eventType, and its AttachModule hands the
 * event, by name, to the wrapper interface of that type.
 */
public abstract class IEvent {
    protected String eventName;
    protected String eventType;
    protected JSONObject eventParams;

    public IEvent(String eventName) {
        this.eventName = eventName;
    }

    public void setEventParams(JSONObject eventParams) {
        this.eventParams = eventParams;
    }

    public String getEventType() {
        return eventType;
    }

    public String getEventName() {
        return eventName;
    }

    public abstract void AttachModule(IModule module);
}
