/*
 * Holds the app id and the splash, interstitial and native placement ids that EAdController passes
 * to each ad object it creates.
 */
package com.callevex.sdkcore;

public class Constant {

    public static final String APPID = "YOUR_APP_ID";
    // 启动广告pos id
    public static final String SplashPosID = "YOUR_SPLASH_POS_ID";

    //插屏广告id
    public static final String InterteristalPosID = "YOUR_INTERSTITIAL_POS_ID";

    //原生广告id
    public static final String NativePosID = "YOUR_NATIVE_POS_ID" ;
}
