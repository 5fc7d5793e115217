/*
 * Data holder for title, icon and url strings, exposed through getters and created through its
 * empty constructor.
 */
package com.ralmelix.rabiulawalnaats;

public class FirebaseModel {
    private String title;
    private String icon;
    private String url;

    public FirebaseModel() {
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getUrl() {
        return url;
    }
}
