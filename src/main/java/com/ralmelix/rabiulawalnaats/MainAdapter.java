/*
 * Shows a fixed menu from two parallel arrays, a title string and a drawable id per row, in
 * main_recycler_item rows, reporting taps by position to the listener given in the constructor.
 */
package com.ralmelix.rabiulawalnaats;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public  class MainAdapter extends RecyclerView.Adapter<MainAdapter.ViewHolder> {
    Context context;
    String titleArray[];
    int iconArray[];
    /**
     * Overwritten by each onCreateViewHolder call, so it only refers to the last row inflated.
     */
    View view;
    OnItemClickListener listener;


    public MainAdapter(Context context, String[] titleArray, int[] iconArray, OnItemClickListener listener) {
        this.titleArray = titleArray;
        this.context = context;
        this.iconArray = iconArray;
        this.listener = listener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        view = LayoutInflater.from(context).inflate(R.layout.main_recycler_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.siteTitle.setText(titleArray[position]);
        // Row count comes from titleArray, so iconArray must be at least as long; with 5 titles
        // and 4 icons, binding position 4 throws ArrayIndexOutOfBoundsException.
        holder.siteIcon.setImageResource(iconArray[position]);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position passed is the one from this bind, not a fresh lookup.
                listener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return titleArray.length;
    }

    public interface OnItemClickListener {
        public void onItemClick(int position);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView siteTitle;

        ImageView siteIcon;

        ViewHolder(View itemView) {
            super(itemView);
            siteTitle = itemView.findViewById(R.id.siteTitle);
            siteIcon= itemView.findViewById(R.id.siteIcon);
        }

    }
}
