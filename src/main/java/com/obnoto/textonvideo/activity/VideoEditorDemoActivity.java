/*
 * Reads the row's extras, builds four horizontal strips whose taps change the text overlay or the
 * music statics, and launches the camera or the gallery picker once. When a video comes back, it
 * plays it under the overlay. Save draws the overlay TextView into a bitmap on the UI thread,
 * burns it in with ImageInVideo on a worker thread, and returns to the UI thread to hand the
 * result over through static fields. The Animated path then goes to SaveVideoActivity, and every
 * other path goes to SaveVidActivity.
 */
package com.obnoto.textonvideo.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gowtham.library.utils.TrimmerUtils;
import com.obnoto.textonvideo.R;
import com.obnoto.textonvideo.adapter.GifListAdapter;
import com.obnoto.textonvideo.adapter.GifListAdapterForFont;
import com.obnoto.textonvideo.adapter.GifListAdapterForSound;
import com.obnoto.textonvideo.adapter.StyleAdapter;
import com.obnoto.textonvideo.adapter.TextStyleThumbAdapter;
import com.obnoto.textonvideo.utils.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;

/**
 * The editor: takes or picks a video, shows the chosen text over it, offers the style, animation,
 * font and music strips, and on Save burns the text into the video.
 */
public class VideoEditorDemoActivity extends AppCompatActivity {

    /**
     * onActivityResult uses this code to recognise the picker's answer and ignores results with
     * any other code.
     */
    private static final int REQUEST_VIDEO = 201;
    /**
     * The order fixes the music strip: position 0 plays track1 and is copied as track1.mp3.
     */
    private static final int[] TRACKS = {R.raw.track1, R.raw.track2, R.raw.track3};

    /** Tells SaveVidActivity to play ImageInVideo.imageInVideoUri. */
    public static boolean isFromSimpleTextActivity = false;

    private VideoView videoView;
    private TextView textOverlay;
    private Uri videoUri;
    private String fragmentName;
    /**
     * This starts from the intent extra, and a tap on the animation strip overwrites it with the
     * tapped position.
     */
    private int animationNo;
    private String inAppValue;
    private List<TextStyle> styles;
    private String[] fonts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);
        videoView = findViewById(R.id.editorVideo);
        textOverlay = findViewById(R.id.textOverlay);

        Intent intent = getIntent();
        fragmentName = intent.getStringExtra("fragmentName");
        animationNo = intent.getIntExtra("animationNo", 0);
        inAppValue = intent.getStringExtra("inAppValue");
        // The Animated path sends its text under "fontNo", as AnimatedtextFragment does, while the
        // other paths use "Name".
        textOverlay.setText(isAnimated() ? intent.getStringExtra("fontNo") : intent.getStringExtra("Name"));
        String color = intent.getStringExtra("Color");
        // A null colour keeps the layout's colour. A malformed string makes Color.parseColor throw
        // IllegalArgumentException.
        if (color != null) {
            textOverlay.setTextColor(Color.parseColor(color));
        }

        styles = TextStyle.getAllStyles(this);
        // Thumbnails are looked up by the names style_1 to style_n, one per style, so a strip
        // position indexes styles directly.
        int[] styleThumbs = drawables("style_", styles.size());
        // The Basic path (true) and the Text Art path (false) use different adapter classes, but
        // both show the same thumbnails and both send taps to applyStyle.
        if (Constant.textOnVideo) {
            TextStyleThumbAdapter adapter = new TextStyleThumbAdapter(styleThumbs, this);
            adapter.setOnClickListner((view, position) -> applyStyle(styles.get(position)));
            strip(R.id.styleList, adapter);
        } else {
            StyleAdapter adapter = new StyleAdapter(styleThumbs, this);
            adapter.setOnClickListner((view, position) -> applyStyle(styles.get(position)));
            strip(R.id.styleList, adapter);
        }

        GifListAdapter animations = new GifListAdapter(this);
        animations.setOnClickListner((view, position) -> animationNo = position);
        strip(R.id.animationList, animations);

        try {
            // If the asset listing fails, fonts becomes an empty array and the font strip shows no
            // rows.
            fonts = getAssets().list("fonts");
        } catch (IOException e) {
            fonts = new String[0];
        }
        // The names are sorted so that position i reliably pairs with thumbnail font_(i+1) and
        // with the font file opened on tap.
        Arrays.sort(fonts);
        GifListAdapterForFont fontAdapter = new GifListAdapterForFont(drawables("font_", fonts.length), this);
        fontAdapter.setOnClickListner((view, position) ->
                textOverlay.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + fonts[position])));
        strip(R.id.fontList, fontAdapter);

        GifListAdapterForSound music = new GifListAdapterForSound(drawables("music_", TRACKS.length), this);
        music.setOnClickListner((view, position) -> chooseMusic(position));
        strip(R.id.musicList, music);

        findViewById(R.id.save).setOnClickListener(v -> save());

        // The picker is launched only on first creation, so recreating the activity does not ask
        // for a video again.
        if (savedInstanceState == null) {
            // Constant.fromCamera is set by the caller before it starts this activity.
            Intent pick = Constant.fromCamera ? new Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                    : new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI).setType("video/*");
            startActivityForResult(pick, REQUEST_VIDEO);
        }
    }

    private boolean isAnimated() {
        return "Animated".equals(fragmentName);
    }

    private int[] drawables(String prefix, int count) {
        int[] ids = new int[count];
        for (int i = 0; i < count; i++) {
            // The names are 1-based, so i = 0 looks up "style_1". getIdentifier returns 0 when no
            // drawable has that name.
            ids[i] = getResources().getIdentifier(prefix + (i + 1), "drawable", getPackageName());
        }
        return ids;
    }

    private void strip(int id, RecyclerView.Adapter<?> adapter) {
        RecyclerView list = findViewById(id);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_VIDEO) {
            return;
        }
        // A cancelled or empty answer closes the editor, because there is no video to edit.
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            videoUri = data.getData();
            videoView.setVideoURI(videoUri);
            videoView.start();
        } else {
            finish();
        }
    }

    private void applyStyle(TextStyle style) {
        textOverlay.setTypeface(style.face);
        // A shader overrides the text colour when painting. The plain branch therefore clears the
        // shader first, or a previous gradient would remain.
        if (style.isGradient) {
            textOverlay.getPaint().setShader(style.shader);
        } else {
            textOverlay.getPaint().setShader(null);
            textOverlay.setTextColor(style.fillColor);
        }
        if (style.shadowAvailable) {
            // The radius is clamped to at least 1 because Paint removes the shadow layer when the
            // radius is 0. For example, a style radius of 0 still draws its shadow at radius 1.
            textOverlay.setShadowLayer(Math.max(style.shadowRadius, 1), style.shadowDx, style.shadowDy, style.shadowColor);
        } else {
            // A zero radius removes any shadow left by an earlier style.
            textOverlay.setShadowLayer(0, 0, 0, Color.TRANSPARENT);
        }
        // Changing the shader on the Paint does not redraw the view by itself, so invalidate
        // forces the redraw.
        textOverlay.invalidate();
    }

    /** Copies the track into Music/cache, the folder that the result screen clears on leaving. */
    private void chooseMusic(int position) {
        // This is the same folder that HomePageNewActivity.LongOperation empties.
        File cache = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_MUSIC + "/cache");
        cache.mkdirs();
        // Position 1 writes track2.mp3. Choosing the same track again overwrites the file.
        File track = new File(cache, "track" + (position + 1) + ".mp3");
        try (InputStream in = getResources().openRawResource(TRACKS[position]);
             OutputStream out = new FileOutputStream(track)) {
            in.transferTo(out);
        } catch (IOException e) {
            Log.e("VideoEditor", "Music copy failed", e);
            // On a failed copy the return leaves the previously chosen music in the statics.
            return;
        }
        cloudTextAnimActivity_ABTest.musicPath = track.getAbsolutePath();
        cloudTextAnimActivity_ABTest.musicPathQ = Uri.fromFile(track);
    }

    private void save() {
        // Tapping Save before a video has arrived does nothing.
        if (videoUri == null) {
            return;
        }
        // createBitmap throws for a width or height of 0, for example before layout, so both are
        // clamped to at least 1. The bitmap has the overlay's size, and ImageInVideo centres it
        // over the video.
        Bitmap text = Bitmap.createBitmap(Math.max(1, textOverlay.getWidth()), Math.max(1, textOverlay.getHeight()), Bitmap.Config.ARGB_8888);
        // The view is drawn here on the UI thread, and the worker thread receives only the
        // finished bitmap.
        textOverlay.draw(new Canvas(text));
        // The FFmpeg run blocks until it finishes, so it stays off the UI thread.
        new Thread(() -> {
            File result = null;
            try {
                result = ImageInVideo.burn(this, videoUri, text);
            } catch (IOException e) {
                Log.e("VideoEditor", "Save failed", e);
            }
            // The lambda needs an effectively final copy of result.
            File saved = result;
            // onSaved shows toasts and starts activities, so it is posted back to the UI thread.
            runOnUiThread(() -> onSaved(saved));
        }).start();
    }

    private void onSaved(File result) {
        if (result == null) {
            Toast.makeText(this, "Saving failed", Toast.LENGTH_SHORT).show();
            return;
        }
        if (isAnimated()) {
            cloudTextAnimActivity_ABTest.mUri = Uri.fromFile(result);
            // For example, "text_video1700.mp4" becomes "text_video1700".
            cloudTextAnimActivity_ABTest.mCurrentFilePath = result.getName().replace(".mp4", "");
            cloudTextAnimActivity_ABTest.isFirstTime = true;
            View frame = findViewById(R.id.frame);
            // The frame's size as displayed on screen is what SaveVideoActivity crops to.
            HomePageNewActivity.originalVideoWidth = frame.getWidth();
            HomePageNewActivity.originalVideoHeight = frame.getHeight();
            // This is the duration of the source video, read from videoUri, not of the burnt file.
            TrimmerUtils.duration_millisec = durationMillis();
            startActivity(new Intent(this, SaveVideoActivity.class));
        } else {
            ImageInVideo.imageInVideoUri = Uri.fromFile(result);
            isFromSimpleTextActivity = true;
            startActivity(new Intent(this, SaveVidActivity.class));
        }
    }

    /**
     * Returns 0 when the video has no duration entry, and a non-numeric value makes parseInt
     * throw. The finally block releases the retriever whether or not reading succeeds, and it
     * ignores the IOException that release may throw.
     */
    private int durationMillis() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(this, videoUri);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Integer.parseInt(duration);
        } finally {
            try {
                retriever.release();
            } catch (IOException ignored) {
            }
        }
    }
}
