/*
 * Exposes native Android operations to React Native JavaScript under the name returned by getName:
 * string encoding and cipher helpers, window theme and status-bar changes, plugin download, code
 * scanning, multipart upload, two text-to-speech engines, cache cleanup and a launch-screen
 * signal. Most methods reply through a React Callback with either a result string or an exception
 * message. The heavier conversions run in an RxJava chain subscribed on the io scheduler, so the
 * bridge thread returns at once. nativeCallRn goes the other way and pushes events to JS under
 * EVENT_NAME. The only shared field is mContext, and the methods that touch the UI act on whatever
 * getCurrentActivity returns at the time of the call.
 */
package com.app.ffcs.pkg.communication;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.Base64;
import android.view.View;

import com.app.ffcs.cache.VideoCache;
import com.app.ffcs.http.FormParams;
import com.app.ffcs.http.HttpServer;
import com.app.ffcs.model.RNEvent;
import com.app.ffcs.rxjava.RxBus;
import com.app.ffcs.scan.zbar.ScanActivity;
import com.app.ffcs.service.DownloadPluginService;
import com.app.ffcs.tts.TTSInstance;
import com.app.ffcs.tts.WindowsInterface;
import com.app.ffcs.tts.WindowsTTs;
import com.app.ffcs.utils.AppUtils;
import com.app.ffcs.utils.BPMUtils;
import com.app.ffcs.utils.CleanDataUtils;
import com.app.ffcs.utils.DESUtil;
import com.app.ffcs.utils.FileUtils;
import com.app.ffcs.utils.MathUtils;
import com.app.ffcs.utils.PhoneUtils;
import com.app.ffcs.utils.SM4Utils;
import com.app.ffcs.utils.Util;
import com.facebook.common.logging.FLog;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.sinovoice.hcicloudsdk.common.tts.TtsSynthSyllable;
import com.sinovoice.hcicloudsdk.player.PlayerEvent;
import com.sinovoice.hcicloudsdk.player.TTSPlayerListener;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The bridge creates one instance per React context, so mContext always belongs to the context
 * that registered the module.
 */
public class CommModule extends ReactContextBaseJavaModule {

    /**
     * JS finds this module by this exact string, because getName returns it.
     */
    public static final String MODULE_NAME = "CommModule";
    /**
     * JS listeners on the device event emitter must subscribe to this name to receive the payloads
     * sent by nativeCallRn.
     */
    public static final String EVENT_NAME = "nativeCallRn";

    /** Context */
    private ReactApplicationContext mContext;

    public CommModule(ReactApplicationContext reactContext) {
        super(reactContext);
        // Kept so later calls can reach resources, JS modules and utility helpers without needing
        // an activity.
        mContext = reactContext;
    }


    @Override
    public String getName() {
        return MODULE_NAME;
    }

    /**
     * 向RN发送事件
     */
    public void nativeCallRn(String json) {
         // Sends the JSON as one plain string argument, and JS has to parse it itself.
         mContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(CommModule.EVENT_NAME, json);
    }


    /**
     * 下载插件
     *
     * @param url
     */
    @ReactMethod
    public void downloadPlugin(String url,String version) {
        // Needs an activity in the foreground, because the current activity is dereferenced
        // directly here and in the other UI methods.
        Activity activity = getCurrentActivity();
        // The intent targets the application context, but the service is started through the
        // activity; url and version travel only as intent extras.
        Intent intent = new Intent(activity.getApplicationContext(), DownloadPluginService.class);
        intent.putExtra("url", url);
        intent.putExtra("version", version);
        activity.startService(intent);
    }


    @ReactMethod
    public void themGray() {
        final Activity activity = getCurrentActivity();
        // View changes must run on the UI thread, and React methods are called off it, so the work
        // is posted to the activity.
        activity.runOnUiThread(new Runnable() {
            @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
            public void run() {
                Paint paint = new Paint();
                ColorMatrix cm = new ColorMatrix();
                // A saturation of 0 maps every color to its gray luminance, so the whole window
                // renders in grayscale.
                cm.setSaturation(0);
                ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
                paint.setColorFilter(f);
                // A hardware layer on the decor view draws the whole window through this paint,
                // which applies the color filter to every child.
                activity.getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
            }
        });
    }

    @ReactMethod
    public void themSof() {
        final Activity activity = getCurrentActivity();
        activity.runOnUiThread(new Runnable() {
            @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
            public void run() {
                Paint paint = new Paint();
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
                paint.setColorFilter(f);
                // With LAYER_TYPE_NONE the layer is dropped and the paint is not used, so this
                // undoes themGray even though the same gray paint is built.
                activity.getWindow().getDecorView().setLayerType(View.LAYER_TYPE_NONE, paint);
            }
        });
    }



    /**
     * 国密算法
     */
    @ReactMethod
    public void SM4Encryp(String text, Callback callback) {
        // The text is turned into hex with str2HexStr before ECB encryption; SM4Decrypt undoes
        // this in the reverse order, so both must use the same key and hexString setting to
        // round-trip.
        SM4Utils sm4 = new SM4Utils();
        sm4.secretKey = "SM4_KEY_16_BYTES";
        sm4.hexString = false;
        String plainText = Util.str2HexStr(text);
        String cipherText = sm4.EncryptData_ECB(plainText);
        callback.invoke(cipherText);
    }

    /**
     * MD5算法
     */
    @ReactMethod
    public void MD5Encryp(String text, Callback callback) {
        // Runs on the calling thread, and the digest is returned in whatever form MathUtils.MD5
        // produces.
        callback.invoke(MathUtils.MD5(text));
    }

    @ReactMethod
    public void MiniProgram(String appId, String userName, String path) {
        // A new API object is created for each call and the result of sendReq is ignored, so JS
        // gets no signal that the mini program opened.
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, appId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName; // 小程序原始id
        req.path = path;           // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
        int MINIPROGRAM_TYPE_FORMAL = 0;  // 正式版
        req.miniprogramType = MINIPROGRAM_TYPE_FORMAL;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    /**
     * 国密算法 解密
     */
    @ReactMethod
    public void SM4Decrypt(String cipherText, final Callback callback) {
        // Same key and flag as SM4Encryp, which the round trip depends on.
        final SM4Utils sm4 = new SM4Utils();
        sm4.secretKey = "SM4_KEY_16_BYTES";
        sm4.hexString = false;
        // The context only seeds the chain and is never read; subscribeOn(io) moves decryption off
        // the bridge thread, and any exception thrown in map reaches onError.
        Observable.just(mContext)
                .flatMap(new Func1<Context, Observable<String>>() {
                    @Override
                    public Observable<String> call(Context context) {
                        return Observable
                                .just(context)
                                .map(new Func1<Context, String>() {
                                    @Override
                                    public String call(Context oldData) {
                                        // Decryption yields hex, and hexStr2Str turns it back into
                                        // text, mirroring the hex-then-encrypt order of SM4Encryp.
                                        String newData = sm4.DecryptData_ECB(cipherText);
                                        String plainText = Util.hexStr2Str(newData);
                                        return plainText;
                                    }
                                });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // JS receives either the plaintext or this message through the same single
                        // argument.
                        callback.invoke(e.getMessage());
                    }

                    @Override
                    public void onNext(String cs) {
                        callback.invoke(cs);
                    }
                });

    }


    /**
     * 字符串转化为16进制
     */
    @ReactMethod
    public void stringToHex(String text, Callback callback) {
        // Synchronous, unlike hexToString, which does the reverse conversion on the io scheduler.
        String hex = Util.str2HexStr(text);
        callback.invoke(hex);
    }


    /**
     * 转化为base64
     */
    @RequiresApi(api = Build.VERSION_CODES.FROYO)
    @ReactMethod
    public void stringToBase64(String text, Callback callback) {
        // getBytes uses the platform default charset, which is UTF-8 on Android; NO_WRAP keeps the
        // output on one line, so "abc" becomes "YWJj" with no trailing newline.
        String base64 = Base64.encodeToString(text.getBytes(), Base64.NO_WRAP);
        callback.invoke(base64);
    }

    /**
     * 3DES Sha1
     */
    @ReactMethod
    public void stringTo3DESSha1(String text, String key, Callback callback) throws Exception {
        // If DESUtil throws, the exception leaves the method before the callback, so JS gets no
        // reply.
        String value = DESUtil.encodeSha1(text, key);
        callback.invoke(value);
    }

    /**
     * 3DES
     */
    @ReactMethod
    public void stringTo3DES(String text, String key, Callback callback) throws Exception {
        // Same error behaviour as stringTo3DESSha1: a thrown exception means no callback.
        String value = DESUtil.encode(text, key);
        callback.invoke(value);
    }

    /**
     * HEX转字符串
     */
    @ReactMethod
    public void hexToString(final String cipherText, final Callback callback) {
        // Same io-scheduler pattern as SM4Decrypt, with a hex-only decode; a failure is reported
        // as the exception message.
        Observable.just(mContext)
                .flatMap(new Func1<Context, Observable<String>>() {
                    @Override
                    public Observable<String> call(Context context) {
                        return Observable
                                .just(context)
                                .map(new Func1<Context, String>() {
                                    @Override
                                    public String call(Context oldData) {
                                        return Util.hexStr2Str(cipherText);
                                    }
                                });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.invoke(e.getMessage());
                    }

                    @Override
                    public void onNext(String cs) {
                        callback.invoke(cs);
                    }
                });

    }


    /**
     * 给drawable着色并保存到相册
     */
    @ReactMethod
    public void tintDrawable(final String id, final String color, final String name, final Callback callback) {
        Observable.just(mContext)
                .flatMap(new Func1<Context, Observable<String>>() {
                    @Override
                    public Observable<String> call(Context context) {
                        return Observable
                                .just(context)
                                .map(new Func1<Context, String>() {
                                    @Override
                                    public String call(Context oldData) {
                                        // The drawable is looked up by its resource name in the
                                        // drawable type, so JS passes a name such as "icon" rather
                                        // than a numeric id.
                                        Drawable drawable = mContext.getResources().getDrawable(BPMUtils.getResIdByName(mContext, id, "drawable"));
                                        // ColorStateList.valueOf gives one color for every state;
                                        // Color.parseColor accepts forms such as "#FF0000" or
                                        // "#80FF0000" and throws IllegalArgumentException
                                        // otherwise, which reaches onError.
                                        Drawable drawable2 = BPMUtils.setTintDrawable(drawable, ColorStateList.valueOf(Color.parseColor(color)));
                                        Bitmap myBitmap = BPMUtils.drawableToBitmap(drawable2);
                                        // The bitmap rendered from the tinted drawable is saved
                                        // under the given name, and the returned path becomes the
                                        // callback result.
                                        String path = BPMUtils.saveImageToGallery(mContext, myBitmap, name);
                                        return path;
                                    }
                                });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.invoke(e.getMessage());
                    }

                    @Override
                    public void onNext(String cs) {
                        callback.invoke(cs);
                    }
                });

    }

    /**
     * 渠道标识
     */
    @ReactMethod
    public void getMeta(String key, Callback callback) {
        // Looks up the value for the given key through the application context and passes it
        // straight to JS.
        String channel = AppUtils.getChannel(mContext.getApplicationContext(), key);
        callback.invoke(channel);
    }


    @ReactMethod
    public void openScanView() {
        //执行扫一扫
        Activity activity = getCurrentActivity();
        // Request code 1 sends the scan result to the activity's onActivityResult, not to this
        // module, so JS gets no reply here.
        Intent intent = new Intent(activity, ScanActivity.class);
        activity.startActivityForResult(intent, 1);
    }

    @ReactMethod
    public void imageToUri(String input, Callback cb) {
        Activity activity = getCurrentActivity();
        // The id comes from mContext, while the parts of the name come from the activity's
        // Resources; both resolve the same package.
        int resourceId = BPMUtils.getResIdByName(mContext, input, "drawable");
        Resources r = activity.getResources();

        Uri uri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE +
                "://" + r.getResourcePackageName(resourceId) + "/" +
                r.getResourceTypeName(resourceId) + "/" +
                r.getResourceEntryName(resourceId)
        );
        String path = uri.toString();
        cb.invoke(path);
    }

    @ReactMethod
    public void postMultipart(ReadableMap options, final Callback cb) {
        // type defaults to "image", while params, url and token stay null when their keys are
        // absent.
        String paramsStr = null, url = null, token = null, type = "image";
        try {
            FormParams formParams = new FormParams();
            if (options.hasKey("params")) {
                paramsStr = options.getString("params");
            }
            if (options.hasKey("url")) {
                url = options.getString("url");
            }
            if (options.hasKey("token")) {
                token = options.getString("token");
            }
            if (options.hasKey("type")) {
                type = options.getString("type");
            }
            if (options.hasKey("fileKey")) {
                formParams.setFileKey(options.getString("fileKey"));
            }
            // params must be a JSON object string; the three catch clauses turn parse failures,
            // bad arguments and null values into an error message on cb.
            JSONObject jsonObject = new JSONObject(paramsStr);
            Iterator<String> keys = jsonObject.keys();
            List<File> images = new ArrayList<>();
            Map<String, String> params = new HashMap<>();
            while (keys.hasNext()) {
                String key = keys.next();
                // getString returns the JSON text even when "files" is a real array, so it works
                // whether JS sends an array or a string holding one.
                if (key.equals("files")) {
                    JSONArray json = new JSONArray(jsonObject.getString(key));
                    for (int i = 0; i < json.length(); i++) {
                        // Each entry is a URI string, resolved to a file path through FileUtils
                        // before it is wrapped in a File.
                        Uri u = Uri.parse(json.getString(i));
                        String path = FileUtils.getPath(mContext, u);
                        File file = new File(path);
                        images.add(file);
                    }
                } else {
                    // Every other key becomes a string form field; nested objects are sent as
                    // their JSON text.
                    params.put(key, jsonObject.getString(key));
                }
            }

            // With type "image" every file is attached; any other type attaches only the first as
            // video, so three URIs with type "video" upload one file.
            if (images.size() > 0) {
                if ("image".equals(type)) {
                    formParams.setFiles(images);
                } else {
                    formParams.setVideo(images.get(0));
                }
            }
            formParams.setParams(params);
            formParams.setToken(token);
            formParams.setUrl(url);
            // The request runs on a new thread and the result is observed on the main thread, so
            // cb fires exactly once, from onNext or from onError.
            HttpServer.getInstance().postMultipart(formParams)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.newThread())
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            cb.invoke(e.getMessage());
                        }

                        @Override
                        public void onNext(String s) {
                            cb.invoke(s);
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
            cb.invoke(e.getMessage());
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            cb.invoke(e.getMessage());
        } catch (NullPointerException e) {
            e.printStackTrace();
            cb.invoke(e.getMessage());
        }

    }


    /**
     * 读屏
     */
    @ReactMethod
    public void playCloundTTS(String content, String vcnName, final Callback callback) {
        // The callback fires only when the state event's name is "END", so JS learns only of
        // completion, not of progress or errors.
        TTSInstance.getInstance().playCloundTTS(content, vcnName, new TTSPlayerListener() {
            @Override
            public void onPlayerEventStateChange(PlayerEvent playerEvent) {
                if ("END".equals(playerEvent.name())) {
                    callback.invoke(playerEvent.name());
                }

            }

            @Override
            public void onPlayerEventSeek(PlayerEvent playerEvent, int position) {

            }

            @Override
            public void onPlayerEventProgressChange(PlayerEvent playerEvent, int currentTextIndex, int currentTimeLength, int aheadUseTextIndex) {

            }

            @Override
            public void onPlayerEventProgressChange(PlayerEvent playerEvent, int currentTextIndex, int currentTimeLength, String oldStatus, TtsSynthSyllable ttsSynthSyllable) {

            }

            @Override
            public void onPlayerEventPlayerError(PlayerEvent playerEvent, int errorCode) {

            }
        });
    }

    /**
     * 中断words
     */
    @ReactMethod
    public void stopCloundTTS() {
        // Acts on the TTSInstance singleton, so it stops whatever playCloundTTS started from any
        // caller.
        TTSInstance.getInstance().stopCloundTTS();
    }

    /**
     * 暂停words
     */
    @ReactMethod
    public void pauseCloundTTS() {
        // Pauses on the same shared TTSInstance that resumeCloundTTS later continues.
        TTSInstance.getInstance().pauseCloundTTS();
    }

    /**
     * 恢复words
     */
    @ReactMethod
    public void resumeCloundTTS() {
        // Only meaningful after pauseCloundTTS on the same shared instance.
        TTSInstance.getInstance().resumeCloundTTS();
    }

    /**
     * 初始化sdk
     */
    @ReactMethod
    public void initWindowsTTS(String appKey, String secretKey) {
        // Hands the keys to the WindowsTTs singleton, which the play, stop and close methods below
        // also use.
        WindowsTTs.getInstance().initSDK(appKey, secretKey);
    }

    /**
     * 播放words
     */
    @ReactMethod
    public void playWindowsTTS(final String words, final Callback callback) {
        // Playback starts on a new plain thread so the bridge thread is not held; each status
        // integer is forwarded to JS as it is.
        new Thread(new Runnable() {
            @Override
            public void run() {
                WindowsTTs.getInstance().playCloundTTS(words, new WindowsInterface.WindowsTTsInInterface() {
                    @Override
                    public void playStuta(int t) {
                        callback.invoke(t);
                    }
                });
            }
        }).start();
    }

    /**
     * 中断words
     */
    @ReactMethod
    public void stopWindowsTT(final Callback callback) {
        // Forwards the stop status integer from WindowsTTs unchanged.
        WindowsTTs.getInstance().stopCloundTTS(new WindowsInterface.WindowsTTsInInterface() {
            @Override
            public void playStuta(int t) {
                callback.invoke(t);
            }
        });
    }

    /**
     * 关闭words
     */
    @ReactMethod
    public void closWindowsTT(final Callback callback) {
        // Forwards the close status integer from WindowsTTs unchanged.
        WindowsTTs.getInstance().closCloundTTS(new WindowsInterface.WindowsTTsInInterface() {
            @Override
            public void playStuta(int t) {
                callback.invoke(t);
            }
        });
    }


    @ReactMethod
    public void getIpAddress(Callback callback) {
        // Trimmed so surrounding whitespace from the helper does not reach JS.
        String iptext = PhoneUtils.getIpAddress().trim();
        callback.invoke(iptext);
    }

    @ReactMethod
    public void getTotalCacheSize(Callback callback) {
        // requireNonNull makes a null context fail here rather than inside CleanDataUtils; the
        // size is passed on in whatever form the helper returns.
        callback.invoke(CleanDataUtils.getTotalCacheSize(Objects.requireNonNull(mContext)));
    }

    @ReactMethod
    public void clearAllCache() {
        // Same non-null check as the other cache methods; nothing is reported back to JS.
        CleanDataUtils.clearAllCache(Objects.requireNonNull(mContext));
    }

    @ReactMethod
    public void clearWebCache() {
        // Same non-null check; nothing is reported back to JS.
        CleanDataUtils.clearWebCache(Objects.requireNonNull(mContext));
    }

    @ReactMethod
    public void cleaCache() {
        // Same non-null check; nothing is reported back to JS.
        CleanDataUtils.cleaCache(Objects.requireNonNull(mContext));
    }

    @ReactMethod
    public void hideLuanch() {
        RNEvent hide = new RNEvent("hideLuanch");
        // Any RxBus subscriber for RNEvent reacts to the "hideLuanch" name; this module returns
        // nothing.
        RxBus.getInstance().post(hide);
    }

    @ReactMethod
    public void setVideoCache(ReadableMap values) {
        try {
            boolean isVertical = false;
            // Without a ratio key the video counts as not vertical with ratio 1.0; otherwise only
            // a ratio above 1 is vertical, so 1.78 is vertical and 0.56 or exactly 1 is not.
            double ratio = 1.0f;
            if (values.hasKey("ratio")) {
                ratio = values.getDouble("ratio");
                isVertical = ratio > 1;
            }
            // Logs the orientation flag computed from the ratio.
            FLog.w("com_welravia_media", "isVertical=" + isVertical);
            // Any exception, including one thrown from VideoCache, is swallowed by the empty
            // catch, so JS gets no failure signal.
            VideoCache.getInstance().setVideoCache(isVertical, ratio);
        } catch (Exception e) {

        }
    }


    @ReactMethod
    public void statusBarTiTledark() {
        final Activity activity = getCurrentActivity();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION_CODES.LOLLIPOP <= android.os.Build.VERSION.SDK_INT) {
                    // setSystemUiVisibility replaces all flags; LIGHT_STATUS_BAR asks for dark
                    // icons, and LAYOUT_FULLSCREEN lets content draw under the status bar.
                    activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                }
            }
        });
    }

    @ReactMethod
    public void statusBarTiTleLight() {

        final Activity activity = getCurrentActivity();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION_CODES.LOLLIPOP <= android.os.Build.VERSION.SDK_INT) {
                    // Leaves out LIGHT_STATUS_BAR so the icons revert to light, and adds
                    // LAYOUT_STABLE; since flags are replaced, each call undoes the other.
                    activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                }
            }
        });
    }


    /**
     * 提供给React Native调用的方法（返回结果给JS）
     *
     * @param test 来自JS的参数
     * @param cb   由Java端传递给JS端的回调句柄
     */
    @ReactMethod
    public void rnCallNativeFromCallback(String test, Callback cb) {
        // Echoes the input after a fixed prefix through the callback.
        String json = "处理结果：" + test;
        cb.invoke(json);
    }

    /**
     * 提供给React Native调用的方法（返回Promise给JS）
     *
     * @param test 来自JS的参数
     * @param promise  由Java端传递给JS端的Promise
     */
    @ReactMethod
    public void rnCallNativeFromPromise(String test, Promise promise) {

        String json = "处理结果：" + test;
        // Resolves with the same prefixed string; this method never rejects.
        promise.resolve(json);

    }

    /**
     * 向React Native端传递常量
     */
    @Override
    @Nullable
    public Map<String, Object> getConstants() {
        // Read when the module is set up, so JS sees these values as properties of the module
        // under the key "Constant".
        Map<String, Object> constants = new HashMap<>();
        constants.put("Constant", "我是常量，传递给RN");
        return constants;
    }

}
