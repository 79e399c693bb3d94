/*
 * Turns an array of bottom-sheet entries into RecyclerView rows, skipping null slots, and gives
 * each row an action picked by its title. The constructor copies the filled slots into a list in
 * their original order. onCreateViewHolder inflates cat_item_layout as a single TextView, and
 * onBindViewHolder sets that view's text, left icon and click action. The context must be an
 * Activity, because Refresh casts it in order to recreate the screen.
 */
package com.ixrivik.bhojpurimovies.latestbhojpurimovies.adpter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrivik.bhojpurimovies.latestbhojpurimovies.BuildConfig;
import com.ixrivik.bhojpurimovies.latestbhojpurimovies.R;
import com.ixrivik.bhojpurimovies.latestbhojpurimovies.pojo.NavBottomSheet;

import java.util.ArrayList;
import java.util.List;

/**
 * The bottom sheet's rows: one for each filled slot of the array, with its icon and title.
 * Refresh reloads the screen, Rate App opens the app's store page and Share App sends a link to it.
 */
public class BottomSheetNavigationAdapter extends RecyclerView.Adapter<BottomSheetNavigationAdapter.ViewHolder> {
    /**
     * The link is built from the application id, so Rate App and Share App both point at this
     * build's own listing. A test checks that the shared text ends with "?id=" followed by that
     * id.
     */
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=" + BuildConfig.APPLICATION_ID;
    private final Context context;
    private final List<NavBottomSheet> items = new ArrayList<>();

    public BottomSheetNavigationAdapter(Context context, NavBottomSheet[] slots) {
        this.context = context;
        // Null slots are dropped, so row positions count only the filled entries. For example,
        // slots {Refresh, null, Share App} give two rows, with Share App at position 1.
        for (NavBottomSheet slot : slots) {
            if (slot != null) {
                items.add(slot);
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder((TextView) LayoutInflater.from(context).inflate(R.layout.cat_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final NavBottomSheet item = items.get(position);
        holder.tvTitle.setText(item.getTitle());
        // The icon goes on the left of the text, and the three zeros leave the other sides without
        // a drawable.
        holder.tvTitle.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), 0, 0, 0);
        holder.tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action is chosen by the exact title string. A title outside these three
                // cases gives a row that does nothing when tapped, and renaming an entry without
                // also changing its case here silences it.
                switch (item.getTitle()) {
                    case "Refresh":
                        ((Activity) context).recreate();
                        break;
                    case "Rate App":
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_PAGE)));
                        break;
                    case "Share App":
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        shareIntent.putExtra(Intent.EXTRA_TEXT, STORE_PAGE);
                        context.startActivity(shareIntent);
                        break;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvTitle;

        ViewHolder(TextView itemView) {
            super(itemView);
            tvTitle = itemView;
        }
    }
}
