/*
 * Lists the home rows built from four parallel resource arrays and keeps the chosen category in
 * the static Constant.checkclick. Each tab records its category there and rebuilds the adapter
 * over the same full list, so only the category name handed to BasicTextAnimationAdapter changes.
 * onCreate reopens the stored category, which means the last tab chosen in this process comes back
 * when the screen is recreated. The static list builder is also called from AnimatedtextFragment
 * to look up a single row by position. LongOperation empties the music cache on a background
 * thread.
 */
package com.obnoto.textonvideo.activity;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obnoto.textonvideo.R;
import com.obnoto.textonvideo.adapter.BasicTextAnimationAdapter;
import com.obnoto.textonvideo.thumbsApi.model_for_outer_data_animatedThumbs;
import com.obnoto.textonvideo.utils.Constant;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The launcher: three categories, each listing the thumbnails through BasicTextAnimationAdapter.
 */
public class HomePageNewActivity extends AppCompatActivity {

    /** The editor's preview frame, which SaveVideoActivity crops to. */
    public static int originalVideoWidth, originalVideoHeight;

    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.tabBasic).setOnClickListener(v -> showCategory("Basic"));
        findViewById(R.id.tabTextArt).setOnClickListener(v -> showCategory("Text Art"));
        findViewById(R.id.tabAnimated).setOnClickListener(v -> showCategory("Animated"));
        // Constant.checkclick starts as "Basic", so a first launch shows the Basic tab, and later
        // launches in the same process reopen whichever tab was tapped last.
        showCategory(Constant.checkclick);
    }

    private void showCategory(String category) {
        Constant.checkclick = category;
        // Only the Animated tab is renamed: "Animated" becomes "AnimatedFragment", while "Basic"
        // and "Text Art" are passed through unchanged.
        String name = category.equals("Animated") ? "AnimatedFragment" : category;
        recyclerView.setAdapter(new BasicTextAnimationAdapter(getAnimatedTextArtImageAndColorList(this), this, name));
    }

    /**
     * Makes one model per entry of thumb_names and reads the other three arrays at the same index,
     * so they must be at least as long as thumb_names or the loop throws
     * ArrayIndexOutOfBoundsException. A missing image entry gives resource id 0.
     */
    public static List<model_for_outer_data_animatedThumbs> getAnimatedTextArtImageAndColorList(Context context) {
        TypedArray images = context.getResources().obtainTypedArray(R.array.thumb_images);
        String[] names = context.getResources().getStringArray(R.array.thumb_names);
        String[] colors = context.getResources().getStringArray(R.array.thumb_colors);
        String[] inApp = context.getResources().getStringArray(R.array.thumb_inapp);
        List<model_for_outer_data_animatedThumbs> list = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            list.add(new model_for_outer_data_animatedThumbs(images.getResourceId(i, 0), names[i], colors[i], inApp[i]));
        }
        // The ids are read inside the loop because the TypedArray must not be used after recycle.
        images.recycle();
        return list;
    }

    /** Clears the files directly inside Music/cache, where the editor copies the chosen music. */
    public static class LongOperation extends AsyncTask<String, Void, String> {
        private final Context context;

        public LongOperation(Context context) {
            this.context = context;
        }

        @Override
        protected String doInBackground(String... params) {
            // listFiles returns null when the folder is missing or is not a directory, and the
            // loop bound turns that into zero passes.
            File[] children = new File(Environment.getExternalStorageDirectory()
                    + File.separator + Environment.DIRECTORY_MUSIC + "/cache").listFiles();
            for (int i = 0; i < (children != null ? children.length : 0); i++) {
                // Only direct children are deleted. The result of delete is ignored, so a
                // non-empty subfolder or a locked file is silently left in place.
                children[i].delete();
            }
            return null;
        }
    }
}
