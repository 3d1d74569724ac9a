/*
 * Declares four account actions, each given a JSON object of parameters as its only argument.
 */
package com.belberen.bridge.wrapper;

import org.json.JSONObject;

/** Handles the ET_ACCOUNT events (EventAccount). */
public interface IWrapperAccount {
    void login(JSONObject jParams);
    void logout(JSONObject jParams);
    void updata(JSONObject jParams);
    void playad(JSONObject jParams);
}
