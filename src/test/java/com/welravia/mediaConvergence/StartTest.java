/*
 * Robolectric tests of start-up and shutdown. The first follows the launcher path through
 * Launch.reactview() and checks the application class and channel, the secure splash window, the
 * push notification builder, the launch image, the three native modules and which activity the
 * React context holds. The second builds ReactviewActivity instances directly to check when the
 * process is killed.
 */
package com.welravia.mediaConvergence;

import android.content.Intent;
import android.os.Process;
import android.view.View;
import android.view.WindowManager;

import com.app.ffcs.pkg.communication.CommModule;
import com.app.ffcs.pkg.location.LocationModule;
import com.welravia.mediaConvergence.app.FFApplication;
import com.welravia.mediaConvergence.pkg.orientation.DouYinModule;
import com.welravia.mediaConvergence.view.ReactviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherStartsReactViewWithModules() throws Exception {
        ReactviewActivity screen = Launch.reactview();

        assertTrue(RuntimeEnvironment.getApplication() instanceof FFApplication);
        assertEquals("official", FFApplication.getChannelId());
        // FLAG_SECURE is tested as one bit of the splash window's flags.
        assertTrue((Launch.splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        // The splash must finish once it has started the next screen.
        assertTrue(Launch.splash.isFinishing());
        assertEquals(R.layout.customer_notitfication_layout, JPushInterface.BUILDERS.get(1).layoutId);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.img_luanch).getVisibility());
        assertNotNull(Launch.module(CommModule.class));
        assertNotNull(Launch.module(LocationModule.class));
        assertNotNull(Launch.module(DouYinModule.class));
        // ReactActivity.onResume hands the screen to the instance manager, which makes it the
        // React context's current activity.
        assertSame(screen, Launch.reactContext().getCurrentActivity());
    }

    @Test
    public void onlyLeavingTheLastScreenEndsTheProcess() {
        ActivityController<ReactviewActivity> screen = Robolectric.buildActivity(ReactviewActivity.class).setup();
        // Recreating the screen destroys and re-creates it, and the later assertion shows that
        // this alone does not kill the process.
        screen.recreate();
        ActivityController<ReactviewActivity> second = Robolectric.buildActivity(ReactviewActivity.class,
                new Intent().addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT));
        shadowOf(second.get()).setIsTaskRoot(false);
        // An instance brought to the front that is not the task root finishes during onCreate.
        assertTrue(second.create().get().isFinishing());
        second.destroy();
        // Destroying that extra instance leaves the process alive.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        screen.pause().stop().destroy();
        // Only destroying the last remaining screen kills the process.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
