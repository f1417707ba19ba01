/*
 * Serves as a launch screen that hands off at once to ReactviewActivity. onCreate sets the window
 * flag, tries to suppress the platform's hidden-API warning through reflection, and starts push
 * through PushManager. It then starts ReactviewActivity and finishes itself, so Back from the
 * React screen does not land here. initPush relies on FFApplication.getInstance(), which the
 * application's onCreate sets before any activity is created.
 */
package com.welravia.mediaConvergence;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.WindowManager;

import com.welravia.jpush.manager.PushManager;
import com.welravia.jpush.utils.JpushNotifictionUtil;
import com.welravia.mediaConvergence.app.FFApplication;
import com.welravia.mediaConvergence.view.ReactviewActivity;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class SplashActivity extends Activity {
     @Override
     protected void onCreate(@Nullable Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
          // FLAG_SECURE stops the window content from appearing in screenshots or on non-secure
          // displays.
          getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
          closeAndroidPDialog();
          initPush();
          startActivity(new Intent(this,ReactviewActivity.class));
          finish();
     }

     @Override
     public void onWindowFocusChanged(boolean hasFocus) {
          super.onWindowFocusChanged(hasFocus);
     }

     @Override
     public void onBackPressed() {
          //按返回键，退出应用程序
          android.os.Process.killProcess(android.os.Process.myPid());
          super.onBackPressed();
     }

     private void initPush() {
          // Push is initialised with the application object rather than this short-lived activity,
          // so it is not tied to a screen that finishes straight away.
          PushManager pushManager = PushManager.getInstance();
          // 初始化PUSH
          pushManager.init(FFApplication.getInstance());
          // 设置通知栏
          JpushNotifictionUtil.customPushNotification(
                  this, 1,
                  R.layout.customer_notitfication_layout, R.mipmap.app_logo,
                  R.mipmap.app_logo);
     }

     /**
      * android 9.0   PDialog处理
      */
     private void closeAndroidPDialog(){
          // This block only looks up PackageParser$Package and its String constructor and marks
          // the constructor accessible; nothing is instantiated. Any failure, such as the class
          // being absent, is printed and ignored.
          try {
               Class aClass = Class.forName("android.content.pm.PackageParser$Package");
               Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
               declaredConstructor.setAccessible(true);
          } catch (Exception e) {
               e.printStackTrace();
          }
          // This block is separate from the one above, so a failure there does not skip it.
          try {
               Class cls = Class.forName("android.app.ActivityThread");
               Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
               declaredMethod.setAccessible(true);
               // currentActivityThread is static, hence the null receiver. Setting
               // mHiddenApiWarningShown to true on the live ActivityThread makes the platform
               // treat its hidden-API warning dialog as already shown.
               Object activityThread = declaredMethod.invoke(null);
               Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
               mHiddenApiWarningShown.setAccessible(true);
               mHiddenApiWarningShown.setBoolean(activityThread, true);
          } catch (Exception e) {
               e.printStackTrace();
          }
     }
}
