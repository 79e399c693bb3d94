package com.ixrivik.bhojpurimovies.latestbhojpurimovies.pojo;

/**
 * A video of the API's lists, filled by Gson; also how a favourite is kept.
 */
public class Video {
    private String id;
    private String title;
    private String url;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
