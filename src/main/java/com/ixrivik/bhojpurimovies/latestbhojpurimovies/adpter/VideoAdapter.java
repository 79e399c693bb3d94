/*
 * Binds an array of videos to rows inflated from a given layout, each row with a title TextView
 * and a favourite CheckBox. Binding reads the mark from FavouriteActivity's stored list. A tap on
 * the box toggles the mark there and sets the box from the result; on the favourites list (type
 * 2), an unmark also runs the callback. A tap anywhere else on the row builds an ACTION_VIEW
 * intent for the video's url and passes it to AdsManager_new's interstitial call, which needs the
 * context to be an Activity.
 */
package com.ixrivik.bhojpurimovies.latestbhojpurimovies.adpter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrivik.bhojpurimovies.latestbhojpurimovies.AdsManager_new;
import com.ixrivik.bhojpurimovies.latestbhojpurimovies.R;
import com.ixrivik.bhojpurimovies.latestbhojpurimovies.pojo.Video;

/**
 * Shows each video's title and favourite mark in a row of the given layout. Tapping a row plays
 * the video once the interstitial is done; tapping the mark marks or unmarks it.
 */
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolder> {
    private final Context context;
    private final Video[] videos;
    private final int layout;
    /** 1 for a list of the API's videos, 2 for the favourites list. */
    private final int type;
    /** Run when a video is unmarked on the favourites list. */
    private final Runnable onUnmarked;

    public VideoAdapter(Context context, Video[] videos, int layout, int type, Runnable onUnmarked) {
        this.context = context;
        this.videos = videos;
        this.layout = layout;
        this.type = type;
        this.onUnmarked = onUnmarked;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final Video video = videos[position];
        holder.tvTitle.setText(video.getTitle());
        // Each bind loads the stored list to set the box, so the mark stays right when a recycled
        // row shows a different video.
        holder.cbFavourite.setChecked(FavouriteActivity.isFavourite(context, video));
        holder.cbFavourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean marked = FavouriteActivity.toggle(context, video);
                // The box is set from the stored result rather than left to its own toggling, so
                // the box and the stored mark cannot drift apart.
                holder.cbFavourite.setChecked(marked);
                // Only type 2 runs the callback, so other lists may pass null for it.
                if (type == 2 && !marked) {
                    onUnmarked.run();
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent only names the url; which app opens it is left to the system.
                Intent playIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(video.getUrl()));
                AdsManager_new.load_and_Show_interstitialAD((Activity) context, playIntent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return videos.length;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvTitle;
        final CheckBox cbFavourite;

        ViewHolder(View itemView) {
            super(itemView);
            // Both ids must exist in every layout passed in; otherwise these fields are null and
            // binding fails.
            tvTitle = itemView.findViewById(R.id.tv_video_title);
            cbFavourite = itemView.findViewById(R.id.cb_favourite);
        }
    }
}
