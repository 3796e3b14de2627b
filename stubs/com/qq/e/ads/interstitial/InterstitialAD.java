/* Plain stand-in for the com.qq.e ad SDK, which is not served here (see README). */
package com.qq.e.ads.interstitial;

import android.app.Activity;
import android.app.Dialog;

import com.qq.e.comm.ADServer;

public class InterstitialAD {

    private final Activity activity;
    private final String appId;
    private final String posId;
    private InterstitialADListener listener;

    public InterstitialAD(Activity activity, String appId, String posId) {
        this.activity = activity;
        this.appId = appId;
        this.posId = posId;
    }

    public void setADListener(InterstitialADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        ADServer.request(activity, appId, posId, new ADServer.Answer() {
            @Override
            public void served() {
                listener.onADReceive();
            }

            @Override
            public void noAD(int code) {
                listener.onNoAD(code);
            }
        });
    }

    /** Puts the ad over the activity in a dialog. */
    public void show() {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(ADServer.placeholder(activity));
        dialog.show();
    }
}
