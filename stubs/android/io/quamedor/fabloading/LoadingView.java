// Stand-in for the spinning progress view (library not served): it only records that it spins.
package io.quamedor.fabloading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class LoadingView extends View {

    private boolean spinning;

    public LoadingView(Context context) {
        super(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startSpinning() {
        spinning = true;
    }

    public boolean isSpinning() {
        return spinning;
    }
}
