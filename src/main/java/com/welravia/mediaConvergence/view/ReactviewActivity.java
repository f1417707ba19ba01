/*
 * Hosts the React Native component "BSTKit" on PreLoadReactActivity and shows a launch image until
 * JS hides it or six seconds pass. onCreate starts a plugin update, shows the image and subscribes
 * to RNEvent on the RxBus. Each event is either acted on directly or emitted to JS through the
 * ReactContext of the application's ReactNativeHost. onActivityResult sends scan results either to
 * a web dialog or back onto the RxBus. onDestroy drops this activity's subscriptions and ends the
 * process when it was the task root. getResources forces the default configuration, so text
 * ignores the system font scale.
 */
package com.welravia.mediaConvergence.view;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.app.ffcs.manager.MultiFuncManager;
import com.app.ffcs.manager.PluginManager;
import com.app.ffcs.model.RNEvent;
import com.app.ffcs.model.WebEvent;
import com.app.ffcs.pkg.share.ShareModule;
import com.app.ffcs.pkg.share.UMManager;
import com.app.ffcs.preloadreact.PreLoadReactActivity;
import com.app.ffcs.rxjava.RxBus;
import com.app.ffcs.rxview.RxWebDialog;
import com.app.ffcs.tts.TTSInstance;
import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.welravia.mediaConvergence.R;
import com.welravia.mediaConvergence.app.FFApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ReactviewActivity extends PreLoadReactActivity {
     @Nullable
     @Override
     protected String getMainComponentName() {
          return "BSTKit";
     }

     private ReactContext mReactContext;
     private ImageView mLuanchView;
     private String listerenName;
     private Authorization.Response response;

     @Override
     protected void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
          //APP 停留在后台
          if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
               finish();
               return;
          }
          if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
               TTSInstance.getInstance().setContext(getApplicationContext());
               TTSInstance.getInstance().initSDK();
          }
          // On API 26, the platform rejects a fixed orientation for translucent or floating
          // activities. The orientation stored in the activity info is therefore cleared here, and
          // setRequestedOrientation ignores later requests.
          if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
               fixOrientation();
          }
          // setLuanch must run before skipLuanch, because skipLuanch schedules the hide only if
          // setLuanch found the launch view.
          setLuanch();
          doSubscribe();
          skipLuanch();
          ShareModule.initActivity(this);
     }

     private void setLuanch() {
          try {
               //更新资源
               PluginManager.getInstance().updatePlugin(this, getResources().getString(
                       R.string.ff_ip), FFApplication.getChannelId());
               mLuanchView = this.findViewById(R.id.img_luanch);
               mLuanchView.setScaleType(ImageView.ScaleType.CENTER_CROP);
               mLuanchView.setVisibility(View.VISIBLE);
          } catch (Exception e) {
          }
     }

     @Override
     protected int getLayoutResId() {
          return R.layout.activity_react;
     }


     /**
      * Created while the activity is constructed on the main thread, so posted runnables run on
      * the UI thread.
      */
     private Handler mHandler = new Handler();

     private void skipLuanch() {
          try {
               if (mLuanchView != null) {
                    // After 6000 ms the launch image is hidden even if JS never sends
                    // "hideLuanch". Hiding it twice does no harm.
                    mHandler.postDelayed(mLuanchRunnable, 6000);
               }
          } catch (Exception e) {
          }
     }

     private Runnable mLuanchRunnable = new Runnable() {
          @Override
          public void run() {
               try {
                    mLuanchView.setVisibility(View.GONE);
               } catch (Exception e) {
               }
          }
     };

     /**
      * Android 8.0 透明Activity设置屏幕方向的问题
      */
     @Override
     public void setRequestedOrientation(int requestedOrientation) {
          // The empty branch drops orientation requests on API 26 for translucent or floating
          // windows, matching the cleared orientation from onCreate.
          if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
          } else {
               super.setRequestedOrientation(requestedOrientation);
          }
     }

     private boolean isTranslucentOrFloating() {
          boolean isTranslucentOrFloating = false;
          try {

               // Reads the internal Window styleable array, resolves it against the current theme
               // and calls the hidden static ActivityInfo.isTranslucentOrFloating. Any reflection
               // failure leaves the result false, so the orientation workaround is skipped.
               int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable")
                       .getField("Window").get(null);

               final TypedArray ta = obtainStyledAttributes(styleableRes);
               Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating",
                       TypedArray.class);
               m.setAccessible(true);
               isTranslucentOrFloating = (boolean) m.invoke(null, ta);
               m.setAccessible(false);
          } catch (Exception e) {
               e.printStackTrace();
          }
          return isTranslucentOrFloating;
     }

     private boolean fixOrientation() {
          try {
               // Sets screenOrientation to UNSPECIFIED on the ActivityInfo held in Activity's
               // private mActivityInfo field, so no fixed orientation is requested. Returns
               // whether that succeeded.
               Field f = Activity.class.getDeclaredField("mActivityInfo");
               f.setAccessible(true);
               ActivityInfo p = (ActivityInfo) f.get(this);
               p.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
               f.setAccessible(false);
               return true;
          } catch (Exception e) {
               e.printStackTrace();
          }
          return false;
     }

     //触发事件的响应
     private void doSubscribe() {

          // Events are received on an IO thread but handled on the main thread, so view changes
          // and JS emits happen on the UI thread.
          Subscription subscription = RxBus.getInstance()
                  .tObservable(RNEvent.class)
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new Action1<RNEvent>() {
                       @Override
                       public void call(RNEvent rnEvent) {
                            try {
                                 // The React context is fetched lazily, and events that arrive
                                 // before it exists are dropped.
                                 getReactContext();
                                 if (mReactContext == null) return;
                                 WritableMap params = Arguments.createMap();
                                 // Only the cases that set listerenName emit; the others return.
                                 switch (rnEvent.getOp()) {
                                      case "hideLuanch":
                                           mLuanchView.setVisibility(View.GONE);
                                           return;
                                      case "EVENT_SCAN":
                                           // The scan result comes back in onActivityResult under
                                           // the EVENT_SCAN request code.
                                           MultiFuncManager.getInstance().openScan(ReactviewActivity.this, EVENT_SCAN);
                                           return;
                                      case "douyin":
                                           listerenName = "DouyingAultCode";
                                           // A missing or wrongly typed "response" or "playStuta"
                                           // value throws, and the outer catch drops the event
                                           // without notice.
                                           response = (Authorization.Response) rnEvent.get("response");
                                           params.putString("authCode", response.authCode);
                                           break;
                                      case "WINDOWTTS":
                                           listerenName = "WINDOWTTS_STUTA";
                                           int playStuta = (int) rnEvent.get("playStuta");
                                           params.putInt("playStuta", playStuta);
                                           break;
                                      default:
                                           return;
                                 }
                                 // For example, a "WINDOWTTS" event with playStuta 1 reaches JS as
                                 // "WINDOWTTS_STUTA" with {playStuta: 1}.
                                 sendEvent(mReactContext, listerenName, params);

                            } catch (Exception e) {
                            }
                       }
                  });
          // Registered under this activity, so unSubscribe(this) in onDestroy removes it.
          RxBus.getInstance().addSubscription(this, subscription);
     }

     private void getReactContext() {
          // Caches the first non-null context, and later calls reuse it.
          if (mReactContext == null)
               mReactContext = FFApplication.getInstance().getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
     }


     private void sendEvent(ReactContext reactContext, String eventName, @Nullable WritableMap params) {
          reactContext
                  .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                  .emit(eventName, params);
     }



     /**
      * 使用默认配置，字体大小不随系统设置变化
      */
     @Override
     public Resources getResources() {
          // Resets the shared Resources to a default Configuration on every call, so fontScale
          // becomes 1.0 whatever the system setting. setLuanch also reads its string through this
          // method.
          Resources res = super.getResources();
          Configuration config = new Configuration();
          config.setToDefaults();
          res.updateConfiguration(config, res.getDisplayMetrics());
          return res;
     }

     /**
      * Request code for scans started from an "EVENT_SCAN" event, kept distinct from request code
      * 1.
      */
     private final static int EVENT_SCAN = 13003;

     @Override
     public void onActivityResult(int requestCode, int resultCode, Intent data) {
          super.onActivityResult(requestCode, resultCode, data);
          // UMManager sees every result before the scan handling below.
          UMManager.getInstance().onActivityResult(this, requestCode, resultCode, data);
          try {
               // Only successful results are handled. A null Intent or missing extras throws, and
               // the exception is swallowed.
               if (resultCode == RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    String result = bundle.getString("scan_result");
                    // Request code 1 treats the scan text as a URL and opens it in an RxWebDialog.
                    // EVENT_SCAN re-posts the text as a WebEvent "EVENT_SCAN_CALLBACK" under the
                    // key "content".
                    if (requestCode == 1) {
                         RxWebDialog webDialog = new RxWebDialog();
                         webDialog.setUrl(result);
                         webDialog.show(getFragmentManager(), null);
                    } else if (requestCode == EVENT_SCAN) {
                         WebEvent webEvent = new WebEvent("EVENT_SCAN_CALLBACK");
                         webEvent.put("content", result);
                         RxBus.getInstance().post(webEvent);
                    }
               }
          } catch (Exception ex) {
          }
     }

     @Override
     protected void onDestroy() {
          // Subscriptions are removed before super.onDestroy, so no event reaches a destroyed
          // activity.
          RxBus.getInstance().unSubscribe(this);
          super.onDestroy();
          // Leaving the task's last screen ends the whole process; a rotation, or a second instance
          // finished in onCreate above a running one, leaves the process alive.
          if (isTaskRoot() && !isChangingConfigurations())
               android.os.Process.killProcess(android.os.Process.myPid());

     }
}
