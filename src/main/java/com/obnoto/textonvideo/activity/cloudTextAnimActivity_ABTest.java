package com.obnoto.textonvideo.activity;

import android.net.Uri;

/**
 * What the editor's Animated save hands on to SaveVideoActivity.
 */
public class cloudTextAnimActivity_ABTest {
    /** The burnt video. */
    public static Uri mUri;
    /** Its file name in Movies/cloudTextOnVideo, without ".mp4". */
    public static String mCurrentFilePath;
    /** The chosen music track, as a path and as a Uri. */
    public static String musicPath;
    public static Uri musicPathQ;
    public static boolean isFirstTime;
}
