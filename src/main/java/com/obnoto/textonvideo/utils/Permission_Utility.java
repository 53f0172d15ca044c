package com.obnoto.textonvideo.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * The camera and video-reading permissions that importing a video needs.
 */
public class Permission_Utility {

    private static final int REQUEST_PERMISSIONS = 101;

    private static String[] permissions() {
        String read = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? Manifest.permission.READ_MEDIA_VIDEO : Manifest.permission.READ_EXTERNAL_STORAGE;
        return new String[]{Manifest.permission.CAMERA, read};
    }

    public static boolean checkPermission(Context context) {
        for (String permission : permissions()) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Asks the activity for the permissions; the user taps the row again once they are granted. */
    public static void analyze(Context context) {
        ActivityCompat.requestPermissions((Activity) context, permissions(), REQUEST_PERMISSIONS);
    }
}
