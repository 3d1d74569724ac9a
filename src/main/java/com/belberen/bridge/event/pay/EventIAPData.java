/*
 * Payment-data event: when attached, it casts the module to IWrapperIAPData and forwards its
 * parameters to onPayStart or onPaySuccess, chosen by event name.
 */
package com.belberen.bridge.event.pay;

import com.belberen.bridge.define.EventDefine;
import com.belberen.bridge.event.IEvent;
import com.belberen.bridge.module.IModule;
import com.belberen.bridge.wrapper.IWrapperIAPData;

/**
 * *************************************************************
 * 支付数据相关
 * ***************************************************************
 */

public class EventIAPData extends IEvent {
    public EventIAPData(String eventName) {
        super(eventName);

        eventType = EventDefine.ET_IAP_DATA;
    }

    @Override
    public void AttachModule(IModule module) {
        // Throws ClassCastException when the module does not implement IWrapperIAPData.
        IWrapperIAPData iapDataModule = (IWrapperIAPData) module;
        switch (this.eventName) {
            case EventDefine.IAP_DATA_ON_PAY_START:
                iapDataModule.onPayStart(eventParams);
                break;
            case EventDefine.IAP_DATA_ON_PAY_SUCCESS:
                iapDataModule.onPaySuccess(eventParams);
                break;
            // Other names are ignored, IAP_PAY included, since that name is handled by EventIAP.
            default:
                break;
        }
    }
}
