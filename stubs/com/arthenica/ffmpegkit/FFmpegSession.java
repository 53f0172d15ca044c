/*
 * Runs the host's ffmpeg to completion in the constructor, keeping the exit code and merged
 * output.
 */
package com.arthenica.ffmpegkit;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Part of the stubs/ replacement for FFmpegKit: one finished run of Debian's ffmpeg. The return
 * code is the process's exit code and the fail trace the tail of its output.
 */
public class FFmpegSession {

    private static final int TAIL = 2000;

    private final ReturnCode returnCode;
    private final SessionState state;
    private final String output;

    FFmpegSession(String[] arguments) {
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-hide_banner", "-nostdin"));
        command.addAll(Arrays.asList(arguments));
        String text;
        int code;
        SessionState result;
        try {
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            try (InputStream in = process.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                in.transferTo(bytes);
                text = bytes.toString(StandardCharsets.UTF_8);
            }
            code = process.waitFor();
            result = SessionState.COMPLETED;
        } catch (IOException | InterruptedException e) {
            text = String.valueOf(e);
            code = 1;
            result = SessionState.FAILED;
        }
        returnCode = new ReturnCode(code);
        state = result;
        output = text;
    }

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public SessionState getState() {
        return state;
    }

    /**
     * Unlike FFmpegKit's exception trace, this returns the last 2000 characters of ffmpeg's
     * output.
     */
    public String getFailStackTrace() {
        return output.substring(Math.max(0, output.length() - TAIL));
    }
}
