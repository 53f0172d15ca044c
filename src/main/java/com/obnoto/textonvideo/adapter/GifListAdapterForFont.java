/*
 * Shows one drawable resource per cell from an int array of resource ids, using the
 * image_list_font layout. A tap on a cell's row passes the view and the array index to the
 * OnClickListner set with setOnClickListner. setStickerList swaps the array and rebinds every row.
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

public class GifListAdapterForFont extends RecyclerView.Adapter<GifListAdapterForFont.GifListHolder> {

    private Context mContext;
    /**
     * Drawable resource ids, one per cell; null or empty gives zero cells.
     */
    private int[] gifList;
    private OnClickListner onClickListner;

    public void setStickerList(int[] gifList) {
        this.gifList = gifList;
        notifyDataSetChanged();
    }

    public GifListAdapterForFont(int[] gif,Context context) {

        this.gifList=gif;
        mContext = context;
    }

    @NonNull
    @Override
    public GifListHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.image_list_font, viewGroup, false);
        return new GifListHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GifListHolder gifListHolder, final int position) {
        // The adapter position is used as the array index, so the item count and the array length
        // stay in step.
        gifListHolder.gifImageView.setImageResource(gifList[position]);
        gifListHolder.llGif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so it must be set before the first
                // tap.
                onClickListner.onClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null array counts as empty, so the list shows nothing instead of throwing.
        if (gifList != null && gifList.length > 0)
            return gifList.length;
        return 0;
    }

    public void setOnClickListner(OnClickListner onClickListner){
        this.onClickListner=onClickListner;
    }

    class GifListHolder extends RecyclerView.ViewHolder {
        ImageView gifImageView;
        private LinearLayout llGif;

        GifListHolder(@NonNull View itemView) {
            super(itemView);
            llGif = itemView.findViewById(R.id.ll_gif);
            // The id gifImageViewFont must exist in image_list_font, or binding fails on a null
            // view.
            gifImageView = itemView.findViewById(R.id.gifImageViewFont);
        }
    }
}
