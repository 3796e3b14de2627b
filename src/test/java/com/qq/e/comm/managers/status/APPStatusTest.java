/*
 * Checks APPStatus against Robolectric's default package. The given id comes back as it was
 * passed, while the name and version come from the package manager. The version turns null once
 * that package can no longer be found.
 */
package com.qq.e.comm.managers.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.callevex.sdkcore.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class APPStatusTest {

    @Test
    public void reportsTheInstalledAppAndNoVersionWhenTheLookupFails() {
        Context app = RuntimeEnvironment.getApplication();
        APPStatus status = new APPStatus(Constant.APPID, app);
        assertEquals(Constant.APPID, status.getAPPID());
        assertEquals("com.example.android.app", status.getAPPName());
        assertEquals("1.0", status.getAPPVersion());

        // Removing the package makes the version lookup fail, and getAPPVersion then returns null
        // instead of throwing.
        shadowOf(app.getPackageManager()).removePackage("com.example.android.app");
        assertNull(status.getAPPVersion());
    }
}
