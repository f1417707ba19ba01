package com.welravia.mediaConvergence;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactContext;
import com.welravia.mediaConvergence.app.FFApplication;
import com.welravia.mediaConvergence.view.ReactviewActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import static org.robolectric.Shadows.shadowOf;

/** Starts the app as the launcher does and reaches what JS would see. */
public class Launch {
    /**
     * Set by reactview() so tests can check the launcher activity after it has started the next
     * screen.
     */
    public static Activity splash;

    /** Launcher intent -> the launcher activity (SplashActivity) -> the ReactviewActivity it starts. */
    public static ReactviewActivity reactview() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start and resume, so the launcher must have started its next
        // activity by then.
        splash = Robolectric.buildActivity(launcher, launch).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        return Robolectric.buildActivity(ReactviewActivity.class, next).setup().get();
    }

    public static ReactContext reactContext() {
        // Null until a ReactRootView has started the React application.
        return FFApplication.getInstance().getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
    }

    /** The module of the given class that the app's React host created. */
    public static <T extends NativeModule> T module(Class<T> type) {
        return reactContext().getNativeModule(type);
    }

    /** What JS's callback receives, waiting for background threads and the main looper. */
    static Object answer(JsCall call) throws Exception {
        CompletableFuture<Object> answer = new CompletableFuture<>();
        // Only the first argument of the first invocation is kept.
        call.with(args -> answer.complete(args[0]));
        // At most 500 rounds of 10 ms, about five seconds, for work on other threads.
        for (int i = 0; i < 500 && !answer.isDone(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A missing answer gives the string "no answer" instead of blocking, so the assertion
        // fails with that text.
        return answer.getNow("no answer");
    }

    /** What reached JS: the calls logged by the React stand-in. */
    public static List<String> js() {
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ReactNativeJS")) calls.add(item.msg);
        return calls;
    }

    interface JsCall {
        void with(Callback callback) throws Exception;
    }
}
