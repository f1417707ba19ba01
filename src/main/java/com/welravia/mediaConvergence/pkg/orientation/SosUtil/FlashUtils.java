/*
 * Keeps a CameraManager in a static field set by initFlashUtils, which must run before open or
 * close; both of those toggle the torch through one helper.
 */
package com.welravia.mediaConvergence.pkg.orientation.SosUtil;

import android.app.Activity;
import android.content.Context;
import android.hardware.camera2.CameraManager;

/**
 * SOS flashlight: turns the torch of the first camera on and off.
 */
public class FlashUtils {
    private static CameraManager cameraManager;

    public static void initFlashUtils(Activity activity) {
        cameraManager = (CameraManager) activity.getSystemService(Context.CAMERA_SERVICE);
    }

    public static void open() {
        setTorch(true);
    }

    public static void close() {
        setTorch(false);
    }

    private static void setTorch(boolean enabled) {
        try {
            // Errors such as no camera, a busy torch or a missing init are printed and swallowed.
            cameraManager.setTorchMode(cameraManager.getCameraIdList()[0], enabled);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
