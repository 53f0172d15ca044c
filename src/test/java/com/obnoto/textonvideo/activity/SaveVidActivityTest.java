/*
 * Tests the result screen on the Basic and Text Art path. Before each test, an empty track1.mp3 is
 * placed in Music/cache, ImageInVideo.imageInVideoUri and isFromSimpleTextActivity are set, and
 * the screen is started. The tests cover the save toast and the single review request, the share
 * chooser, and clearing the music cache when leaving by the home button or by back.
 */
package com.obnoto.textonvideo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.obnoto.textonvideo.R;
import com.obnoto.textonvideo.TestMedia;
import com.obnoto.textonvideo.utils.TransferBitmap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SaveVidActivityTest {

    /**
     * The share test only checks that this Uri is passed through, so the file never has to exist.
     */
    private final Uri video = Uri.parse("file:///sdcard/Movies/cloudTextOnVideo/text_video1.mp4");
    private File music;
    private SaveVidActivity result;

    @Before
    public void open() throws Exception {
        File cache = new File(Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_MUSIC + "/cache");
        cache.mkdirs();
        music = new File(cache, "track1.mp3");
        // An empty file is enough, because the tests only check whether it gets deleted.
        music.createNewFile();
        ImageInVideo.imageInVideoUri = video;
        VideoEditorDemoActivity.isFromSimpleTextActivity = true;
        result = Robolectric.buildActivity(SaveVidActivity.class).setup().get();
    }

    @Test
    public void saveShowsItsToastAndAsksForAReviewOnce() {
        // The flag is static and survives between tests, so it is reset to true first.
        TransferBitmap.isShowCount = true;
        result.findViewById(R.id.tsave).performClick();
        assertEquals("Video Saved!!", ShadowToast.getTextOfLatestToast());
        // The first save turns the flag off, so the review is asked for only once.
        assertFalse(TransferBitmap.isShowCount);
    }

    @Test
    public void shareSendsTheVideo() {
        result.findViewById(R.id.tshare).performClick();
        Intent chooser = shadowOf(result).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual send intent in its EXTRA_INTENT extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/mp4", send.getType());
        assertEquals(video, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void homeClearsTheMusicCacheAndReturnsHome() throws Exception {
        result.findViewById(R.id.home).performClick();
        // awaitStartedActivity polls the main looper for up to a minute until the screen starts
        // the next activity.
        Intent home = TestMedia.awaitStartedActivity(result);
        assertEquals(HomePageNewActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // The cache is cleared off the main thread, so the test polls up to 100 times at 50 ms
        // each, about 5 s, before it asserts.
        for (int i = 0; i < 100 && music.exists(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(music.exists());
    }

    @Test
    public void backClosesTheScreenAndClearsTheMusicCache() {
        result.onBackPressed();
        assertTrue(result.isFinishing());
        // Unlike the home test, this one asserts right after onBackPressed, without polling.
        assertFalse(music.exists());
    }
}
