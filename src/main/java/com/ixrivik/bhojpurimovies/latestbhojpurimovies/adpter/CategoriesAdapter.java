/*
 * Binds an array of categories to a RecyclerView, one TextView cell each, inflated from the layout
 * id passed in so the same adapter can serve different lists. On tap, the cell builds an intent
 * for CategoryDetailActivity that carries the category's id and name as "cat_id" and "cat_name".
 * It hands that intent to AdsManager_new.load_and_Show_interstitialAD instead of starting it
 * directly, so the screen opens only when that call goes on. The context has to be an Activity for
 * that cast to hold.
 */
package com.ixrivik.bhojpurimovies.latestbhojpurimovies.adpter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrivik.bhojpurimovies.latestbhojpurimovies.AdsManager_new;
import com.ixrivik.bhojpurimovies.latestbhojpurimovies.CategoryDetailActivity;
import com.ixrivik.bhojpurimovies.latestbhojpurimovies.pojo.Category;

/**
 * Shows each category's name in a cell of the given layout (a TextView). Tapping a cell opens
 * CategoryDetailActivity for it once the interstitial is done.
 */
public class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.ViewHolder> {
    private final Context context;
    /**
     * The array is kept as given rather than copied, and its length is the item count.
     */
    private final Category[] categories;
    private final int layout;

    public CategoriesAdapter(Context context, Category[] categories, int layout) {
        this.context = context;
        this.categories = categories;
        this.layout = layout;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout's root must be a TextView, or this cast fails.
        return new ViewHolder((TextView) LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final Category category = categories[position];
        // The name is both the cell's text and the "cat_name" extra, so the detail screen's title
        // matches the tapped cell.
        holder.tvName.setText(category.getCat_name());
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CategoryDetailActivity.class);
                intent.putExtra("cat_id", category.getCat_id());
                intent.putExtra("cat_name", category.getCat_name());
                AdsManager_new.load_and_Show_interstitialAD((Activity) context, intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return categories.length;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvName;

        ViewHolder(TextView itemView) {
            super(itemView);
            tvName = itemView;
        }
    }
}
