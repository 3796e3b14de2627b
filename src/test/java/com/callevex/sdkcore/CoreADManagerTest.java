/*
 * Robolectric tests that reach CoreADManager only through the application's lifecycle forwarding
 * and its dispatchKeyEvent and adTrigger entry points. Each result is judged by what shows on
 * screen: children of the content view for the splash and the banner, and shown dialogs for
 * interstitials and the exit prompt. The ad classes serve an ad whenever a network is connected,
 * so noNetwork is how a test reaches the no-ad path. The other sdkcore tests also use the static
 * helpers here.
 */
package com.callevex.sdkcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.callevex.bridge.BridgeApplication;
import com.callevex.bridge.LoadingAcitivty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Ads as BridgeApplication joins the manager. Every resumed game activity starts timers
 * that go on into later tests, so dialogs are counted over this test's activity only.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreADManagerTest {

    /** A game activity that no other test resumes, so that their timers don't take its turn. */
    public static class GameActivity extends Activity {
    }

    /**
     * Runs every task already due on the main looper without moving its clock. ADServer posts its
     * answers with a 0 ms delay, so one idle delivers them.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Moves the main looper's clock forward and runs the tasks that fall due. The 5 s splash
     * countdown therefore passes at once.
     */
    static void wait(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * With no active network, ADServer answers each request with noAD instead of an ad.
     */
    static void noNetwork() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /**
     * Robolectric's setup runs create, start and resume, so the manager receives all three
     * callbacks for this plain Activity.
     */
    static Activity game() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static CoreADManager manager() {
        return ((BridgeApplication) RuntimeEnvironment.getApplication()).getCoreADManager();
    }

    private static ViewGroup content(Activity act) {
        return act.findViewById(android.R.id.content);
    }

    /**
     * A Dialog wraps the activity in a ContextThemeWrapper, so its base context is compared with
     * the activity by identity. This leaves out dismissed dialogs and dialogs over other
     * activities, such as those raised by timers from earlier tests.
     */
    private static List<Dialog> dialogsOver(Activity act) {
        List<Dialog> over = new ArrayList<Dialog>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && ((ContextWrapper) dialog.getContext()).getBaseContext() == act) {
                over.add(dialog);
            }
        }
        return over;
    }

    @Test
    public void splashShowsOverTheLoadingActivityAndFinishesItWhenDismissed() {
        Activity loading = Robolectric.buildActivity(LoadingAcitivty.class).setup().get();
        // After setup, the served splash is already the content view's only child.
        assertEquals(1, content(loading).getChildCount());
        assertFalse(loading.isFinishing());
        // When the 5 s countdown ends, the ad view is removed and the activity is set to finish.
        wait(5);
        assertEquals(0, content(loading).getChildCount());
        assertTrue(loading.isFinishing());
    }

    @Test
    public void noSplashFinishesTheLoadingActivityAtOnce() {
        noNetwork();
        Activity loading = Robolectric.buildActivity(LoadingAcitivty.class).setup().get();
        // With no ad, the content view stays empty and the activity is already finishing when
        // setup returns.
        assertEquals(0, content(loading).getChildCount());
        assertTrue(loading.isFinishing());
    }

    @Test
    public void gameActivityGetsAnInterstitialTenSecondsAfterResumeAndNoneOncePaused() throws InterruptedException {
        // This instance is paused before the second is resumed, so its timer must show nothing
        // over it.
        Activity paused = Robolectric.buildActivity(GameActivity.class).setup().pause().get();
        Activity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        // The wait uses real time, not looper time. After 9 s there is no dialog yet, and the loop
        // then polls 40 times at 100 ms, so the interstitial must appear between about 9 s and 13
        // s after the resume.
        Thread.sleep(9000);
        idle();
        assertTrue(dialogsOver(game).isEmpty());
        for (int i = 0; i < 40 && dialogsOver(game).isEmpty(); i++) {
            Thread.sleep(100);
            idle();
        }
        assertEquals(1, dialogsOver(game).size());
        assertTrue(dialogsOver(paused).isEmpty());
    }

    @Test
    public void gameActivityGetsTheBannerAtOnce() throws InterruptedException {
        // Past the banner gap of the game activities that earlier tests resumed.
        wait(420);
        // Polls 40 times at 50 ms, about 2 s of real time, for the banner to become the content
        // view's only child.
        Activity game = game();
        for (int i = 0; i < 40 && content(game).getChildCount() == 0; i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals(1, content(game).getChildCount());
    }

    @Test
    public void backKeyAsksToExitOverAnInterstitial() {
        Activity game = game();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // A back key ACTION_DOWN is consumed, so the call returns true.
        assertTrue(manager().dispatchKeyEvent(back, game));
        idle();
        List<Dialog> shown = dialogsOver(game);
        // Two dialogs show over the game: first the exit AlertDialog in shown order, then an
        // interstitial that is a plain Dialog.
        assertEquals(2, shown.size());
        AlertDialog exit = (AlertDialog) shown.get(0);
        assertFalse(shown.get(1) instanceof AlertDialog);

        // The negative button only dismisses the prompt and the activity keeps running.
        exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(exit.isShowing());
        assertFalse(game.isFinishing());

        manager().dispatchKeyEvent(back, game);
        idle();
        // The latest AlertDialog is the prompt from the second back press, and its positive button
        // finishes the game.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(game.isFinishing());
    }

    @Test
    public void otherKeysAndKeyUpAreLeftToTheGame() {
        Activity game = game();
        // A key-up event and keys other than back both return false and show nothing.
        assertFalse(manager().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK), game));
        assertFalse(manager().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU), game));
        idle();
        assertTrue(dialogsOver(game).isEmpty());
    }

    @Test
    public void onlyTheInterSceneTriggersAnInterstitial() {
        Activity game = game();
        // A scene code other than SCENE_CODE_TYPE_INTER, here 2, raises no dialog.
        manager().adTrigger(Getter.SCENE_CODE_TYPE_INTER + 1, game);
        idle();
        assertTrue(dialogsOver(game).isEmpty());
        manager().adTrigger(Getter.SCENE_CODE_TYPE_INTER, game);
        idle();
        assertEquals(1, dialogsOver(game).size());
    }

    @Test
    public void noInterstitialShowsWithoutAnAd() {
        noNetwork();
        Activity game = game();
        // The inter scene still shows nothing when the request answers noAD.
        manager().adTrigger(Getter.SCENE_CODE_TYPE_INTER, game);
        idle();
        assertTrue(dialogsOver(game).isEmpty());
    }
}
