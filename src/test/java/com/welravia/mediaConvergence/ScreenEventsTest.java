/*
 * Robolectric tests that launch the app into ReactviewActivity before each test and check what
 * reaches JS from several sources: RxBus events, scan results, Douyin sign-in and the two TTS
 * paths. JS calls are read back as "ReactNativeJS" log lines through Launch.js(). The io-scheduler
 * hook is set before the launch and reset after each test. The scan helper plays the camera's part
 * by handing ScanActivity a synthetic frame, then passes the activity's result back to the screen.
 */
package com.welravia.mediaConvergence;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.webkit.WebView;

import com.app.ffcs.model.RNEvent;
import com.app.ffcs.model.WebEvent;
import com.app.ffcs.pkg.communication.CommModule;
import com.app.ffcs.rxjava.RxBus;
import com.app.ffcs.rxview.RxWebDialog;
import com.app.ffcs.scan.zbar.ScanActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.welravia.mediaConvergence.douyinapi.DouYinEntryActivity;
import com.welravia.mediaConvergence.pkg.orientation.DouYinModule;
import com.welravia.mediaConvergence.view.ReactviewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Collections;
import java.util.HashSet;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static android.app.Activity.RESULT_OK;
import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScreenEventsTest {
    /**
     * Preview size and QR size are the same 240x240, so each pixel of the encoded matrix maps to
     * exactly one luma byte of the frame.
     */
    static final int W = 240, H = 240;
    static final String URL = "http://127.0.0.1/s?id=7";
    ReactviewActivity screen;

    @Before
    public void start() throws Exception {
        // ReactviewActivity subscribes on the io scheduler: make that immediate so no event is missed
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        screen = Launch.reactview();
    }

    @After
    public void reset() {
        // RxJavaHooks are static, so the immediate io scheduler would otherwise stay in place for
        // later tests in the same JVM.
        RxJavaHooks.reset();
    }

    static void idle() {
        // Runs the tasks already due on the main looper without advancing the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    int luanch() {
        return screen.findViewById(R.id.img_luanch).getVisibility();
    }

    @Test
    public void launchImageHiddenByJsOrAfterSixSeconds() throws Exception {
        assertEquals(VISIBLE, luanch());
        // The clock moves to 5900 ms, then 100 ms more reaches exactly 6000 ms, the first point
        // where the image is expected to be gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5900));
        assertEquals(VISIBLE, luanch());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(GONE, luanch());

        // A fresh screen shows the image again, so this half checks that the JS call alone hides
        // it, without any time passing.
        screen = Launch.reactview();
        Launch.module(CommModule.class).hideLuanch();
        idle();
        assertEquals(GONE, luanch());
    }

    @Test
    public void onlyNamedEventsReachJs() {
        // The double-brace subclass puts playStuta=9 into the event. Only the WINDOWTTS event
        // should produce a JS emit, renamed WINDOWTTS_STUTA. Comparing as a set also lets a
        // repeated identical emit pass.
        RxBus.getInstance().post(new RNEvent("WINDOWTTS") {{ put("playStuta", 9); }});
        RxBus.getInstance().post(new RNEvent("hideLuanch"));
        RxBus.getInstance().post(new RNEvent("other"));
        idle();
        assertEquals(Collections.singleton("RCTDeviceEventEmitter.emit[WINDOWTTS_STUTA, {playStuta=9}]"), new HashSet<>(Launch.js()));
    }

    /** Feeds the ScanActivity started for requestCode a frame with text's QR code (or none) and returns its result to screen. */
    ScanActivity scan(int requestCode, String text) throws Exception {
        // If nothing was started for a result, started is null and the next line throws.
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, started.intent).setup().get();
        // The activity's camera field is read by reflection so the test can set its preview size
        // and fire its preview callback.
        Camera camera = ReflectionHelpers.getField(scan, "camera");
        camera.getParameters().setPreviewSize(W, H);
        // A YUV 4:2:0 frame holds W*H luma bytes plus half that again for chroma: 57600 + 28800 =
        // 86400. With text null it stays all zero, a uniform frame with no code in it.
        byte[] yuv = new byte[W * H * 3 / 2];
        if (text != null) {
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, W, H);
            // Byte i is column i % W and row i / W, so i = 241 is cell (1, 1). Dark modules become
            // luma 0 and light ones 255.
            for (int i = 0; i < W * H; i++) yuv[i] = (byte) (m.get(i % W, i / W) ? 0 : 255);
        }
        shadowOf(camera).invokePreviewCallback(yuv);
        // Robolectric does not route the result back by itself. It is handed to the screen only
        // when the scan activity is finishing.
        if (scan.isFinishing()) shadowOf(screen).receiveResult(started.intent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        idle();
        return scan;
    }

    @Test
    public void scanFromJsOpensWebDialog() throws Exception {
        CommModule comm = Launch.module(CommModule.class);
        comm.openScanView();
        // A frame without a code leaves the scanner open, and a second request still uses request
        // code 1.
        assertFalse(scan(1, null).isFinishing());
        comm.openScanView();
        ScanActivity scan = scan(1, URL);
        assertEquals(RESULT_OK, shadowOf(scan).getResultCode());
        assertEquals(URL, shadowOf(scan).getResultIntent().getStringExtra("scan_result"));
        // Expects the web dialog to be the screen's first fragment.
        RxWebDialog dialog = (RxWebDialog) screen.getFragmentManager().getFragments().get(0);
        assertEquals(URL, shadowOf((WebView) dialog.getView()).getLastLoadedUrl());
    }

    @Test
    public void scanFromEventAnswersOnRxBus() throws Exception {
        List<Object> got = new ArrayList<>();
        // Records each WebEvent as "op:content" so the answer can be compared as a single string.
        Subscription sub = RxBus.getInstance().tObservable(WebEvent.class).subscribe(e -> got.add(e.getOp() + ":" + e.get("content")));
        RxBus.getInstance().post(new RNEvent("EVENT_SCAN"));
        idle();
        // An event-started scan uses request code 13003. Its answer goes back on RxBus rather than
        // to JS, which the empty JS log confirms.
        scan(13003, "hello scan");
        // Unsubscribing before the assertions keeps later events out of the list.
        sub.unsubscribe();
        assertEquals(Collections.singletonList("EVENT_SCAN_CALLBACK:hello scan"), got);
        assertTrue(Launch.js().isEmpty());
    }

    @Test
    public void douyinAuthCodeReachesJs() {
        Launch.module(DouYinModule.class).authDYLogin();
        // The first DouYinOpenApi log line records the authorize request, and the test requires
        // the user_info scope in it.
        assertTrue(ShadowLog.getLogsForTag("DouYinOpenApi").get(0).msg.contains("scope=user_info"));
        // Simulates Douyin returning to the entry activity with an authCode extra, which should be
        // re-emitted to JS as DouyingAultCode.
        Intent back = new Intent().setClassName(screen, DouYinEntryActivity.class.getName()).putExtra("authCode", "abc");
        Robolectric.buildActivity(DouYinEntryActivity.class, back).setup();
        idle();
        assertTrue(Launch.js().contains("RCTDeviceEventEmitter.emit[DouyingAultCode, {authCode=abc}]"));
    }

    @Test
    public void cloudTts() throws Exception {
        CommModule comm = Launch.module(CommModule.class);
        // Launch.answer polls up to 500 times at 10 ms, about 5 s. A timeout yields "no answer",
        // which fails this comparison.
        assertEquals("END", Launch.answer(cb -> comm.playCloundTTS("hi", "xiaokun", cb)));
        comm.pauseCloundTTS();
        comm.resumeCloundTTS();
        comm.stopCloundTTS();
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TTSPlayer")) events.add(item.msg);
        // Only the last three TTSPlayer lines are compared, since playback of "hi" logs earlier
        // entries.
        assertEquals(asList("PAUSE", "RESUME", "END"), events.subList(events.size() - 3, events.size()));
    }

    @Test
    public void windowsTts() throws Exception {
        BlockingQueue<Object> answers = new LinkedBlockingQueue<>();
        CommModule comm = Launch.module(CommModule.class);
        comm.initWindowsTTS("key", "secret");
        comm.playWindowsTTS("hi", args -> answers.add(args[0]));
        // Waits up to 5 s for the background answer. A timeout gives null and fails the assertion.
        assertEquals(2, answers.poll(5, TimeUnit.SECONDS));
        Thread.sleep(100);
        idle();
        // After more time and a main-looper pass, the play callback must not have answered a
        // second time.
        assertTrue(answers.isEmpty());
        assertTrue(Launch.js().containsAll(asList("RCTDeviceEventEmitter.emit[WINDOWTTS_STUTA, {playStuta=1}]",
                "RCTDeviceEventEmitter.emit[WINDOWTTS_STUTA, {playStuta=2}]")));
        comm.stopWindowsTT(args -> answers.add(args[0]));
        comm.closWindowsTT(args -> answers.add(args[0]));
        // The queue is empty at this point, so it holds only the stop answer 3 followed by the
        // close answer 4, in call order.
        assertEquals(asList(3, 4), new ArrayList<>(answers));
    }
}
