/*
 * Title-and-url data holder with getters only, created through its empty constructor when mapped.
 */
package com.ralmelix.rabiulawalnaats;

public class FirebaseModelMale {
    private String title;
    private String url;

    public FirebaseModelMale() {
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
