/*
 * Forwards activity lifecycle, back-key and scene-code calls to ad display and UMGameAgent
 * analytics, and gets the ad controller from ControllerFactory each time. Resuming a non-loading
 * activity starts two Timers whose tasks post messages 1000 and 1001 to a Handler. The handler
 * asks ADTimer or BDTimer about that activity's class name, then shows an interstitial or a
 * banner. Pausing that activity cancels both timers, so its resume must come before its pause.
 */
package com.callevex.sdkcore;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;

import com.umeng.analytics.game.UMGameAgent;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Routes activity lifecycle and key events to ads and analytics. The activity named
 * com.callevex.bridge.LoadingAcitivty gets the splash ad, and every other activity gets timed ads.
 */
public class CoreADManager {
    private final static String TAG = "CoreADManager";
    /**
     * The no-argument Handler binds to the looper of the thread that builds this manager, so ad
     * views are made there and not on the Timer threads; msg.what picks the ad type and msg.obj
     * carries the resumed activity.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == 1000) {
                Activity activity = (Activity) msg.obj;
                // The interstitial appears only when ADTimer.isCanShow accepts this activity's
                // class name, so a timer tick can pass with no ad.
                if (ADTimer.getADTimer().isCanShow(activity.getClass().getName())) {
                    ControllerFactory.getControllerFactory().getController(activity).showIntersitialAD(activity);
                }
            }
            if (msg.what == 1001) {
                Activity activity = (Activity) msg.obj;
                if (BDTimer.getADTimer().isCanShow(activity.getClass().getName())) {
                    ControllerFactory.getControllerFactory().getController(activity).showBanner(activity);
                }
            }
        }
    };
    /**
     * Both timers belong to the most recently resumed non-loading activity; each such resume
     * replaces them.
     */
    private Timer interstitialTimer;
    private Timer bannerTimer;

    public void onAppCreated(Application app) {
        Log.i(TAG, "application \ufffd\ufffd\ufffd\ufffd\ufffd\ufffd=====act==" + app.getClass().getName());
    }

    public void onActivityCreated(Activity act, Bundle savedInstanceState) {
        Log.i(TAG, "onActivityCreated=====act==" + act.getClass().getName());
        // Analytics start only for the loading activity, matched by its exact class name.
        if ("com.callevex.bridge.LoadingAcitivty".equals(act.getClass().getName())) {
            UMGameAgent.init(act);
        }
    }

    public void onActivityDestroyed(Activity act) {
        Log.i(TAG, "onActivityDestroyed=====act==" + act.getClass().getName());
    }

    /**
     * The loading activity only reports its pause to analytics; any other activity stops its ad
     * timers. A cancelled Timer can't be scheduled again, which is why onActivityResumed builds
     * new ones.
     */
    public void onActivityPaused(Activity act) {
        Log.i(TAG, "onActivityPaused=====act==" + act.getClass().getName());
        if ("com.callevex.bridge.LoadingAcitivty".equals(act.getClass().getName())) {
            Log.i(TAG, "onActivityResumed=====splash==" + act.getClass().getName());
            UMGameAgent.onPause(act);
        } else {
            interstitialTimer.cancel();
            bannerTimer.cancel();
        }
    }

    public void onActivityResumed(Activity act) {

        Log.i(TAG, "onActivityResumed=====act==" + act.getClass().getName());
        // The reset runs on every resume before the branch, so the loading activity resets it too.
        ADTimer.getADTimer().reset();
        // The loading activity gets analytics resume and the splash ad, and no timers are started
        // for it.
        if ("com.callevex.bridge.LoadingAcitivty".equals(act.getClass().getName())) {
            Log.i(TAG, "onActivityResumed=====splash==" + act.getClass().getName());
            UMGameAgent.onResume(act);
            ControllerFactory.getControllerFactory().getController(act).showSplashAD(act);
        } else if ("com.callevex.bridge.LoadingAcitivty".equals(act.getClass().getName())) {
            Log.i(TAG, "onActivityResumed=====splash==" + act.getClass().getName());
            ControllerFactory.getControllerFactory().getController(act).showSplashAD(act);
        } else {
            // The interstitial first fires 10 s after resume and then every 300 s. The banner
            // fires at once and then every 420 s. Each resume starts two new timers; pause cancels them.
            interstitialTimer = new Timer();
            interstitialTimer.schedule(new InterstitialTimerTask(act), 10000, 300000);

            bannerTimer = new Timer();
            bannerTimer.schedule(new BannerTimerTask(act), 0, 420000);
        }
    }

    public void onActivitySaveInstanceState(Activity act,
                                            Bundle savedInstanceState) {
        Log.i(TAG, "onActivitySaveInstanceState=====act==" + act.getClass().getName());
    }

    public void onActivityStarted(Activity act) {

        Log.i(TAG, "onActivityStarted=====act==" + act.getClass().getName());
    }

    public void onActivityStopped(Activity act) {
        Log.i(TAG, "onActivityStopped=====act==" + act.getClass().getName());

    }

    /**
     * Only the back key's down event is consumed: it opens the exit dialog, asks for an
     * interstitial and returns true. Every other event, including the back key's up event, returns
     * false so the caller can handle it.
     */
    public boolean dispatchKeyEvent(KeyEvent event, Activity act) {
        boolean result = false;
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            Log.i(TAG, "dispatchKeyEvent=====keyBack");
            ADController adController = ControllerFactory.getControllerFactory().getController(act);
            dialog(act);
            adController.showIntersitialAD(act);
            result = true;
        }
        return result;
    }

    /**
     * The positive button finishes the given activity; the negative one only closes the dialog.
     */
    protected void dialog(final Activity act) {//你可在实现自己的提示窗口效果
        AlertDialog.Builder builder = new AlertDialog.Builder(act);
        builder.setMessage("确定要退出游戏吗?");
        builder.setTitle("提示");
        builder.setPositiveButton("确定",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        //退出activity游戏
                        act.finish();
                    }
                });
        builder.setNegativeButton("取消",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        AlertDialog dialog = builder.create();
        // Any exception from show() is swallowed, so no dialog appears but the back press is still
        // reported as handled.
        try {
            dialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Only the interstitial scene code shows an ad; every other code is just logged.
     */
    public void adTrigger(int code, Activity act) {
        Log.i("adTrigger", "code === " + code);
        if (code == Getter.SCENE_CODE_TYPE_INTER) {
            ADController adController = ControllerFactory.getControllerFactory().getController(act);
            adController.showIntersitialAD(act);
        }
    }

    /**
     * Runs on the Timer's own thread, so it only posts message 1000 with its activity to the
     * handler and touches no views.
     */
    class InterstitialTimerTask extends TimerTask {
        private Activity activity;

        private InterstitialTimerTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            Message msg = new Message();
            msg.what = 1000;
            msg.obj = activity;
            handler.sendMessage(msg);
        }
    }

    /**
     * Same as the interstitial task, but posts message 1001.
     */
    class BannerTimerTask extends TimerTask {
        private Activity activity;

        private BannerTimerTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            Message msg = new Message();
            msg.what = 1001;
            msg.obj = activity;
            handler.sendMessage(msg);
        }
    }
}
