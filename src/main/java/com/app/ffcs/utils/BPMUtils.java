/*
 * Static helpers for drawables and images: resource lookup by name, tinting, rendering a drawable
 * to a bitmap, and saving a bitmap as a PNG in app-specific external storage. The methods do not
 * depend on one another.
 */
package com.app.ffcs.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BPMUtils {

    public static int getResIdByName(Context context, String name, String defType) {
        // Returns 0 when this package has no resource of that name and type.
        return context.getResources().getIdentifier(name, defType, context.getPackageName());
    }

    public static Drawable setTintDrawable(Drawable drawable, ColorStateList colors) {
        // mutate gives this drawable its own state, so the tint does not spread to other drawables
        // loaded from the same resource.
        Drawable tinted = drawable.mutate();
        tinted.setTintList(colors);
        return tinted;
    }

    // Always draws onto a new bitmap so that the tint is applied.
    public static Bitmap drawableToBitmap(Drawable drawable) {
        // Drawables without an intrinsic size, such as plain colors, report -1; those fall back to
        // 1 pixel, so a color gives a 1x1 bitmap.
        int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : 1;
        int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : 1;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    // Writes name.png into the app's external pictures folder; returns its path, or null on failure.
    public static String saveImageToGallery(Context context, Bitmap bitmap, String name) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir is null when shared storage is unavailable; a missing folder is
        // created, and if that fails the result is null.
        if (dir == null || (!dir.exists() && !dir.mkdirs())) {
            return null;
        }
        File file = new File(dir, name + ".png");
        // An existing file with the same name is overwritten; PNG is lossless, so the quality
        // value 100 is ignored.
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                return null;
            }
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
