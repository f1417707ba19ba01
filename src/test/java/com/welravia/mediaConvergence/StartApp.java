package com.welravia.mediaConvergence;

import android.app.Activity;
import android.view.View;

import com.welravia.mediaConvergence.app.FFApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app as a launcher would and prints what the first screen shows. Not part of the test
 * run: mvn test -Dtest=StartApp (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    /**
     * Prints only and asserts nothing, so it cannot fail on what it reports.
     */
    @Test
    public void start() throws Exception {
        Activity screen = Launch.reactview();
        System.out.println("== " + screen.getString(R.string.app_name) + " ==");
        System.out.println("launcher: " + Launch.splash.getClass().getSimpleName() + " -> " + screen.getClass().getSimpleName());
        View luanch = screen.findViewById(R.id.img_luanch);
        System.out.println("launch image: " + (luanch.getVisibility() == View.VISIBLE ? "shown" : "hidden"));
        System.out.println("channel id: " + FFApplication.getChannelId());
        // The React host logs the JS bundle with its native modules, then the application it runs.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ReactNative")) {
            System.out.println("react host: " + item.msg);
        }
    }
}
