/*
 * Drives VideoEditorDemoActivity with Robolectric. It opens the editor with text extras, answers
 * its pick or capture request with a generated video, taps items in its RecyclerView strips, and
 * presses save. Constant's static flags, set before each open, choose the mode. fromCamera picks
 * capture over pick, and textOnVideo false gives Text Art styles. A basic save burns the text and
 * opens SaveVidActivity. An animated save passes the video and music to SaveVideoActivity through
 * static fields.
 */
package com.obnoto.textonvideo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gowtham.library.utils.TrimmerUtils;
import com.obnoto.textonvideo.R;
import com.obnoto.textonvideo.TestMedia;
import com.obnoto.textonvideo.utils.Constant;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.List;

/**
 * Native graphics mode gives real Paint, Typeface and Shader behaviour, which the style checks
 * compare.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoEditorDemoActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The extras go in before setup(), so onCreate already sees them.
     */
    private VideoEditorDemoActivity open(Intent extras) {
        return Robolectric.buildActivity(VideoEditorDemoActivity.class, extras).setup().get();
    }

    /** Answers the editor's capture or pick request with the video. */
    private void giveVideo(VideoEditorDemoActivity editor, String expectedAction, Uri video) {
        // Takes the editor's pending for-result request and checks it is the expected pick or
        // capture action.
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(expectedAction, request.intent.getAction());
        // The same request is also queued as an ordinary started activity. Popping it here keeps
        // awaitStartedActivity from returning it instead of the intent that saving starts.
        shadowOf(editor).getNextStartedActivity();
        // Replies as a picker or camera would, with RESULT_OK and the video as data.
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(video));
    }

    /**
     * A RecyclerView creates no view holders until it is measured and laid out.
     * findViewHolderForAdapterPosition returns null for an item outside the 2000x200 box, so the
     * tapped position must fit in that width.
     */
    private void tap(VideoEditorDemoActivity editor, int list, int position, int view) {
        RecyclerView strip = editor.findViewById(list);
        strip.measure(0, 0);
        strip.layout(0, 0, 2000, 200);
        strip.findViewHolderForAdapterPosition(position).itemView.findViewById(view).performClick();
    }

    @Test
    public void basicSaveBurnsTheTextAndOpensTheResult() throws Exception {
        // Basic text mode, with the video taken from the gallery instead of the camera.
        Constant.fromCamera = false;
        Constant.textOnVideo = true;
        File video = TestMedia.video(folder.getRoot(), 320, 240);
        VideoEditorDemoActivity editor = open(new Intent().putExtra("Name", "Hello").putExtra("Color", "#FFFFFF"));
        assertEquals("Hello", ((TextView) editor.findViewById(R.id.textOverlay)).getText().toString());
        giveVideo(editor, Intent.ACTION_PICK, Uri.fromFile(video));

        editor.findViewById(R.id.save).performClick();
        Intent next = TestMedia.awaitStartedActivity(editor);

        assertEquals(SaveVidActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(VideoEditorDemoActivity.isFromSimpleTextActivity);
        // A basic save leaves its output URI in ImageInVideo.imageInVideoUri, inside a
        // cloudTextOnVideo folder.
        File result = new File(ImageInVideo.imageInVideoUri.getPath());
        assertEquals("cloudTextOnVideo", result.getParentFile().getName());
        // The input is black: white pixels in the result's first frame are the burnt text.
        String frame = TestMedia.run("ffmpeg", "-v", "error", "-i", result.getAbsolutePath(), "-frames:v", "1",
                "-f", "rawvideo", "-pix_fmt", "gray", "-");
        // Gray raw output has one brightness byte per pixel, and anything above 200 counts as
        // white text.
        assertTrue(frame.chars().anyMatch(pixel -> pixel > 200));
    }

    @Test
    public void animatedSaveHandsTheVideoAndMusicToProcessing() throws Exception {
        // The camera flag makes the editor ask for MediaStore.ACTION_VIDEO_CAPTURE, as checked
        // below.
        Constant.fromCamera = true;
        File video = TestMedia.video(folder.getRoot(), 320, 240);
        Uri videoUri = Uri.fromFile(video);
        // Registers a 2000 ms duration under the URI's data source. The editor carries it into
        // TrimmerUtils, checked after saving.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(org.robolectric.RuntimeEnvironment.getApplication(), videoUri),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        // In Animated mode the fontNo extra, "Travel", becomes the overlay text.
        VideoEditorDemoActivity editor = open(new Intent().putExtra("fragmentName", "Animated")
                .putExtra("fontNo", "Travel").putExtra("Color", "#90E0EF").putExtra("animationNo", 2));
        assertEquals("Travel", ((TextView) editor.findViewById(R.id.textOverlay)).getText().toString());
        giveVideo(editor, MediaStore.ACTION_VIDEO_CAPTURE, videoUri);
        // Position 1 is the second track, so musicPathQ ends in track2.mp3, and musicPath names a
        // copied file with content.
        tap(editor, R.id.musicList, 1, R.id.ll_gif);
        assertTrue(new File(cloudTextAnimActivity_ABTest.musicPath).length() > 0);
        assertEquals("track2.mp3", cloudTextAnimActivity_ABTest.musicPathQ.getLastPathSegment());

        editor.findViewById(R.id.save).performClick();
        Intent next = TestMedia.awaitStartedActivity(editor);

        // The animated save only prepares the data and hands off to SaveVideoActivity through the
        // static fields checked below.
        assertEquals(SaveVideoActivity.class.getName(), next.getComponent().getClassName());
        File result = new File(cloudTextAnimActivity_ABTest.mUri.getPath());
        assertTrue(result.length() > 0);
        // The output file is named after mCurrentFilePath plus ".mp4", the name SaveVideoActivity
        // reads below Android Q.
        assertEquals(result.getName(), cloudTextAnimActivity_ABTest.mCurrentFilePath + ".mp4");
        assertTrue(cloudTextAnimActivity_ABTest.isFirstTime);
        assertEquals(2000, TrimmerUtils.duration_millisec);
        assertTrue(HomePageNewActivity.originalVideoWidth > 0 && HomePageNewActivity.originalVideoHeight > 0);
    }

    @Test
    public void styleAndFontTapsApplyToTheText() {
        List<TextStyle> styles = TextStyle.getAllStyles(org.robolectric.RuntimeEnvironment.getApplication());
        Constant.fromCamera = false;
        Constant.textOnVideo = true;
        VideoEditorDemoActivity basic = open(new Intent().putExtra("Name", "Hello").putExtra("Color", "#FFFFFF"));
        TextView text = basic.findViewById(R.id.textOverlay);
        // Tapping the first style copies its fill colour, shadow colour and shadow offset onto the
        // overlay.
        tap(basic, R.id.styleList, 0, R.id.image);
        assertEquals(styles.get(0).fillColor, text.getCurrentTextColor());
        assertEquals(styles.get(0).shadowColor, text.getShadowColor());
        assertEquals(styles.get(0).shadowDx, text.getShadowDx(), 0);

        android.graphics.Typeface before = text.getTypeface();
        tap(basic, R.id.fontList, 5, R.id.ll_gif);
        // Compares identity, so choosing the sixth font must produce a different Typeface object.
        assertNotSame(before, text.getTypeface());

        // Text Art lists the same styles through StyleAdapter; a gradient style paints with its shader.
        Constant.textOnVideo = false;
        VideoEditorDemoActivity textArt = open(new Intent().putExtra("Name", "Hello").putExtra("Color", "#FFFFFF"));
        // Finds the first gradient style, which requires the list to hold at least one.
        int gradient = 0;
        while (!styles.get(gradient).isGradient) {
            gradient++;
        }
        tap(textArt, R.id.styleList, gradient, R.id.style_thumb);
        assertNotNull(((TextView) textArt.findViewById(R.id.textOverlay)).getPaint().getShader());
    }
}
