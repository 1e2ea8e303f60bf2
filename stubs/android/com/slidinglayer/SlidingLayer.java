// Stand-in for the sliding-layer view library (not served): a layer shown when opened and hidden when closed.
package com.slidinglayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SlidingLayer extends FrameLayout {

    private boolean opened;

    public SlidingLayer(Context context) {
        super(context);
        setVisibility(INVISIBLE);
    }

    public SlidingLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(INVISIBLE);
    }

    public boolean isOpened() {
        return opened;
    }

    public void openLayer(boolean smoothAnimation) {
        opened = true;
        setVisibility(VISIBLE);
    }

    public void closeLayer(boolean smoothAnimation) {
        opened = false;
        setVisibility(INVISIBLE);
    }

    // The layer does not slide here, so the closed strip width and the side play no part.
    public void setOffsetWidth(int offsetWidth) {
    }

    public void setStickTo(int stickTo) {
    }
}
