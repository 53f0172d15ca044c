/*
 * Keeps typed references to the views of the savedimage_list layout. inflate creates the layout
 * and hands it to bind, which casts the root to FrameLayout and looks up the four child views by
 * id.
 */
package com.obnoto.textonvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.cardview.widget.CardView;

import com.obnoto.textonvideo.R;

/**
 * View binding for layout savedimage_list, written by hand as the Android Gradle plugin's
 * generator would shape it (that generator does not run in this Maven build).
 */
public final class SavedimageListBinding {
    private final FrameLayout rootView;
    public final VideoView videoView;
    public final CardView card;
    public final ImageView image;
    public final ImageView gifimageview;

    private SavedimageListBinding(FrameLayout rootView, VideoView videoView, CardView card, ImageView image, ImageView gifimageview) {
        this.rootView = rootView;
        this.videoView = videoView;
        this.card = card;
        this.image = image;
        this.gifimageview = gifimageview;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static SavedimageListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and added by hand, so the method always binds the
        // inflated root rather than the parent. parent must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.savedimage_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SavedimageListBinding bind(View rootView) {
        // A root that is not a FrameLayout throws ClassCastException. An id missing from the
        // layout leaves its field null.
        return new SavedimageListBinding((FrameLayout) rootView, rootView.findViewById(R.id.videoView),
                rootView.findViewById(R.id.card), rootView.findViewById(R.id.image), rootView.findViewById(R.id.gifimageview));
    }
}
