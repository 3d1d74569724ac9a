/*
 * Account event: when attached to a module, it casts the module to IWrapperAccount and calls the
 * method matching its event name, passing the event's parameters.
 */
package com.belberen.bridge.event.account;

import com.belberen.bridge.define.EventDefine;
import com.belberen.bridge.event.IEvent;
import com.belberen.bridge.module.IModule;
import com.belberen.bridge.wrapper.IWrapperAccount;

/**
 * *************************************************************
 * 账号相关
 * ***************************************************************
 */

public class EventAccount extends IEvent {
    public EventAccount(String eventName) {
        super(eventName);

        eventType = EventDefine.ET_ACCOUNT;
    }

    @Override
    public void AttachModule(IModule module) {
        // Throws ClassCastException if the module does not implement IWrapperAccount, so attach
        // this event only to account wrappers.
        IWrapperAccount accountModule = (IWrapperAccount) module;
        // A null event name would throw NullPointerException in this string switch; unknown names
        // fall to default and do nothing.
        switch (eventName) {
            case EventDefine.ACCOUNT_LOGIN:
                accountModule.login(eventParams);
                break;
            case EventDefine.ACCOUNT_LOGOUT:
                accountModule.logout(eventParams);
                break;
            case EventDefine.UP_DATA:
                accountModule.updata(eventParams);
                break;
            case EventDefine.PLAY_AD:
                accountModule.playad(eventParams);
                break;
            default:
                break;
        }
    }
}
