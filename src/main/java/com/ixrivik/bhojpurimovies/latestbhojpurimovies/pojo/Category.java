package com.ixrivik.bhojpurimovies.latestbhojpurimovies.pojo;

/**
 * A category of the "Categories" array, filled by Gson.
 */
public class Category {
    private String cat_id;
    private String cat_name;

    public String getCat_id() {
        return cat_id;
    }

    public String getCat_name() {
        return cat_name;
    }
}
