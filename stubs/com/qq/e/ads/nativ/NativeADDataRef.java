/* Plain stand-in for the com.qq.e ad SDK, which is not served here (see README). */
package com.qq.e.ads.nativ;

import android.util.Log;
import android.view.View;

import com.qq.e.comm.ADServer;

/**
 * A served native ad: an app not yet installed (status 0). A click starts its download, which
 * reports its progress (status 4) in steps and ends ready to install (status 8).
 */
public class NativeADDataRef {

    private final String imgUrl;
    private final NativeAD.NativeAdListener listener;
    private int status = 0;
    private int progress = 0;

    NativeADDataRef(String imgUrl, NativeAD.NativeAdListener listener) {
        this.imgUrl = imgUrl;
        this.listener = listener;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public boolean isAPP() {
        return true;
    }

    public int getAPPStatus() {
        return status;
    }

    public int getProgress() {
        return progress;
    }

    public void onExposured(View view) {
        Log.i("NativeADDataRef", "exposured");
    }

    public void onClicked(View view) {
        Log.i("NativeADDataRef", "clicked, status " + status);
        if (status == 0) {
            status = 4;
            step();
        }
    }

    private void step() {
        listener.onADStatusChanged(this);
        if (progress == 100) {
            status = 8;
            listener.onADStatusChanged(this);
            return;
        }
        ADServer.later(new Runnable() {
            @Override
            public void run() {
                progress += 25;
                step();
            }
        }, 500);
    }
}
