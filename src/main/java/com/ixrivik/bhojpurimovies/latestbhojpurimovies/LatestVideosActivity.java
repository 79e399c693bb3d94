package com.ixrivik.bhojpurimovies.latestbhojpurimovies;

import android.os.Bundle;

/**
 * The Latest screen: the videos newest first (the API's "latest" list), shown as CategoryDetailActivity shows a category.
 */
public class LatestVideosActivity extends CategoryDetailActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("cat_id", "latest").putExtra("cat_name", "Latest Videos");
        super.onCreate(savedInstanceState);
    }
}
