/*
 * Data holder for a title and url, created by its empty constructor and read through getters.
 */
package com.ralmelix.rabiulawalnaats;

public class FirebaseModelNaat {
    private String title;
    private String url;

    public FirebaseModelNaat() {
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
