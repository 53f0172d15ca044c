package com.obnoto.textonvideo.utils;

/**
 * Choices carried from the home screen and the import sheet to the editor.
 */
public class Constant {
    /** The home category: "Basic", "Text Art" or "Animated". */
    public static String checkclick = "Basic";
    /** True when the editor takes its video from the camera, false for a gallery pick. */
    public static boolean fromCamera = false;
    /** True on the Basic path, false on the Text Art path. */
    public static boolean textOnVideo = true;
    public static boolean isHasTime = false;
}
