/*
 * Declares two callbacks, each taking a JSON object of parameters.
 */
package com.belberen.bridge.wrapper;

import org.json.JSONObject;

/** Handles the ET_ACCOUNT_DATA events (EventAccountData). */
public interface IWrapperAccountData {
    void onRegister(JSONObject jParams);
    void onLogin(JSONObject jParams);
}
