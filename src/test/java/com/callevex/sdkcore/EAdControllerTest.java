/*
 * Checks the native ad card built by the factory's controller. Its button label follows the ad's
 * download status and progress, its image is the one the ad served, and its close button removes
 * it. With no network, nothing is attached.
 */
package com.callevex.sdkcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.widget.Button;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EAdControllerTest {

    private static String label(Activity act) {
        // View id 1001 is the card's download button. Its text is the status label that the test
        // checks.
        return ((Button) act.findViewById(1001)).getText().toString();
    }

    @Test
    public void nativeAdCardFollowsTheDownloadAndCloses() {
        Activity game = CoreADManagerTest.game();
        ControllerFactory.getControllerFactory().getController(game).showNativeAd(game);
        CoreADManagerTest.idle();
        assertEquals("点击下载", label(game));
        // The ad's own image has taken the place of the 96 px ic_launcher.png.
        ImageView image = game.findViewById(1000);
        assertEquals(64, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());

        game.findViewById(1001).performClick();
        assertEquals("下载中", label(game));
        // A click sets status 4, and progress then rises by 25 every 500 ms, so after 1 s it is
        // 50. At 2 s it reaches 100 and the status becomes 8, so the further 2 s wait shows the
        // install label.
        CoreADManagerTest.wait(1);
        assertEquals("下载中50%", label(game));
        CoreADManagerTest.wait(2);
        assertEquals("安装", label(game));

        // View id 1002 closes the card, and the button goes with it.
        game.findViewById(1002).performClick();
        assertNull(game.findViewById(1001));
    }

    @Test
    public void noNativeAdAttachesNoCard() {
        CoreADManagerTest.noNetwork();
        Activity game = CoreADManagerTest.game();
        ControllerFactory.getControllerFactory().getController(game).showNativeAd(game);
        CoreADManagerTest.idle();
        assertNull(game.findViewById(1001));
    }
}
