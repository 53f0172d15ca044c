/*
 * Fills a list with thumbnails from an int array of drawable resource ids given at construction,
 * using the style_layout_adapter layout. A tap on the thumbnail image itself sends the view and
 * position to the OnClickListner set with setOnClickListner.
 */
package com.obnoto.textonvideo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obnoto.textonvideo.R;
import com.obnoto.textonvideo.listner.OnClickListner;

public class StyleAdapter extends RecyclerView.Adapter<StyleAdapter.StyleHolder> {

    private Context mContext;
    /**
     * Set only in the constructor; this class has no method to replace it later.
     */
    private int[] styleList;
    private OnClickListner onClickListner;

    public StyleAdapter(int[] styleList, Context context) {

        this.styleList = styleList;
        mContext = context;
    }

    @NonNull
    @Override
    public StyleHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.style_layout_adapter, viewGroup, false);
        return new StyleHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StyleHolder styleHolder, final int position) {
        // The position indexes styleList directly, in step with getItemCount.
        styleHolder.thumbImageView.setImageResource(styleList[position]);
        // The click is bound to the image view, not to the whole row.
        styleHolder.thumbImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs with no null check, so setOnClickListner must be called before any tap.
                onClickListner.onClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null or empty array yields 0 items.
        if (styleList != null && styleList.length > 0)
            return styleList.length;
        return 0;
    }

    public void setOnClickListner(OnClickListner onClickListner){
        this.onClickListner=onClickListner;
    }

    class StyleHolder extends RecyclerView.ViewHolder {
        ImageView thumbImageView;
        private LinearLayout llGif;

        StyleHolder(@NonNull View itemView) {
            super(itemView);
            // Only the thumbnail view is looked up, from the style_thumb id.
            thumbImageView = itemView.findViewById(R.id.style_thumb);
        }
    }
}
