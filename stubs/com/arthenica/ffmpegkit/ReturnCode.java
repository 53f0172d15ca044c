package com.arthenica.ffmpegkit;

/**
 * Part of the stubs/ replacement for FFmpegKit: ffmpeg's exit code, 0 for success and 255 for
 * a cancelled run.
 */
public class ReturnCode {

    private final int value;

    public ReturnCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static boolean isSuccess(ReturnCode returnCode) {
        return returnCode != null && returnCode.value == 0;
    }

    public static boolean isCancel(ReturnCode returnCode) {
        return returnCode != null && returnCode.value == 255;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
