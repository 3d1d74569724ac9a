/*
 * XML element names kept as constants: common, module and payments, the item element for products,
 * and a module's arguments and events.
 */
package com.belberen.bridge.define;

public class XmlConfigDefine {

    public static final String ELEMENT_COMMON = "common";
    public static final String ELEMENT_MODULE = "module";
    public static final String ELEMENT_PAYMENTS = "payments";

    public static final String PRODUCTS_ITEM = "item";

    public static final String MODULE_ELEMENT_ARGUMENT = "arguments";
    public static final String MODULE_ELEMENT_EVENTS = "events";
}
