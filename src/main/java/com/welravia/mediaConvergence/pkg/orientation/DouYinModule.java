/*
 * Exposes to JS, under the name "DouYinModule", a group of device actions: a Douyin authorization
 * request, an alarm sound, the flash, the dialer and screen brightness. Most methods act on
 * getCurrentActivity(), so they need an activity in the foreground. The sound methods share playId
 * and expect onLoadSound, then playSound, then pauseSound or releaseSound. setScreen and
 * setScreenNomal share screenBrightness and are meant to be called in that order.
 */
package com.welravia.mediaConvergence.pkg.orientation;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.WindowManager;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.welravia.mediaConvergence.R;
import com.welravia.mediaConvergence.pkg.orientation.SosUtil.FlashUtils;
import com.welravia.mediaConvergence.pkg.orientation.SosUtil.SoundPoolUilt;

public class DouYinModule extends ReactContextBaseJavaModule {
     public DouYinModule(ReactApplicationContext reactContext) {
          super(reactContext);
     }

     @Override
     public String getName() {
          return "DouYinModule";
     }


     @ReactMethod
     public void authDYLogin() {
          // No result is returned here; ReactviewActivity passes an RNEvent "douyin" to JS as
          // "DouyingAultCode" with the authCode.
          DouYinOpenApi douyinOpenApi = DouYinOpenApiFactory.create(getCurrentActivity());
          Authorization.Request request = new Authorization.Request();
          request.scope = "user_info";
          request.state = "ww";
          douyinOpenApi.authorize(request);
     }

     /**
      * 加载报警提示音
      */
     @ReactMethod
     public void onLoadSound(final String audioId, final Callback fun) {
          Activity activity = getCurrentActivity();
          SoundPoolUilt instance = SoundPoolUilt.getInstance();
          // Loads R.raw.warn under the key "warn", which playSound plays, whatever audioId JS
          // passes; audioId is only echoed back.
          instance.loadR(activity, "warn", R.raw.warn);
          // The current music volume is only logged, not stored. The stream is then set to
          // absolute index 6 on the device's scale, with no flags, so no volume UI appears.
          AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
          //获取音频管理器中的当前音量
          int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
          audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 6, 0);
          Log.e("加载资源", volume + "");
          // Calls back with the audioId it was given, once loading has been requested.
          fun.invoke(audioId);
     }

     /**
      * Stream id returned by the latest playSound; it stays 0 until playSound runs.
      */
     int playId;

     /**
      * 开始播放报警提示音
      */
     @ReactMethod
     public void playSound(final Callback fun) {
          SoundPoolUilt instance = SoundPoolUilt.getInstance();
          // Overwrites playId, so after two calls pauseSound only reaches the stream started by
          // the second.
          playId = instance.play("warn", 1, 1, 1, -1, 1);
          Log.e("播放========", playId + "");
          fun.invoke("播放=======");
     }

     /**
      * 停止播放报警提示音
      */
     @ReactMethod
     public void pauseSound() {
          SoundPoolUilt.getInstance().pause(playId);
     }

     /**
      * 释放所有音频资源
      */
     @ReactMethod
     public void releaseSound() {
          SoundPoolUilt.getInstance().release();
     }


     /**
      * sos 闪关灯控制
      */
     @ReactMethod
     public void initFlash() {
          // FlashUtils must be initialised with an activity before openFlash or closeFlash can do
          // anything.
          FlashUtils.initFlashUtils(getCurrentActivity());
     }

     @ReactMethod
     public void openFlash() {
          FlashUtils.open();
     }

     @ReactMethod
     public void closeFlash() {
          FlashUtils.close();
     }

     @ReactMethod
     public void callTel(String phone) {
          Activity activity = getCurrentActivity();
          // From API 23 on, CALL_PHONE is a runtime permission. If it is missing, this requests it
          // and still dials, as ACTION_DIAL needs no permission.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
               String[] permissionList = new String[]{
                       Manifest.permission.CALL_PHONE};
               for (String permission : permissionList) {
                    if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                         activity.requestPermissions(permissionList, 101);
                         break;
                    }
               }
          }
          // ACTION_DIAL opens the dialer with the number filled in, for example "tel:12345", and
          // the user still has to place the call.
          Intent dialIntent = new Intent(Intent.ACTION_DIAL);
          dialIntent.setData(Uri.parse("tel:" + phone));
          activity.startActivity(dialIntent);
     }

     /*
      * 屏幕亮度
      * */
     float screenBrightness;

     @ReactMethod
     public void setScreen() {
          final Activity activity = getCurrentActivity();
          WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
          // Saves the window's brightness before overriding it. The window default is -1, which
          // means follow the system setting, so restoring that value hands control back to the
          // system.
          screenBrightness = attributes.screenBrightness;
          // Window attributes are changed on the UI thread because React methods are not invoked
          // on it.
          activity.runOnUiThread(new Runnable() {
               @Override
               public void run() {
                    WindowManager.LayoutParams lp = activity.getWindow()
                            .getAttributes();
                    // Brightness is a fraction from 0 to 1; 250 * (1/255) is about 0.98, close to
                    // full.
                    lp.screenBrightness = 250 * (1f / 255f);
                    activity.getWindow().setAttributes(lp);
               }
          });
     }

     @ReactMethod
     public void setScreenNomal() {
          final Activity activity = getCurrentActivity();
          activity.runOnUiThread(new Runnable() {
               @Override
               public void run() {
                    WindowManager.LayoutParams lp = activity.getWindow()
                            .getAttributes();
                    // Restores the value saved by setScreen. If setScreen never ran, the field
                    // still holds 0f, which is the lowest brightness.
                    lp.screenBrightness = screenBrightness;
                    activity.getWindow().setAttributes(lp);
               }
          });
     }
}
