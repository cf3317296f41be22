/*
 * Serializable description of one tab's label, icon, text colour and Lottie animation, exposed
 * through getters only.
 */
package app.ui.tabs;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so adding, removing or retyping a field changes the computed
 * one and older serialized instances no longer load.
 */
public final class TabConfig implements Serializable {
    private int defaultImageRes;
    private int defaultTextColor;
    /**
     * imageNormalUrl, imagePressUrl, lottieJsonUrl, textNormalColor and textPressColor are
     * assigned by no member of this class, so a newly constructed instance returns null from their
     * getters; a deserialized one carries whatever was serialized.
     */
    private String imageNormalUrl;
    private String imagePressUrl;
    private String lottieFileName;
    private String lottieJsonUrl;
    private String tabName;
    private String textNormalColor;
    private String textPressColor;

    public TabConfig(String tabName, int defaultImageRes, int defaultTextColor, String lottieFileName) {
        this.tabName = tabName;
        this.defaultImageRes = defaultImageRes;
        this.defaultTextColor = defaultTextColor;
        this.lottieFileName = lottieFileName;
    }

    public final int getDefaultImageRes() {
        return this.defaultImageRes;
    }

    public final int getDefaultTextColor() {
        return this.defaultTextColor;
    }

    public final String getImageNormalUrl() {
        return this.imageNormalUrl;
    }

    public final String getImagePressUrl() {
        return this.imagePressUrl;
    }

    public final String getLottieFileName() {
        return this.lottieFileName;
    }

    public final String getLottieJsonUrl() {
        return this.lottieJsonUrl;
    }

    public final String getTabName() {
        return this.tabName;
    }

    public final String getTextNormalColor() {
        return this.textNormalColor;
    }

    public final String getTextPressColor() {
        return this.textPressColor;
    }
}
