/*
 * String keys for bridge events, each value equal to its constant's name. An ET_ constant names an
 * event type set by one event class's constructor, and the constants below it are the event names
 * that class's AttachModule matches.
 */
package com.belberen.bridge.define;

public class EventDefine {

    public static final String ET_IAP = "ET_IAP";//支付类型
    public static final String IAP_PAY = "IAP_PAY";

    public static final String ET_IAP_DATA = "ET_IAP_DATA";//支付数据类型
    public static final String IAP_DATA_ON_PAY_START = "IAP_DATA_ON_PAY_START";
    public static final String IAP_DATA_ON_PAY_SUCCESS = "IAP_DATA_ON_PAY_SUCCESS";


    public static final String ET_ACCOUNT = "ET_ACCOUNT";//账号类型
    public static final String ACCOUNT_LOGIN = "ACCOUNT_LOGIN";
    public static final String ACCOUNT_LOGOUT = "ACCOUNT_LOGOUT";
    /**
     * PLAY_AD and UP_DATA lack the ACCOUNT_ prefix but belong to ET_ACCOUNT; EventAccount routes
     * them to playad and updata.
     */
    public static final String PLAY_AD = "PLAY_AD";
    public static final String UP_DATA = "UP_DATA";

    public static final String ET_ACCOUNT_DATA = "ET_ACCOUNT_DATA";//账号数据类型
    public static final String ACCOUNT_DATA_ON_REGISTER = "ACCOUNT_DATA_ON_REGISTER";
    public static final String ACCOUNT_DATA_ON_LOGIN = "ACCOUNT_DATA_ON_LOGIN";

    public static final String ET_GAME_DATA = "ET_GAME_DATA";//游戏数据类型
    public static final String GAME_DATA_ON_ENTER_GAME = "GAME_DATA_ON_ENTER_GAME";
    public static final String GAME_DATA_ON_ROLE_CREATE = "GAME_DATA_ON_ROLE_CREATE";
    public static final String GAME_DATA_ON_LEVEL_UP = "GAME_DATA_ON_LEVEL_UP";
    public static final String GAME_DATA_ON_EXTRA = "GAME_DATA_ON_EXTRA";
    /**
     * EventGameData handles this name with onLogData, not onLog.
     */
    public static final String GAME_DATA_ON_LOG = "GAME_DATA_ON_LOG";
}
