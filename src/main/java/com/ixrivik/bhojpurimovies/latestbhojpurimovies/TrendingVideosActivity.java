package com.ixrivik.bhojpurimovies.latestbhojpurimovies;

import android.os.Bundle;

/**
 * The Trending screen: the videos most viewed first (the API's "trending" list), shown as CategoryDetailActivity shows a category.
 */
public class TrendingVideosActivity extends CategoryDetailActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("cat_id", "trending").putExtra("cat_name", "Trending Videos");
        super.onCreate(savedInstanceState);
    }
}
