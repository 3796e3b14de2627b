/* Plain stand-in for the com.qq.e ad SDK, which is not served here (see README). */
package com.qq.e.ads.nativ;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;

import com.qq.e.comm.ADServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class NativeAD {

    public interface NativeAdListener {
        void onNoAD(int code);

        void onADStatusChanged(NativeADDataRef ad);

        void onADLoaded(List<NativeADDataRef> ads);

        void onADError(NativeADDataRef ad, int code);
    }

    private final Activity activity;
    private final String appId;
    private final String posId;
    private final NativeAdListener listener;

    public NativeAD(Activity activity, String appId, String posId, NativeAdListener listener) {
        this.activity = activity;
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD(final int count) {
        ADServer.request(activity, appId, posId, new ADServer.Answer() {
            @Override
            public void served() {
                String img = image();
                List<NativeADDataRef> ads = new ArrayList<NativeADDataRef>();
                // In this stub every load yields exactly count ads, all sharing one locally drawn
                // image. The real SDK serves whatever ads its server returns.
                for (int i = 0; i < count; i++) {
                    ads.add(new NativeADDataRef(img, listener));
                }
                listener.onADLoaded(ads);
            }

            @Override
            public void noAD(int code) {
                listener.onNoAD(code);
            }
        });
    }

    /** The ad's image, a plain placeholder in the app's cache, given as a file path. */
    private String image() {
        File file = new File(activity.getCacheDir(), "native_ad.png");
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.parseColor("#8A2BE2"));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Log.e("NativeAD", "no image", e);
        }
        return file.getAbsolutePath();
    }
}
