/*
 * Serializable holder for title, url and icon strings, created through its empty constructor and
 * read through getters.
 */
package com.ralmelix.rabiulawalnaats.profile;

import java.io.Serializable;

public class FirebaseAudio implements Serializable {
    private String title;
    private String url;
    private String icon;

    public FirebaseAudio() {
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getIcon() {
        return icon;
    }
}
