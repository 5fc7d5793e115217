/*
 * Stand-in for the DynamicToast library (not served here): only the Config that MediaPlayerActivity sets.
 */
package com.pranavpandey.android.dynamic.toasts;

import android.graphics.drawable.Drawable;

public class DynamicToast {

    public static class Config {
        private static final Config instance = new Config();
        private int defaultBackgroundColor;
        private int defaultTintColor;
        private int successBackgroundColor;
        private Drawable successIcon;

        public static Config getInstance() {
            return instance;
        }

        public Config setDefaultBackgroundColor(int color) {
            defaultBackgroundColor = color;
            return this;
        }

        public Config setDefaultTintColor(int color) {
            defaultTintColor = color;
            return this;
        }

        public Config setSuccessBackgroundColor(int color) {
            successBackgroundColor = color;
            return this;
        }

        public Config setSuccessIcon(Drawable icon) {
            successIcon = icon;
            return this;
        }

        /**
         * Empty in this stub, whereas the library's apply() makes these settings the defaults for
         * later toasts.
         */
        public void apply() {
        }
    }
}
