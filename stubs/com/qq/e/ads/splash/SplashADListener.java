/* Plain stand-in for the com.qq.e ad SDK, which is not served here (see README). */
package com.qq.e.ads.splash;

public interface SplashADListener {

    void onADPresent();

    void onADClicked();

    void onADDismissed();

    void onNoAD(int code);
}
