/*
 * Robolectric tests that call CommModule's bridge methods through Launch.answer, which runs a call
 * with a callback and returns the value given to it. They check the crypto and hex helpers against
 * independent JDK decryption, lookups from resources and the app, cache sizing and clearing, and
 * window flags. They also cover multipart uploads to a MockWebServer and plugin updates, from the
 * server response to the bundle file the React host loads. start runs before every test to get the
 * activity and module.
 */
package com.welravia.mediaConvergence;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;
import android.view.View;

import com.app.ffcs.cache.VideoCache;
import com.app.ffcs.manager.PluginManager;
import com.app.ffcs.model.PluginStoreModel;
import com.app.ffcs.pkg.communication.CommModule;
import com.app.ffcs.service.DownloadPluginService;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.welravia.mediaConvergence.app.FFApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static com.welravia.mediaConvergence.Launch.answer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CommModuleTest {
    private Activity screen;
    private CommModule comm;

    @Before
    public void start() throws Exception {
        screen = Launch.reactview();
        comm = Launch.module(CommModule.class);
    }

    /**
     * Decrypts with the plain JDK cipher to check the module's 3DES output independently;
     * Arrays.copyOf zero-pads or cuts the key to 24 bytes as DESUtil.encode does, and Base64 flag
     * 0 is DEFAULT.
     */
    private static String decrypt3DES(Object cipherText, byte[] key) throws Exception {
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Arrays.copyOf(key, 24), "DESede"));
        return new String(cipher.doFinal(Base64.decode((String) cipherText, 0)), StandardCharsets.UTF_8);
    }

    @Test
    public void encodesAndEncrypts() throws Exception {
        String text = "媒体融合 text";
        // The well-known MD5 of "abc", which also pins the digest to lower-case hex.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", answer(cb -> comm.MD5Encryp("abc", cb)));
        Object hex = answer(cb -> comm.stringToHex(text, cb));
        // Only the prefix is fixed: the first character encodes to three UTF-8 bytes, written in
        // upper case.
        assertEquals("E5AA92", ((String) hex).substring(0, 6));
        assertEquals(text, answer(cb -> comm.hexToString((String) hex, cb)));
        assertEquals("YWJj", answer(cb -> comm.stringToBase64("abc", cb)));

        // No fixed ciphertext is expected for SM4; the output must differ from the input and
        // decrypt back to it.
        Object sm4 = answer(cb -> comm.SM4Encryp(text, cb));
        assertNotEquals(text, sm4);
        assertEquals(text, answer(cb -> comm.SM4Decrypt((String) sm4, cb)));

        Object des = answer(cb -> comm.stringTo3DES(text, "secret", cb));
        Object desSha1 = answer(cb -> comm.stringTo3DESSha1(text, "secret", cb));
        // 3DES in ECB with one key is deterministic, so a second run matches, while the SHA-1 key
        // derivation must give different output.
        assertEquals(des, answer(cb -> comm.stringTo3DES(text, "secret", cb)));
        assertNotEquals(des, desSha1);
        assertEquals(text, decrypt3DES(des, "secret".getBytes(StandardCharsets.UTF_8)));
        // Rebuilds encodeSha1's key by hand: the 20-byte digest, then its first 4 bytes again at
        // offsets 20 to 23.
        byte[] sha1 = MessageDigest.getInstance("SHA-1").digest("secret".getBytes(StandardCharsets.UTF_8));
        byte[] key = Arrays.copyOf(sha1, 24);
        System.arraycopy(sha1, 0, key, 20, 4);
        assertEquals(text, decrypt3DES(desSha1, key));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void answersFromResourcesAndTheApp() throws Exception {
        assertEquals("c_official", answer(cb -> comm.getMeta("UMENG_CHANNEL", cb)));
        assertEquals("android.resource://com.welravia.mediaConvergence/drawable/luanch_image",
                answer(cb -> comm.imageToUri("luanch_image", cb)));
        // tintDrawable answers with the path of a saved image; native graphics mode lets pixel (5,
        // 5) be decoded and compared with pure red.
        Object png = answer(cb -> comm.tintDrawable("luanch_image", "#FF0000", "tinted", cb));
        byte[] saved = Files.readAllBytes(new File((String) png).toPath());
        assertEquals(Color.RED, BitmapFactory.decodeByteArray(saved, 0, saved.length).getPixel(5, 5));
        String ip = (String) answer(comm::getIpAddress);
        // No fixed address can be expected, so either an empty string or a dotted IPv4 outside
        // 127.x passes; these are the two shapes PhoneUtils.getIpAddress returns.
        assertTrue(ip.isEmpty() || ip.matches("\\d+\\.\\d+\\.\\d+\\.\\d+") && !ip.startsWith("127."));
        assertEquals("处理结果：x", answer(cb -> comm.rnCallNativeFromCallback("x", cb)));
        assertEquals("处理结果：y", answer(cb -> comm.rnCallNativeFromPromise("y", cb::invoke)));
        assertEquals("我是常量，传递给RN", comm.getConstants().get("Constant"));
        comm.nativeCallRn("{\"a\":1}");
        // Launch.js records what was sent to JavaScript, so the event name and the raw JSON string
        // are checked there.
        assertTrue(Launch.js().contains("RCTDeviceEventEmitter.emit[nativeCallRn, {\"a\":1}]"));
        WritableMap video = Arguments.createMap();
        // A ratio of 1.5 must mark the cached video as vertical and be kept as given.
        video.putDouble("ratio", 1.5);
        comm.setVideoCache(video);
        assertTrue(VideoCache.getInstance().isVertical());
        assertEquals(1.5, VideoCache.getInstance().getRatio(), 0);
        comm.MiniProgram("wxapp", "gh_123", "pages/index");
        assertTrue(ShadowLog.getLogsForTag("IWXAPI").get(0).msg.contains("gh_123 pages/index"));
    }

    @Test
    public void cacheSizeAndClears() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File internal = write(new File(screen.getCacheDir(), "a"), 1024);
        File web = write(new File(screen.getCacheDir(), "webviewCache/w"), 10);
        File external = write(new File(screen.getExternalCacheDir(), "b"), 1014);
        // 1024 + 10 + 1014 bytes make 2048, shown as "2.00KB", so the total counts the internal
        // cache, its webviewCache folder and the external cache.
        assertEquals("2.00KB", answer(comm::getTotalCacheSize));
        // Each clear is checked for its scope: clearWebCache removes only webviewCache, cleaCache
        // removes the internal cache but not the external one, and clearAllCache removes the rest,
        // leaving a total shown as "0K".
        comm.clearWebCache();
        assertFalse(web.exists());
        assertTrue(internal.exists());
        comm.cleaCache();
        assertFalse(internal.exists());
        assertTrue(external.exists());
        comm.clearAllCache();
        assertFalse(external.exists());
        assertEquals("0K", answer(comm::getTotalCacheSize));
    }

    @Test
    public void themeAndStatusBarChangeTheWindow() {
        View decor = screen.getWindow().getDecorView();
        // The gray theme shows up as a hardware layer on the decor view, and themSof removes it.
        comm.themGray();
        assertEquals(View.LAYER_TYPE_HARDWARE, decor.getLayerType());
        comm.themSof();
        assertEquals(View.LAYER_TYPE_NONE, decor.getLayerType());
        // The dark title sets the light-status-bar flag, which darkens the icons; the light title
        // leaves only the fullscreen and stable layout flags.
        comm.statusBarTiTledark();
        assertTrue((decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);
        comm.statusBarTiTleLight();
        assertEquals(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE, decor.getSystemUiVisibility());
    }

    @Test
    public void postMultipartSendsFieldsFilesAndToken() throws Exception {
        // Responses are served in queue order: the plain upload, then the video upload, then a
        // 500.
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("uploaded"));
        server.enqueue(new MockResponse().setBody("video ok"));
        server.enqueue(new MockResponse().setResponseCode(500));
        File a = write(new File(screen.getFilesDir(), "a.png"), 3);
        File b = write(new File(screen.getFilesDir(), "b.png"), 4);
        WritableMap options = Arguments.createMap();
        options.putString("url", server.url("/upload").toString());
        options.putString("token", "tok");
        // params is a JSON string whose files array lists file uris; each file becomes a part
        // named file, and token goes into a header.
        options.putString("params", "{\"title\":\"t1\",\"files\":[\"" + Uri.fromFile(a) + "\",\"" + Uri.fromFile(b) + "\"]}");
        assertEquals("uploaded", answer(cb -> comm.postMultipart(options, cb)));
        RecordedRequest request = server.takeRequest();
        String body = request.getBody().readUtf8();
        assertEquals("tok", request.getHeader("token"));
        assertTrue(body.contains("name=\"title\"") && body.contains("t1"));
        assertTrue(body.contains("name=\"file\"; filename=\"a.png\"") && body.contains("name=\"file\"; filename=\"b.png\""));

        options.putString("type", "video");
        assertEquals("video ok", answer(cb -> comm.postMultipart(options, cb)));
        body = server.takeRequest().getBody().readUtf8();
        assertTrue(body.contains("filename=\"a.png\"") && body.contains("video/*") && !body.contains("b.png"));
        // An HTTP error and a JSON parse error both come back through the callback as messages
        // instead of being thrown.
        assertEquals("HTTP 500 Server Error", answer(cb -> comm.postMultipart(options, cb)));
        options.putString("params", "{");
        assertEquals("End of input at character 1 of {", answer(cb -> comm.postMultipart(options, cb)));
        // Even empty options must invoke the callback with some value.
        assertNotEquals("no answer", answer(cb -> comm.postMultipart(Arguments.createMap(), cb)));
        server.shutdown();
    }

    @Test
    public void pluginUpdateDownloadsTheBundleTheHostRuns() throws Exception {
        MockWebServer server = new MockWebServer();
        // The first response names version 9 and the bundle url; the second is the bundle body.
        server.enqueue(new MockResponse().setBody("{\"version\":\"9\",\"url\":\"" + server.url("/p.bundle") + "\"}"));
        server.enqueue(new MockResponse().setBody("bundle 9"));
        PluginManager.getInstance().updatePlugin(screen, server.url("/").toString(), "official");
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent service = null;
        // The service start is polled for up to 5 s (500 × 10 ms), since it may come after
        // updatePlugin returns; the request must carry the channel as channelId.
        for (int i = 0; i < 500 && service == null; i++, Thread.sleep(10)) service = app.getNextStartedService();
        assertEquals("/plugin?channelId=official", server.takeRequest().getPath());
        assertEquals("9", service.getStringExtra("version"));

        // The captured intent is replayed into a real service; startCommand(0, 1) passes no flags
        // and start id 1.
        Robolectric.buildService(DownloadPluginService.class, service).create().startCommand(0, 1);
        PluginStoreModel store = PluginStoreModel.getPlantStoreModel(screen);
        for (int i = 0; i < 500 && store.getLatelyPlugin() == null; i++) Thread.sleep(10);
        // getJSBundleFile is protected, so reflection reads the path the host would load, and that
        // file must hold the downloaded body.
        Method bundleFile = ReactNativeHost.class.getDeclaredMethod("getJSBundleFile");
        bundleFile.setAccessible(true);
        ReactNativeHost host = FFApplication.getInstance().getReactNativeHost();
        String path = (String) bundleFile.invoke(host);
        assertEquals("bundle 9", new String(Files.readAllBytes(new File(path).toPath())));
        assertTrue(new File(path).delete());
        // Once that file is deleted, the host must return null.
        assertNull(bundleFile.invoke(host));
        server.shutdown();

        // The JS entry point starts the same service with the url as an extra.
        comm.downloadPlugin("http://127.0.0.1/x.bundle", "10");
        Intent fromJs = app.getNextStartedService();
        assertEquals(DownloadPluginService.class.getName(), fromJs.getComponent().getClassName());
        assertEquals("http://127.0.0.1/x.bundle", fromJs.getStringExtra("url"));
    }

    /**
     * Zero-filled files of exact size keep the cache totals predictable.
     */
    private static File write(File file, int size) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }
}
