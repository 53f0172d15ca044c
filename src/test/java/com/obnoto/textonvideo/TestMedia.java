package com.obnoto.textonvideo;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/** Test media made with Debian's ffmpeg, and waiting for the app's background work. */
public class TestMedia {

    /** A black video of the given size, two seconds long. */
    public static File video(File dir, int width, int height) throws Exception {
        File video = new File(dir, "input.mp4");
        run("ffmpeg", "-y", "-f", "lavfi", "-i", "color=black:s=" + width + "x" + height + ":d=2",
                "-pix_fmt", "yuv420p", video.getAbsolutePath());
        return video;
    }

    /** A two-second tone. */
    public static File tone(File dir) throws Exception {
        File tone = new File(dir, "tone.mp3");
        run("ffmpeg", "-y", "-f", "lavfi", "-i", "sine=frequency=440:duration=2", tone.getAbsolutePath());
        return tone;
    }

    public static String run(String... command) throws IOException, InterruptedException {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.ISO_8859_1);
        if (process.waitFor() != 0) {
            fail(String.join(" ", command) + "\n" + output);
        }
        return output;
    }

    /** Runs the main looper until the activity starts another one, for up to a minute. */
    public static Intent awaitStartedActivity(Activity activity) throws InterruptedException {
        for (int i = 0; i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(100);
        }
        fail("no activity started");
        return null;
    }
}
