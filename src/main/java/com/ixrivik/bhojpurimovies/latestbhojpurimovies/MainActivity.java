package com.ixrivik.bhojpurimovies.latestbhojpurimovies;

import android.os.Bundle;

/**
 * The Home screen: all videos (the API's "home" list), shown as CategoryDetailActivity shows a category.
 */
public class MainActivity extends CategoryDetailActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("cat_id", "home").putExtra("cat_name", "Home Videos");
        super.onCreate(savedInstanceState);
    }
}
