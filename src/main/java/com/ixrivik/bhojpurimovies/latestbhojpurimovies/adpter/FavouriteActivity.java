/*
 * Shows the favourite videos on the category-detail layout and also owns their storage: a JSON
 * array of Video kept under the key "favourites" in a private preferences file of the same name.
 * load reads and parses the whole list on each call. isFavourite and toggle both go through load
 * and match by id, and toggle writes the whole list back. The screen hides the refresh button,
 * toasts when the list is empty, and rebuilds itself when a video is unmarked so that its row
 * disappears.
 */
package com.ixrivik.bhojpurimovies.latestbhojpurimovies.adpter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ixrivik.bhojpurimovies.latestbhojpurimovies.R;
import com.ixrivik.bhojpurimovies.latestbhojpurimovies.pojo.Video;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lists the videos marked as favourites. The marks are kept in the app's SharedPreferences as a
 * Gson list of Video, told apart by id.
 */
public class FavouriteActivity extends AppCompatActivity {
    /**
     * Used both as the preferences file name and as the key inside it.
     */
    private static final String FAVOURITES = "favourites";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_detail);
        ((TextView) findViewById(R.id.tv_cat_name)).setText("Favourites");
        findViewById(R.id.btn_refresh).setVisibility(View.GONE);
        RecyclerView recyclerView = findViewById(R.id.latestVideosRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Read once here, so marks changed elsewhere show only when the screen is created again.
        List<Video> favourites = load(this);
        if (favourites.isEmpty()) {
            Toast.makeText(getApplicationContext(), "No Data Found", Toast.LENGTH_LONG).show();
        }
        // A video unmarked here leaves the list: the screen is built again from the kept marks.
        recyclerView.setAdapter(new VideoAdapter(this, favourites.toArray(new Video[0]),
                R.layout.item_layout_video_big, 2, new Runnable() {
            @Override
            public void run() {
                // Recreating reloads the kept list, so the unmarked row is gone afterwards, and an
                // emptied list shows the toast again.
                recreate();
            }
        }));
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(FAVOURITES, Context.MODE_PRIVATE);
    }

    static List<Video> load(Context context) {
        // With nothing saved, the default "[]" parses to an empty array, so a first run gets an
        // empty list rather than null.
        String json = preferences(context).getString(FAVOURITES, "[]");
        // Arrays.asList is fixed-size, so it is copied into an ArrayList that toggle can add to
        // and remove from.
        return new ArrayList<>(Arrays.asList(new Gson().fromJson(json, Video[].class)));
    }

    static boolean isFavourite(Context context, Video video) {
        return indexOf(load(context), video) >= 0;
    }

    /**
     * Marks the video, or unmarks it when it is marked already. Returns whether it is marked now.
     */
    static boolean toggle(Context context, Video video) {
        List<Video> favourites = load(context);
        // Example: with marks [A, B], toggling B gives index 1, removes B, saves [A] and returns
        // false. Toggling C instead gives -1, saves [A, B, C] and returns true.
        int index = indexOf(favourites, video);
        if (index >= 0) {
            favourites.remove(index);
        } else {
            favourites.add(video);
        }
        // apply updates the in-memory preferences at once and writes to disk later, so a load
        // straight after this already sees the new list.
        preferences(context).edit().putString(FAVOURITES, new Gson().toJson(favourites)).apply();
        return index < 0;
    }

    private static int indexOf(List<Video> videos, Video video) {
        for (int i = 0; i < videos.size(); i++) {
            // Only ids are compared, so a video whose title or url has changed still matches its
            // kept copy, and the favourites screen shows the kept copy.
            if (videos.get(i).getId().equals(video.getId())) {
                return i;
            }
        }
        return -1;
    }
}
