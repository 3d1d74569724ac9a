/*
 * Account-data event: when attached, it casts the module to IWrapperAccountData and forwards its
 * parameters to onRegister or onLogin, chosen by event name.
 */
package com.belberen.bridge.event.account;

import com.belberen.bridge.define.EventDefine;
import com.belberen.bridge.event.IEvent;
import com.belberen.bridge.module.IModule;
import com.belberen.bridge.wrapper.IWrapperAccountData;

/**
 * *************************************************************
 * 账号数据相关
 * ***************************************************************
 */

public class EventAccountData extends IEvent {
    public EventAccountData(String eventName) {
        super(eventName);

        // This type keeps these events apart from the ET_ACCOUNT ones.
        eventType = EventDefine.ET_ACCOUNT_DATA;
    }

    @Override
    public void AttachModule(IModule module) {
        // Fails with ClassCastException for modules that do not implement IWrapperAccountData.
        IWrapperAccountData accountDataModule = (IWrapperAccountData) module;
        switch (this.eventName) {
            case EventDefine.ACCOUNT_DATA_ON_REGISTER:
                accountDataModule.onRegister(eventParams);
                break;
            case EventDefine.ACCOUNT_DATA_ON_LOGIN:
                accountDataModule.onLogin(eventParams);
                break;
            // Any other name, including the ET_ACCOUNT event names, is silently ignored.
            default:
                break;
        }
    }
}
