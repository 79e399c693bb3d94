package com.ixrivik.bhojpurimovies.latestbhojpurimovies;

import android.net.Uri;
import android.os.Bundle;

/**
 * Lists the videos whose title holds the "search" extra, as CategoryDetailActivity lists a
 * category's.
 */
public class SearchActivity extends CategoryDetailActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("cat_name", "Search: " + getIntent().getStringExtra("search"));
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String videosUrl(Bundle bundle) {
        return apiUrl() + "searchVideos.php?search=" + Uri.encode(bundle.getString("search"));
    }

    @Override
    protected String videosKey() {
        return "SearchVideos";
    }
}
