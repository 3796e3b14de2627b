/* Plain stand-in for the com.qq.e ad SDK, which is not served here (see README). */
package com.qq.e.ads.interstitial;

public interface InterstitialADListener {

    void onADReceive();

    void onNoAD(int code);

    void onADOpened();

    void onADLeftApplication();

    void onADExposure();

    void onADClosed();

    void onADClicked();
}
