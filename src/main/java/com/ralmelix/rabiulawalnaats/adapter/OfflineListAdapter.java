/*
 * Shows a fixed array of titles as rows in a RecyclerView, one row per array element, using the
 * firebase_list_item row layout. A tap on a row passes that row's index back through
 * OnOfflineItemClickListener, and the caller maps the index to its own data.
 */
package com.ralmelix.rabiulawalnaats.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralmelix.rabiulawalnaats.R;

public class OfflineListAdapter extends RecyclerView.Adapter<OfflineListAdapter.ViewHolder>{

    /**
     * The order of titleArray sets the row order, and its length is the item count.
     */
    String[] titleArray;
    LayoutInflater mInflater;
    OnOfflineItemClickListener listener;
    Context context;

    public OfflineListAdapter(Context context, String[] titleArray, OnOfflineItemClickListener listener) {
        this.mInflater = LayoutInflater.from(context);
        this.titleArray = titleArray;
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public OfflineListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = mInflater.inflate(R.layout.firebase_list_item, parent, false);
        return new OfflineListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OfflineListAdapter.ViewHolder holder, int position) {
        holder.titleOfNatt.setText(titleArray[position]);

        // The click listener is set again on every bind because holders are reused for different
        // positions.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onOfflineItemClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return titleArray.length;
    }

    /**
     * Looks up the title view once per holder instead of on every bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleOfNatt;

        ViewHolder(View itemView) {
            super(itemView);
            titleOfNatt = itemView.findViewById(R.id.titleOfNatt);
        }

    }

    /**
     * The caller implements this and gets an index into titleArray.
     */
    public interface OnOfflineItemClickListener{
        void onOfflineItemClick(int position);
    }

}
