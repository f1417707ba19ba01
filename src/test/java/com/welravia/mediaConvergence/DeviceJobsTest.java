/*
 * Robolectric tests for device-facing native code: location answers from LocationModule; the alarm
 * sound, torch, dialing and screen brightness from DouYinModule; share keys and result forwarding
 * in the React activity; and the crash handler. Pool replaces the SoundPool shadow to record pause
 * and release. A default uncaught-exception handler, set before the class runs, collects what the
 * crash handler passes on. Every test except the crash one launches the React activity first.
 */
package com.welravia.mediaConvergence;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraManager;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Looper;

import com.app.ffcs.app.CrashHandler;
import com.app.ffcs.pkg.location.LocationModule;
import com.facebook.react.bridge.Callback;
import com.umeng.socialize.PlatformConfig;
import com.welravia.mediaConvergence.pkg.orientation.DouYinModule;
import com.welravia.mediaConvergence.view.ReactviewActivity;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCameraManager;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSoundPool;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.CALL_PHONE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Config makes Pool the SoundPool shadow for every test in this class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceJobsTest.Pool.class)
public class DeviceJobsTest {
    /** SoundPool's pause and release are native; this records them. */
    @Implements(SoundPool.class)
    public static class Pool extends ShadowSoundPool {
        /**
         * The pool that last loaded a sound, so a test can inspect the playbacks of the pool the
         * module made.
         */
        static Pool last;
        /**
         * Static, so it spans tests; the alarm test clears it before use.
         */
        static List<String> calls = new ArrayList<>();

        @Implementation
        protected int load(Context context, int resId, int priority) {
            last = this;
            // Delegates so that the stock shadow still tracks loads and playbacks.
            return super.load(context, resId, priority);
        }

        @Implementation
        protected void pause(int streamId) {
            calls.add("pause " + streamId);
        }

        @Implementation
        protected void native_release() {
            // Recorded in call order together with pauses, which lets the test prove that release
            // came after pause.
            calls.add("release");
        }
    }

    /**
     * Static because the handler is set once per class; the crash test clears it first.
     */
    static List<Throwable> handedOn = new ArrayList<>();
    final List<Object> got = new ArrayList<>();
    /**
     * Stores each callback's first argument; JUnit makes a new instance per test, so got starts
     * empty each time.
     */
    final Callback cb = args -> got.add(args[0]);

    @BeforeClass
    public static void beforeApp() {
        // Set before the application starts, so that the app's crash handler, as the crash test
        // expects, passes exceptions on to it.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn.add(e));
    }

    static Location fix(double lat, double lon) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        l.setTime(System.currentTimeMillis());
        return l;
    }

    @Test
    public void locationAnswersConvertedCachedThenDeliveredRawFix() throws Exception {
        Launch.reactview();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION);
        ShadowLocationManager lm = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        lm.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // A last known location at 39.9, 116.4 lies inside the conversion bounds, so the answer is
        // expected shifted to about 39.90140 and 116.40624, with longitude under the key log.
        lm.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(39.9, 116.4));
        LocationModule module = Launch.module(LocationModule.class);
        module.checkLocationPermission(null, cb);
        JSONObject json = new JSONObject((String) got.get(0));
        assertEquals(39.90140, json.getDouble("lat"), 1e-5);
        assertEquals(116.40624, json.getDouble("log"), 1e-5);

        // With no last location the module answers nothing at once, so got stays at one entry
        // until an update arrives.
        lm.setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        module.checkLocationPermission(null, cb);
        assertEquals(1, got.size());
        // 48.85, 2.35 lies outside the bounds, so the delivered location comes back unconverted.
        lm.simulateLocation(fix(48.85, 2.35));
        // Idling the main looper delivers the pending location update to the module's listener.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("{\"lat\":48.85,\"log\":2.35}", got.get(1));
    }

    @Test
    public void locationErrorsWithoutActivityOrPermission() throws Exception {
        Activity activity = Launch.reactview();
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(ACCESS_FINE_LOCATION);
        LocationModule module = Launch.module(LocationModule.class);
        module.checkLocationPermission(null, cb);
        // Denied permission makes the module ask the activity for fine location; answering -1, the
        // denied code, returns an error through the same callback.
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertArrayEquals(new String[]{ACCESS_FINE_LOCATION}, asked);
        activity.onRequestPermissionsResult(LocationModule.REQUEST_PERMISSIONS_FOR_LOCATION, asked, new int[]{-1});
        // With no current activity the next call fails at once with its own error, so got holds
        // both errors in order.
        Launch.reactContext().setCurrentActivity(null);
        module.checkLocationPermission(null, cb);
        assertEquals("[{error=Permissions weren't granted}, {error=can't find current Activity}]", got.toString());
    }

    @Test
    public void alarmSoundLoadsPlaysLoopingPausesReleasesAndReloads() throws Exception {
        Activity activity = Launch.reactview();
        DouYinModule module = Launch.module(DouYinModule.class);
        Pool.calls.clear();
        module.onLoadSound("alarm", cb);
        assertEquals("alarm", got.get(0));
        // Loading answers with the key and is expected to set the music volume to 6.
        assertEquals(6, ((AudioManager) activity.getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC));
        module.playSound(cb);
        // A loop value of -1 repeats without end, so the alarm plays until paused.
        assertEquals(-1, Pool.last.getResourcePlaybacks(R.raw.warn).get(0).loop);
        module.pauseSound();
        module.releaseSound();
        // After release, the next load must build a new pool, which Pool.last then points to; the
        // recorded calls show stream 1 paused, then one release.
        module.onLoadSound("alarm", cb);
        module.playSound(cb);
        assertTrue(Pool.last.wasResourcePlayed(R.raw.warn));
        assertEquals(Arrays.asList("pause 1", "release"), Pool.calls);
    }

    @Test
    public void flashlightTurnsTorchOnAndOff() throws Exception {
        ShadowCameraManager camera = shadowOf((CameraManager) Launch.reactview().getSystemService(Context.CAMERA_SERVICE));
        // Adds camera id 0 so that the torch has a camera to target.
        camera.addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        DouYinModule module = Launch.module(DouYinModule.class);
        // initFlash runs before the torch calls, whose effects the assertions read back from the
        // shadow.
        module.initFlash();
        module.openFlash();
        assertTrue(camera.getTorchMode("0"));
        module.closeFlash();
        assertFalse(camera.getTorchMode("0"));
    }

    @Test
    public void callTelAsksPermissionThenDials() throws Exception {
        Activity activity = Launch.reactview();
        DouYinModule module = Launch.module(DouYinModule.class);
        shadowOf(activity.getApplication()).denyPermissions(CALL_PHONE);
        // Even with CALL_PHONE denied, the module requests it and still opens the dialer.
        module.callTel("10086");
        assertArrayEquals(new String[]{CALL_PHONE}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertEquals(Intent.ACTION_DIAL, shadowOf(activity).getNextStartedActivity().getAction());
        shadowOf(activity.getApplication()).grantPermissions(CALL_PHONE);
        // Once the permission is granted, the result is still ACTION_DIAL with a tel: uri, not a
        // direct call.
        module.callTel("10086");
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());
    }

    @Test
    public void screenBrightnessRaisedAndRestored() throws Exception {
        Activity activity = Launch.reactview();
        DouYinModule module = Launch.module(DouYinModule.class);
        float before = activity.getWindow().getAttributes().screenBrightness;
        module.setScreen();
        // 250 of 255 is about 0.98; setScreenNomal must restore the exact value read before.
        assertEquals(250 / 255f, activity.getWindow().getAttributes().screenBrightness, 1e-6);
        module.setScreenNomal();
        assertEquals(before, activity.getWindow().getAttributes().screenBrightness, 0);
    }

    @Test
    public void shareSdkGetsKeysAndActivityResults() throws Exception {
        ReactviewActivity activity = Launch.reactview();
        // Launching the activity is expected to register each platform's id and key from string
        // resources.
        assertArrayEquals(new String[]{activity.getString(R.string.wxId), activity.getString(R.string.wxKey)}, PlatformConfig.KEYS.get("weixin"));
        assertArrayEquals(new String[]{activity.getString(R.string.qqId), activity.getString(R.string.qqKey)}, PlatformConfig.KEYS.get("qq"));
        assertEquals(activity.getString(R.string.wbId), PlatformConfig.KEYS.get("sina")[0]);
        assertEquals(activity.getString(R.string.wbKey), PlatformConfig.KEYS.get("sina")[1]);
        // Results are forwarded to the share API, seen as a log line with request code 7 and
        // RESULT_CANCELED, which is 0.
        activity.onActivityResult(7, Activity.RESULT_CANCELED, null);
        assertEquals("onActivityResult 7 0", ShadowLog.getLogsForTag("UMShareAPI").get(0).msg);
    }

    @Test
    public void crashHandlerWritesFileAndHandsOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Throwable boom = new IllegalStateException("boom");
        handedOn.clear();
        // Calling the current default handler directly acts as an uncaught crash without ending
        // the test thread.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), boom);
        // The handler must write the exception into crash.log in the files folder and pass the
        // same throwable on exactly once.
        String log = new String(Files.readAllBytes(new File(app.getFilesDir(), "crash.log").toPath()));
        assertTrue(log.contains("IllegalStateException: boom"));
        assertEquals(Arrays.asList(boom), handedOn);
    }
}
