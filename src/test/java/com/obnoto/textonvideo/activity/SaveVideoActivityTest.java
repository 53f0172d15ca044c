/*
 * Drives SaveVideoActivity with the static state an animated save leaves behind: a generated
 * video, a tone and preview sizes. Each test then checks which activity the save starts next.
 * Before building the activity, each test registers the width and height that
 * MediaMetadataRetriever reports for the video. It then waits through TestMedia for the intent the
 * activity starts. Successful runs lead to SaveVidActivity, and a failed mux or crop leads to
 * HomePageNewActivity.
 */
package com.obnoto.textonvideo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.gowtham.library.utils.TrimmerUtils;
import com.obnoto.textonvideo.TestMedia;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SaveVideoActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File video;

    /** What the editor's Animated save hands on: a 240x480 video, a tone, a 320x320 preview. */
    @Before
    public void handOn() throws Exception {
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).mkdirs();
        video = TestMedia.video(folder.getRoot(), 240, 480);
        File tone = TestMedia.tone(folder.getRoot());
        // No intent reaches the activity, so its inputs come from these static fields. They must
        // be set before setup() runs.
        cloudTextAnimActivity_ABTest.mUri = Uri.fromFile(video);
        cloudTextAnimActivity_ABTest.musicPathQ = Uri.fromFile(tone);
        cloudTextAnimActivity_ABTest.musicPath = tone.getAbsolutePath();
        cloudTextAnimActivity_ABTest.isFirstTime = true;
        HomePageNewActivity.originalVideoWidth = 320;
        HomePageNewActivity.originalVideoHeight = 320;
        // Two seconds, the trimmed length that SaveVideoActivity reads.
        TrimmerUtils.duration_millisec = 2000;
    }

    /**
     * The reported sizes need not match the real file, which is how aFailedCropGoesHome makes the
     * crop fail. setup() runs the whole create, start and resume sequence before the wait.
     */
    private Intent process(String width, String height) throws Exception {
        ShadowMediaMetadataRetriever.addMetadata(video.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, width);
        ShadowMediaMetadataRetriever.addMetadata(video.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, height);
        SaveVideoActivity activity = Robolectric.buildActivity(SaveVideoActivity.class).setup().get();
        return TestMedia.awaitStartedActivity(activity);
    }

    @Test
    public void musicIsMuxedAndTheCroppedVideoOpensTheResult() throws Exception {
        // A portrait 240x480 source, unlike the 320x320 preview size set up before each test.
        Intent next = process("240", "480");

        assertEquals(SaveVidActivity.class.getName(), next.getComponent().getClassName());
        // fileUri names the muxed output, which the check expects under a finaltext_video prefix.
        File muxed = new File(SaveVideoActivity.fileUri.getPath());
        assertTrue(muxed.getName().startsWith("finaltext_video"));
        // ffprobe lists one codec_type line per stream. Seeing both video and audio proves the
        // tone was muxed into the video.
        String streams = TestMedia.run("ffprobe", "-v", "error", "-show_entries", "stream=codec_type", muxed.getAbsolutePath());
        assertTrue(streams.contains("codec_type=video") && streams.contains("codec_type=audio"));
        // vidFile is the second output, and it must not be empty.
        assertTrue(new File(SaveVideoActivity.vidFile.getPath()).length() > 0);
    }

    @Test
    public void aWideVideoIsCroppedToItsFullHeight() throws Exception {
        // Landscape case: both the real file and the reported metadata are 480 wide and 240 high.
        video = TestMedia.video(folder.getRoot(), 480, 240);
        Intent next = process("480", "240");

        assertEquals(SaveVidActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void withoutMusicTheSourceVideoIsTheResult() throws Exception {
        // With both music fields null, no mux happens, and fileUri stays the source video's own
        // URI.
        cloudTextAnimActivity_ABTest.musicPath = null;
        cloudTextAnimActivity_ABTest.musicPathQ = null;
        Intent next = process("240", "480");

        assertEquals(SaveVidActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Uri.fromFile(video), SaveVideoActivity.fileUri);
    }

    @Test
    public void belowAndroidQTheVideoIsReadFromTheMoviesFolder() throws Exception {
        File movies = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "cloudTextOnVideo");
        movies.mkdirs();
        // Below Android Q the activity reads the source from Movies/cloudTextOnVideo, so the video
        // is generated there. mCurrentFilePath is set to "input" for this path.
        video = TestMedia.video(movies, 240, 480);
        cloudTextAnimActivity_ABTest.mCurrentFilePath = "input";
        // Forces SDK_INT to P (API 28) so that the activity takes its pre-Q branch.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        Intent next = process("240", "480");

        assertEquals(SaveVidActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aFailedMuxGoesHome() throws Exception {
        // A text file with an mp3 name gives ffmpeg an unreadable audio input, so the mux fails.
        File notMusic = folder.newFile("notmusic.mp3");
        Files.writeString(notMusic.toPath(), "not music");
        cloudTextAnimActivity_ABTest.musicPathQ = Uri.fromFile(notMusic);
        Intent next = process("240", "480");

        assertEquals(HomePageNewActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aFailedCropGoesHome() throws Exception {
        // Sizes larger than the real video make ffmpeg's crop fail.
        Intent next = process("2000", "2000");

        // Any failure returns to the home screen instead of opening the result.
        assertEquals(HomePageNewActivity.class.getName(), next.getComponent().getClassName());
    }
}
