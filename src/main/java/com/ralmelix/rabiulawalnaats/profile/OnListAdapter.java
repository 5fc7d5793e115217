/*
 * Binds a list of FirebaseAudio records to rows that show each item's title and icon. Glide loads
 * the icon and falls back to the launcher icon if loading fails. The adapter keeps the list
 * reference the caller passes in, so the row count follows that list's size. A tap on a row
 * reports its position and that item's URL through onItemClickListener, which MainActivity
 * implements to open the player.
 */
package com.ralmelix.rabiulawalnaats.profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralmelix.rabiulawalnaats.R;

import java.util.ArrayList;

public class OnListAdapter extends RecyclerView.Adapter<OnListAdapter.MyViewHolder> {

    Context context;
    /**
     * Holds the caller's list directly rather than a copy.
     */
    ArrayList<FirebaseAudio> audios;

    onItemClickListener listener;
    /**
     * The receiver gets both the index and the URL, so it doesn't have to look up the item itself.
     */
    public interface onItemClickListener {
        void onItemClick(int position, String url);
    }

    public OnListAdapter(Context c , ArrayList<FirebaseAudio> p , onItemClickListener listener)
    {
        context = c;
        audios = p;
        this.listener = listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the context passed to the constructor.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.firebase_list_item,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder,final int position) {

            holder.titleOfNatt.setText(audios.get(position).getTitle());
            // Glide loads asynchronously and shows ic_launcher if the icon fails to load.
            Glide.with(context).load(audios.get(position).getIcon()).error(R.mipmap.ic_launcher).into(holder.picOfNattKhan);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The URL is read from audios when the click happens, using the position captured
                // at bind time.
                listener.onItemClick(position, audios.get(position).getUrl());

            }
        });

    }

        @Override
    public int getItemCount() {
        return audios.size();
    }

    /**
     * An inner class, so it can use the adapter's context in its toast.
     */
    class MyViewHolder extends RecyclerView.ViewHolder
    {

        TextView titleOfNatt;
        ImageView picOfNattKhan;

        Button btn;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            titleOfNatt = itemView.findViewById(R.id.titleOfNatt);
            picOfNattKhan = itemView.findViewById(R.id.picOfNattKhan);
        }

        /**
         * Tapping btn shows a toast such as "2 is clicked", using the position passed into this
         * method.
         */
        public void onClick(final int position) {
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Toast.makeText(context,position+" is clicked",Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
