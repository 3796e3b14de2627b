/*
 * Shows ads through the com.qq.e SDK classes with the ids from Constant, and draws extra views
 * into the activity's content frame returned by getRootView. An interstitial is requested and
 * shown as soon as one arrives. The splash ad fills the content frame and finishes the activity
 * when it is dismissed or none is available. Banners add a fixed local layout with the launcher
 * icon and set texts. Native ads build a panel whose views carry ids 1000, 1001 and 1002, load one
 * ad, then fill and attach the panel through AQuery by those ids.
 */
package com.callevex.sdkcore;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.qq.e.ads.interstitial.InterstitialAD;
import com.qq.e.ads.interstitial.InterstitialADListener;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Holds no instance state, so each controller handed out by the factory works independently.
 */
@SuppressLint("NewApi") public class EAdController extends ADController {
    private final static String TAG = "EAdController";

    /**插屏广告*/
    @Override
    public void showIntersitialAD(Activity act) {
        Log.i(TAG, "---------------------E AD A");
        // A null activity ends the request before any ad object is made.
        if (act == null) {
            Log.i(TAG, "activity === null?" + act);
            return;
        }
        // A new ad object is built on each call; it is final so the listener can show it once it
        // has loaded.
        final InterstitialAD iad = new InterstitialAD(act, Constant.APPID, Constant.InterteristalPosID);
        Log.i(TAG, "---------------------E AD B");
        iad.setADListener(new InterstitialADListener() {
            @Override
            public void onADReceive() {
                // The ad is displayed the moment it is received; the other callbacks do nothing.
                iad.show();
            }

            @Override
            public void onNoAD(int code) {
                Log.i(TAG,"---------------------无广告----");
            }

            @Override
            public void onADOpened() {

            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADExposure() {

            }

            @Override
            public void onADClosed() {

            }

            @Override
            public void onADClicked() {

            }
        });
        iad.loadAD();

    }

    /**开屏广告*/
    @Override
    public void showSplashAD(final Activity act) {
        // The ad fills the content frame; the activity is finished both when the ad is dismissed
        // and when none is available, so the loading screen ends in either case.
        new SplashAD(act, getRootView(act), Constant.APPID, Constant.SplashPosID, new SplashADListener() {
            @Override
            public void onADPresent() {
                Log.i(TAG,"--------------------广告展示");
            }

            @Override
            public void onADClicked() {

            }

            @Override
            public void onADDismissed() {
                Log.i(TAG,"--------------------广告消失") ;
                act.finish();
            }

            @Override
            public void onNoAD(int code) {
                Log.i(TAG,"--------------------没有广告") ;
                act.finish();
            }
        });
    }

    @Override
    public void showBanner(final Activity activity) {
        // Each call adds a new banner layout over the content frame and keeps no reference to it.
        getRootView(activity).addView(getBannerLayout(activity));
    }

    @Override
    public void showNativeAd(Activity activity) {
         showNativeAds(activity);
    }

    @Override
    public void showViedeoAd(Activity activity) {

    }


    private void showNativeAds(final Activity act){
        // The panel and its AQuery are built before loading so the callbacks can fill views by id;
        // the panel is attached only after an ad loads, so nothing shows on no ad or on error.
        final RelativeLayout relativeLayoutALL = getInsertLayout(act);
        final AQuery aq = new AQuery(relativeLayoutALL);
        final NativeAD nativeAD = new NativeAD(act, Constant.APPID, Constant.NativePosID, new NativeAD.NativeAdListener() {
            @Override
            public void onNoAD(int i) {
                Log.i("NativeAD","load ads erro");
            }

            @Override
            public void onADStatusChanged(NativeADDataRef nativeADDataRef) {
                Log.i("NativeAD","load ads status changed");
                // Download status changes only refresh the button label through getADButtonText.
                aq.id(1001).text(getADButtonText(nativeADDataRef)) ;
            }

            @Override
            public void onADLoaded(List<NativeADDataRef> list) {
                Log.i("NativeAD","load ads onADLoaded =="+(list == null ? 0 : list.size()));
                if(list==null||list.size()==0){
                    return ;
                }
                // Only the first ad is used, matching the request for one in loadAD(1).
                final NativeADDataRef adItem = list.get(0);

                // AQuery loads the ad image URL into the view with id 1000, with memory caching
                // off and file caching on.
                aq.id(1000).image(adItem.getImgUrl(),false,true) ;
                aq.id(1001).text(getADButtonText(adItem)) ;
                // The exposure is reported with the panel before it is attached to the window.
                adItem.onExposured(relativeLayoutALL);

                // The button and the image both forward clicks to the ad; the close image (1002)
                // only detaches the panel.
                aq.id(1001).clicked(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        adItem.onClicked(view);
                    }
                });

                aq.id(1000).clicked(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        adItem.onClicked(view);
                    }
                });

                aq.id(1002).clicked(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getRootView(act).removeView(relativeLayoutALL);
                    }
                });
                getRootView(act).addView(relativeLayoutALL);
            }

            @Override
            public void onADError(NativeADDataRef nativeADDataRef, int i) {
                Log.i("NativeAD","load ads erro");
            }
        });
        // 拉取 1 条广告
        nativeAD.loadAD(1);
    }


    @SuppressLint("NewApi")
    public RelativeLayout getInsertLayout(Context context) {
        RelativeLayout relativeLayoutALL = new RelativeLayout(context);
        // The outer container has zero alpha, so only the inner white panel is visible.
        relativeLayoutALL.setBackgroundColor(Color.parseColor("#00000000"));
        // Sizes are pixels: the white panel is 700 tall and centred vertically. Inside it the
        // image takes 540 from top margin 10, and the button starts at 560 with height 130, ending
        // at 690, within the 700.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 700);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);

        RelativeLayout relativeLayout = new RelativeLayout(context);
        relativeLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        relativeLayout.setLayoutParams(layoutParams);


        relativeLayoutALL.addView(relativeLayout, layoutParams);
        RelativeLayout.LayoutParams layoutParamsLogo = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 540);
        ImageView logoImage = new ImageView(context);
        // Ids 1000, 1001 and 1002 are the ones showNativeAds looks up through AQuery.
        logoImage.setId(1000);
        logoImage.setScaleType(ImageView.ScaleType.FIT_XY);

        // A missing asset gives a null bitmap, leaving the view empty until the ad image arrives.
        Bitmap bitmap = getImageFromAssetsFile(context, "ic_launcher.png");
        logoImage.setImageBitmap(bitmap);
        layoutParamsLogo.leftMargin = 10;
        layoutParamsLogo.rightMargin = 10;
        layoutParamsLogo.topMargin = 10;
        relativeLayout.addView(logoImage, layoutParamsLogo);

        RelativeLayout.LayoutParams layoutParamsDes = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 130);
        final Button button = new Button(context);

        layoutParamsDes.leftMargin = 10;
        layoutParamsDes.rightMargin = 10;
        layoutParamsDes.topMargin = 560;
        button.setTextColor(Color.parseColor("#ffffff"));
        button.setBackground(createDrawableSelector(context));
        relativeLayout.addView(button, layoutParamsDes);
        button.setId(1001);
        final RelativeLayout.LayoutParams layoutParamsClose = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ImageView closeImage = new ImageView(context);
        closeImage.setId(1002);
        closeImage.setImageBitmap(getImageFromAssetsFile(context, "vg_close.png"));
        layoutParamsClose.rightMargin = 0;
        layoutParamsClose.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        layoutParamsClose.topMargin = 0;

        relativeLayout.addView(closeImage, layoutParamsClose);

        return relativeLayoutALL;
    }






    /**
     * Pixel layout: a row 220 tall; a 200x200 icon at left 20 and top 10 ends at 220, and the
     * title (top 50) and description (top 120) both start at left 240, 20 past the icon.
     */
    public RelativeLayout getBannerLayout(Context context) {
        RelativeLayout relativeLayoutALL = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 220);
        RelativeLayout relativeLayout = new RelativeLayout(context);
        relativeLayout.setLayoutParams(layoutParams);

        relativeLayoutALL.addView(relativeLayout, layoutParams);
        RelativeLayout.LayoutParams layoutParamsLogo = new RelativeLayout.LayoutParams(200, 200);
        layoutParamsLogo.leftMargin = 20;
        layoutParamsLogo.topMargin = 10;
        ImageView logoImage = new ImageView(context);
        logoImage.setScaleType(ImageView.ScaleType.FIT_XY);
        Bitmap bitmap = getImageFromAssetsFile(context, "ic_launcher.png");
        logoImage.setImageBitmap(bitmap);
        relativeLayout.addView(logoImage, layoutParamsLogo);
        RelativeLayout.LayoutParams layoutParamsTitle = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParamsTitle.leftMargin = 240;
        layoutParamsTitle.topMargin = 50;
        TextView title = new TextView(context);
        title.setText("titletitletitletitletitletitle");
        title.setTextSize(14);
        relativeLayout.addView(title, layoutParamsTitle);


        RelativeLayout.LayoutParams layoutParamsDes = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView des = new TextView(context);

        layoutParamsDes.leftMargin = 240;
        layoutParamsDes.topMargin = 120;
        des.setText("desdesdesdesdesdes");
        des.setTextColor(Color.parseColor("#A0000000"));
        relativeLayout.addView(des, layoutParamsDes);

        return relativeLayoutALL;
    }

    /**
     * Returns null when the asset can't be opened, since the IOException is caught and only
     * printed; BitmapFactory also returns null for data it can't decode.
     */
    private Bitmap getImageFromAssetsFile(Context context, String fileName) {
        Bitmap image = null;
        AssetManager am = context.getResources().getAssets();
        try {
            InputStream is = am.open(fileName);
            image = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;
    }

    /**
     * android.R.id.content is the frame holding the activity's layout, so views added to it draw
     * over that layout.
     */
    @Override
    protected ViewGroup getRootView(Activity context) {
        return context.getWindow().getDecorView().findViewById(android.R.id.content);
    }



    /**
     * StateListDrawable uses the first listed state set that matches, so the disabled state comes
     * first and the empty set, which matches anything, must come last as the default; pressed,
     * checked and focused share the lighter colour.
     */
    private StateListDrawable createDrawableSelector(Context context){
        Drawable pressed = new ColorDrawable(Color.parseColor("#5CACEE"));
        Drawable unable = new ColorDrawable(Color.parseColor("#5CACEE"));
        Drawable normal = new ColorDrawable(Color.parseColor("#1874CD"));
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{-android.R.attr.state_enabled}, unable);
        drawable.addState(new int[]{android.R.attr.state_checked}, pressed);
        drawable.addState(new int[]{android.R.attr.state_pressed}, pressed);
        drawable.addState(new int[]{android.R.attr.state_focused}, pressed);
        drawable.addState(new int[]{}, normal);
        return drawable;
    }


    /**
     * Maps the ad to a button label: null gives an ellipsis, while non-app ads and unknown
     * statuses give 查看详情. App ads use the status code: 0 download, 1 launch, 2 update, 4
     * downloading, 8 install, 16 retry after a failed download.
     */
    private String getADButtonText(NativeADDataRef ad) {
        if (ad == null) {
            return "……";
        } else if (!ad.isAPP()) {
            return "查看详情";
        }
        String result;
        switch (ad.getAPPStatus()) {
            case 0:
                result = "点击下载";
                break;
            case 1:
                result = "点击启动";
                break;
            case 2:
                result = "点击更新";
                break;
            case 4:
                // Progress is shown only above zero, e.g. 35 gives 下载中35%, while 0 shows just 下载中.
                if (ad.getProgress() > 0) {
                    result = "下载中" + ad.getProgress() + "%";
                } else {
                    result = "下载中";
                }
                break;
            case 8:
                result = "安装";
                break;
            case 16:
                result = "下载失败,点击重试";
                break;
            default:
                result = "查看详情";
        }
        return result;
    }
}
