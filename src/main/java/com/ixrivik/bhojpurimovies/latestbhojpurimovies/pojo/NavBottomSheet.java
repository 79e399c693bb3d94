package com.ixrivik.bhojpurimovies.latestbhojpurimovies.pojo;

/**
 * An entry of the bottom sheet: its icon and its title.
 */
public class NavBottomSheet {
    private final int icon;
    private final String title;

    public NavBottomSheet(int icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }
}
