package com.arthenica.ffmpegkit;

import java.util.ArrayList;
import java.util.List;

/**
 * Replacement for FFmpegKit's Android library, which no registry here serves. It hands each
 * command to Debian's ffmpeg binary (package ffmpeg) and waits for it to finish.
 */
public class FFmpegKit {

    public static FFmpegSession executeWithArguments(String[] arguments) {
        return new FFmpegSession(arguments);
    }

    /**
     * Splits the command at spaces; a double-quoted part stays whole and loses its quotes.
     */
    public static FFmpegSession execute(String command) {
        List<String> arguments = new ArrayList<>();
        StringBuilder current = new StringBuilder();
        boolean quoted = false;
        boolean started = false;
        for (char c : command.toCharArray()) {
            if (c == '"') {
                quoted = !quoted;
                started = true;
            } else if (c == ' ' && !quoted) {
                if (started) {
                    arguments.add(current.toString());
                }
                current.setLength(0);
                started = false;
            } else {
                current.append(c);
                started = true;
            }
        }
        if (started) {
            arguments.add(current.toString());
        }
        return executeWithArguments(arguments.toArray(new String[0]));
    }
}
