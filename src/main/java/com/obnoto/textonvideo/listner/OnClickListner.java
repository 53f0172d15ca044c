package com.obnoto.textonvideo.listner;

import android.view.View;

/**
 * Row taps of the editor's strips: the tapped view and the row's position.
 */
public interface OnClickListner {
    void onClick(View view, int position);
}
