/* Plain stand-in for the com.qq.e ad SDK, which is not served here (see README). */
package com.qq.e.comm;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

import com.qq.e.comm.managers.status.APPStatus;

/**
 * Stands in for the ad server: an ad is served while the device's active network is connected.
 * Every answer comes later on the main thread.
 */
public final class ADServer {

    public static final int ERROR_NO_NETWORK = 501;

    public interface Answer {
        void served();

        void noAD(int code);
    }

    private ADServer() {
    }

    public static void request(Context context, String appId, String posId, final Answer answer) {
        APPStatus status = new APPStatus(appId, context);
        Log.i("ADServer", "request pos " + posId + " app " + status.getAPPID() + " "
                + status.getAPPName() + " " + status.getAPPVersion());
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        final boolean served = network != null && network.isConnected();
        later(new Runnable() {
            @Override
            public void run() {
                if (served) {
                    answer.served();
                } else {
                    answer.noAD(ERROR_NO_NETWORK);
                }
            }
        }, 0);
    }

    public static void later(Runnable task, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(task, delayMillis);
    }

    /** The plain view that a served splash or interstitial ad shows. */
    public static TextView placeholder(Context context) {
        TextView view = new TextView(context);
        view.setText("AD");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.parseColor("#FF8C00"));
        return view;
    }
}
