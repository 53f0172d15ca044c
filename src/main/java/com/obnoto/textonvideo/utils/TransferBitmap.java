package com.obnoto.textonvideo.utils;

/**
 * True until the first save asks for a Play review.
 */
public class TransferBitmap {
    public static boolean isShowCount = true;
}
