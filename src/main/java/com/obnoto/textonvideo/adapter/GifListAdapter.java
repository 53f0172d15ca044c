/*
 * Shows a fixed count of 47 cells numbered 1 to 47 and passes the tapped cell's view and position
 * to an OnClickListner. The cell bound most recently is kept in copiedView. setClickListener can
 * then fire the same listener for any position without a tap.
 */
package com.obnoto.textonvideo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obnoto.textonvideo.R;
import com.obnoto.textonvideo.listner.OnClickListner;

public class GifListAdapter extends RecyclerView.Adapter<GifListAdapter.GifListHolder> {
    /**
     * Holds the 1-based number of the last bound cell; it is overwritten on each bind.
     */
    int pos;
    private Context mContext;
    private OnClickListner onClickListner;
    public LinearLayout copiedView;

    /**
     * The array passed in is not stored; the call only asks the list to rebind.
     */
    public void setStickerList(int[] gifList) {
        notifyDataSetChanged();
    }

    public GifListAdapter(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    public GifListHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.image_list, viewGroup, false);
        return new GifListHolder(view);
    }

    /**
     * Passes the most recently bound cell as the view, whatever the position. It does nothing if
     * no cell has been bound yet. The listener must already be set.
     */
    public void setClickListener(int position) {
        if (copiedView != null) onClickListner.onClick(copiedView, position);
    }

    @Override
    public void onBindViewHolder(@NonNull GifListHolder gifListHolder, final int position) {
        // Example: position 0 is labelled "1" and position 46 is labelled "47".
        pos = position + 1;
        gifListHolder.tv_animation_no.setText(pos + "");
        gifListHolder.llGif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListner.onClick(v, position);
            }
        });
        // Overwritten on every bind, so it holds whichever row the RecyclerView bound last, not
        // the row at any given position.
        copiedView = gifListHolder.llGif;
    }

    public void setOnClickListner(OnClickListner onClickListner) {
        this.onClickListner = onClickListner;
    }

    @Override
    public int getItemCount() {
        // The count is fixed and does not depend on any list.
        return 47;
    }

    class GifListHolder extends RecyclerView.ViewHolder {
        private LinearLayout llGif;
        TextView tv_animation_no;

        GifListHolder(@NonNull View itemView) {
            super(itemView);
            llGif = itemView.findViewById(R.id.ll_gif);
            tv_animation_no = itemView.findViewById(R.id.tv_animation_no);
        }
    }
}
