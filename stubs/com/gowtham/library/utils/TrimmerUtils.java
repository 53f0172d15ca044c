package com.gowtham.library.utils;

/**
 * Stand-in for the video trimmer library's TrimmerUtils, which no registry here serves: only the
 * length of the trimmed video, in milliseconds, that SaveVideoActivity reads.
 */
public class TrimmerUtils {
    public static int duration_millisec;
}
