/*
 * Stand-in for the VuMeter library (not served here): a plain view that keeps whether it is running.
 */
package io.gresse.hugo.vumeterlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class VuMeterView extends View {
    private boolean running = true;

    public VuMeterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void pause() {
        running = false;
        invalidate();
    }

    public void resume(boolean animate) {
        running = true;
        invalidate();
    }
}
