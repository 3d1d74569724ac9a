/*
 * Payment event: when attached, it casts the module to IWrapperIAP and, for IAP_PAY only, calls
 * pay with the event's parameters.
 */
package com.belberen.bridge.event.pay;

import com.belberen.bridge.define.EventDefine;
import com.belberen.bridge.event.IEvent;
import com.belberen.bridge.module.IModule;
import com.belberen.bridge.wrapper.IWrapperIAP;

/**
 * *************************************************************
 * 支付相关
 * ***************************************************************
 */

public class EventIAP extends IEvent {
    public EventIAP(String eventName) {
        super(eventName);

        eventType = EventDefine.ET_IAP;
    }

    @Override
    public void AttachModule(IModule module) {
        // Throws ClassCastException if the module is not an IWrapperIAP.
        IWrapperIAP iapModule = (IWrapperIAP) module;
        switch (eventName) {
            case EventDefine.IAP_PAY:
                iapModule.pay(eventParams);
                break;
            // Every other name is ignored.
            default:
                break;
        }
    }
}
