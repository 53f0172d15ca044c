/*
 * Opens the editor for one row of the Animated category, taking the row's data from the shared
 * home list. It sets Constant.fromCamera to false before starting the editor, so the editor opens
 * the gallery picker.
 */
package com.obnoto.textonvideo.fragment;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.obnoto.textonvideo.activity.HomePageNewActivity;
import com.obnoto.textonvideo.activity.VideoEditorDemoActivity;
import com.obnoto.textonvideo.thumbsApi.model_for_outer_data_animatedThumbs;
import com.obnoto.textonvideo.utils.Constant;

/**
 * The Animated category's gallery path.
 */
public class AnimatedtextFragment extends Fragment {

    /** Opens the editor for animation number position, which then picks the video from the gallery. */
    public void pickFromGallery(Context context, int position) {
        // The whole list is rebuilt just to read one row. A position outside the list throws
        // IndexOutOfBoundsException.
        model_for_outer_data_animatedThumbs item = HomePageNewActivity.getAnimatedTextArtImageAndColorList(context).get(position);
        Constant.fromCamera = false;
        Intent intent = new Intent(context, VideoEditorDemoActivity.class);
        intent.putExtra("animationNo", position);
        intent.putExtra("Color", item.getLanguage_color());
        // The row's text goes under "fontNo", which the editor displays when fragmentName is
        // "Animated".
        intent.putExtra("fontNo", item.getLanguage_name());
        intent.putExtra("inAppValue", item.getInApp());
        intent.putExtra("fragmentName", "Animated");
        context.startActivity(intent);
    }
}
