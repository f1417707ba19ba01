/*
 * Sets up process-wide services and hosts the React Native runtime for the app. onCreate stores
 * the singleton and application context in statics, then initialises crash handling, HTTP, native
 * loading, sharing, the plugin store, the channel id, ReactManager and the remaining SDKs, in that
 * order. The anonymous ReactNativeHost loads the JS bundle from the most recent plugin recorded by
 * PluginStoreModel when that file exists, and otherwise from the default bundle. getInstance,
 * appContext and getChannelId return null until onCreate has run.
 */
package com.welravia.mediaConvergence.app;

import android.app.Application;
import android.content.Context;
import android.support.annotation.Nullable;

import com.BV.LinearGradient.LinearGradientPackage;
import com.RNFetchBlob.RNFetchBlobPackage;
import com.airship.customwebview.CustomWebViewPackage;
import com.airship.customwebview.manager.X5WebManager;
import com.airship.customwebview.x5.RNX5WebViewPackage;
import com.app.ffcs.app.CrashHandler;
import com.app.ffcs.bean.PluginBean;
import com.app.ffcs.http.HttpServer;
import com.app.ffcs.manager.ReactManager;
import com.app.ffcs.manager.VideoCacheManager;
import com.app.ffcs.model.PluginStoreModel;
import com.app.ffcs.pkg.communication.CommPackage;
import com.app.ffcs.pkg.location.LocationPackage;
import com.app.ffcs.pkg.native9patch.RCTImageCapInsetPackage;
import com.app.ffcs.pkg.share.SharePackage;
import com.app.ffcs.pkg.share.UMManager;
import com.app.ffcs.utils.AppUtils;
import com.brentvatne.react.ReactVideoPackage;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.DouYinOpenConfig;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.modules.network.NewMainReactPackage;
import com.facebook.soloader.SoLoader;
import com.welravia.jpush.utils.FromRNDataPackage;
import com.welravia.mediaConvergence.R;
import com.welravia.mediaConvergence.pkg.orientation.DouYinPackage;
import com.welravia.mediaConvergence.pkg.orientation.OrientationPackage;
import com.imagepicker.ImagePickerPackage;
import com.learnium.RNDeviceInfo.RNDeviceInfo;
import com.loveplusplus.update.AndroidAutoUpdatePackage;
import com.perrystreetsoftware.RNRtmpViewPackage;
import com.reactnativecommunity.asyncstorage.AsyncStoragePackage;
import com.rnfs.RNFSPackage;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class FFApplication extends Application implements ReactApplication {
     private final ReactNativeHost mReactNativeHost = new ReactNativeHost(this) {

          @Nullable
          @Override
          protected String getJSBundleFile() {
               // Uses the static appContext, so this lookup only works once onCreate has assigned
               // it.
               PluginBean pluginBean = PluginStoreModel.getPlantStoreModel(appContext)
                       .getLatelyPlugin();
               if (pluginBean != null) {
                    // pluginName is used as a file path. If it names a downloaded bundle that has
                    // since been deleted, exists() is false and the packaged default bundle is
                    // used instead.
                    File file = new File(pluginBean.pluginName);
                    if (file.exists()) {
                         return pluginBean.pluginName;
                    } else {
                         return super.getJSBundleFile();
                    }
               } else {
                    return super.getJSBundleFile();
               }
          }

          @Override
          public boolean getUseDeveloperSupport() {
               // With developer support off, the bundle is never fetched from a development
               // server, only from getJSBundleFile or the packaged asset.
               return false;
          }

          @Override
          protected List<ReactPackage> getPackages() {
               // Every native module that JS calls has to be registered here; for example,
               // DouYinModule becomes reachable only through DouYinPackage. Arrays.asList returns
               // a fixed-size list, so entries are added in this call and not later.
               return Arrays.<ReactPackage>asList(
                       new DouYinPackage(),
                       new NewMainReactPackage(),
                       new OrientationPackage(),
                       new ReactVideoPackage(),
                       new LinearGradientPackage(),
                       new CustomWebViewPackage(),
                       new ImagePickerPackage(),
                       new RNDeviceInfo(true),
                       new CommPackage(),
                       new LocationPackage(),
                       new SharePackage(),
                       new AsyncStoragePackage(),
                       new AndroidAutoUpdatePackage(),
                       new RNFetchBlobPackage(),
                       new RNFSPackage(),
                       new RNRtmpViewPackage(),
                       new RNX5WebViewPackage(),
                       new FromRNDataPackage(),
                       new RCTImageCapInsetPackage()

               );
          }

          @Override
          protected String getJSMainModuleName() {
               // Names the entry module for a development-server bundle URL; with developer
               // support off, it does not choose the file that is loaded.
               return "index";
          }
     };

     private static FFApplication instance;
     private static String channelId;
     /**
      * Public and static so that code without a Context can reach the application context; it is
      * null before onCreate.
      */
     public static Context appContext;

     @Override
     public void onCreate() {
          super.onCreate();
          instance = this;
          appContext = getApplicationContext();
          // Crash handling is installed first so that failures in the later initialisers reach it.
          CrashHandler.getInstance().init(getApplicationContext());
          HttpServer.getInstance().init(appContext);
          // SoLoader must be initialised before any React Native native library is loaded.
          SoLoader.init(this, /* native exopackage */ false);
          initUM();
          // Prepares the plugin store that getJSBundleFile later queries for the latest plugin.
          PluginStoreModel.getPlantStoreModel(this).onCreate();
          // The channel value read under the key "UMENG_CHANNEL" loses its first two characters
          // when longer than two; for example, "ab1234" becomes "1234", while "ab" stays
          // unchanged.
          channelId = AppUtils.getChannel(this,"UMENG_CHANNEL");
          if (channelId.length() > 2)
               channelId = channelId.substring(2,channelId.length());
          // Must follow the channel step above, because initUReact passes channelId to
          // ReactManager.
          initUReact();
          //抖音分享授权
          DouYinOpenApiFactory.init(new DouYinOpenConfig("YOUR_DOUYIN_CLIENT_KEY"));
          VideoCacheManager.getInstance().init(appContext);
          //X5浏览器初始化
          X5WebManager.getInstance().init(appContext);
     }

     private void initUM() {
          // Passes the share platform credentials from string resources to UMManager as three id
          // and key pairs.
          UMManager.getInstance().init(this,
                  getResources().getString(R.string.wxId),
                  getResources().getString(R.string.wxKey),
                  getResources().getString(R.string.qqId),
                  getResources().getString(R.string.qqKey),
                  getResources().getString(R.string.wbId),
                  getResources().getString(R.string.wbKey));
     }

     private void initUReact() {
          // Gives ReactManager the application, this host and the trimmed channel id, which other
          // code can then take from ReactManager.
          ReactManager.getInstance().init(getInstance());
          ReactManager.getInstance().setReactNativeHost(getReactNativeHost());
          ReactManager.getInstance().setChannelId(channelId);
     }

     @Override
     public ReactNativeHost getReactNativeHost() {
          return mReactNativeHost;
     }

     public static FFApplication getInstance() {
          return instance;
     }

     public static String getChannelId() {
          return channelId;
     }
     @Override
     protected void attachBaseContext(Context base) {
          super.attachBaseContext(base);
     }
}
