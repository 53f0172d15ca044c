package com.arthenica.ffmpegkit;

/**
 * Part of the stubs/ replacement for FFmpegKit: FAILED when ffmpeg could not be run at all.
 */
public enum SessionState {
    COMPLETED,
    FAILED
}
