/*
 * Declares five game-data callbacks; each takes a JSON object of parameters and returns nothing.
 */
package com.belberen.bridge.wrapper;

import org.json.JSONObject;

/** Handles the ET_GAME_DATA events (EventGameData). */
public interface IWrapperGameData {
    void onEnterGame(JSONObject jParams);
    void onRoleCreate(JSONObject jParams);
    void onLevelUp(JSONObject jParams);
    void onExtra(JSONObject jParams);
    void onLogData(JSONObject jParams);
}
