/*
 * Declares two payment callbacks, each given a JSON object of parameters.
 */
package com.belberen.bridge.wrapper;

import org.json.JSONObject;

/** Handles the ET_IAP_DATA events (EventIAPData). */
public interface IWrapperIAPData {
    void onPayStart(JSONObject jParams);
    void onPaySuccess(JSONObject jParams);
}
