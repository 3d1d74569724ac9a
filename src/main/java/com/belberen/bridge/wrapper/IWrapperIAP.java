/*
 * Declares the single pay action, taking a JSON object of parameters.
 */
package com.belberen.bridge.wrapper;

import org.json.JSONObject;

/** Handles the ET_IAP events (EventIAP). */
public interface IWrapperIAP {
    void pay(JSONObject jParams);
}
