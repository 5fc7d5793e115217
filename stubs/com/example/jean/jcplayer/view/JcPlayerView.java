/*
 * Stand-in for the JcPlayer library (not served here): the player view that profile.MainActivity looks up.
 */
package com.example.jean.jcplayer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class JcPlayerView extends LinearLayout {

    public JcPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
