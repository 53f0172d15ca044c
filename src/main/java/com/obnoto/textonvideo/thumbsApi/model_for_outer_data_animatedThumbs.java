package com.obnoto.textonvideo.thumbsApi;

/**
 * One row of the home list: its thumbnail (a drawable resource id), its text, its text colour
 * and its inApp value.
 */
public class model_for_outer_data_animatedThumbs {
    private final int language_image;
    private final String language_name;
    private final String language_color;
    private final String inApp;

    public model_for_outer_data_animatedThumbs(int language_image, String language_name, String language_color, String inApp) {
        this.language_image = language_image;
        this.language_name = language_name;
        this.language_color = language_color;
        this.inApp = inApp;
    }

    public int getLanguage_image() {
        return language_image;
    }

    public String getLanguage_name() {
        return language_name;
    }

    public String getLanguage_color() {
        return language_color;
    }

    public String getInApp() {
        return inApp;
    }
}
