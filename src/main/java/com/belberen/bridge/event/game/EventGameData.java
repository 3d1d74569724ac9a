/*
 * Game-data event: when attached, it casts the module to IWrapperGameData and calls one of five
 * callbacks, chosen by event name, with the event's parameters.
 */
package com.belberen.bridge.event.game;

import com.belberen.bridge.define.EventDefine;
import com.belberen.bridge.event.IEvent;
import com.belberen.bridge.module.IModule;
import com.belberen.bridge.wrapper.IWrapperGameData;

/**
 * *************************************************************
 * 游戏数据相关
 * ***************************************************************
 */

public class EventGameData extends IEvent {
    public EventGameData(String eventName) {
        super(eventName);

        eventType = EventDefine.ET_GAME_DATA;
    }

    @Override
    public void AttachModule(IModule module) {
        // The cast throws ClassCastException unless the module implements IWrapperGameData.
        IWrapperGameData gameDataModule = (IWrapperGameData) module;
        switch (this.eventName) {
            case EventDefine.GAME_DATA_ON_ENTER_GAME:
                gameDataModule.onEnterGame(eventParams);
                break;
            case EventDefine.GAME_DATA_ON_ROLE_CREATE:
                gameDataModule.onRoleCreate(eventParams);
                break;
            case EventDefine.GAME_DATA_ON_LEVEL_UP:
                gameDataModule.onLevelUp(eventParams);
                break;
            case EventDefine.GAME_DATA_ON_EXTRA:
                gameDataModule.onExtra(eventParams);
                break;
            // The name GAME_DATA_ON_LOG maps to onLogData, not to a method named onLog.
            case EventDefine.GAME_DATA_ON_LOG:
                gameDataModule.onLogData(eventParams);
                break;
            // Unmatched names do nothing, so a misspelled event name fails silently.
            default:
                break;
        }
    }
}
