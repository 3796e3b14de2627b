/* Plain stand-in for the com.qq.e ad SDK, which is not served here (see README). */
package com.qq.e.ads.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.ADServer;

/**
 * Requests at construction; a served ad shows in the container for a 5 s countdown.
 */
public class SplashAD {

    public SplashAD(final Activity activity, final ViewGroup container, String appId, String posId,
                    final SplashADListener listener) {
        ADServer.request(activity, appId, posId, new ADServer.Answer() {
            @Override
            public void served() {
                final View ad = ADServer.placeholder(activity);
                container.addView(ad);
                listener.onADPresent();
                ADServer.later(new Runnable() {
                    @Override
                    public void run() {
                        container.removeView(ad);
                        listener.onADDismissed();
                    }
                }, 5000);
            }

            @Override
            public void noAD(int code) {
                listener.onNoAD(code);
            }
        });
    }
}
