/*
 * Binds FirebaseModel items from a FirebaseUI query into rows of firebase_list_item, showing each
 * title and icon and marking whether the item's mp3 is already on external storage. On every bind
 * it builds the expected file path from the static FirebaseActivity.title and the item title, then
 * picks the downloaded or download image for the button. Taps on that button pass the item's URL,
 * title, bound position and the view to the listener set through setOnItemClickListener, which
 * must be set before the first tap.
 */
package com.ralmelix.rabiulawalnaats;

import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

public class FirebaseAdapter extends FirebaseRecyclerAdapter<FirebaseModel, FirebaseAdapter.ViewHolder> {
    private OnItemClickListener onItemClickListener;

    /**
     * Shared by all rows and overwritten on every bind, so after scrolling it only holds the path
     * of the most recently bound item.
     */
    File storagePath = null;
    public FirebaseAdapter(@NonNull FirebaseRecyclerOptions<FirebaseModel> options) {
        super(options);
    }


    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, final int position, @NonNull final FirebaseModel model) {
        holder.setTitleOfNatt(model.getTitle());
        Log.d("TAG", "onBindViewHolder: " + model.getTitle());

        // For a category title Mix and item Qaseeda this gives the external storage root followed
        // by /Naats//Mix/Qaseeda.mp3; rebuilding it on each bind refreshes the icon whenever a row
        // is rebound after a download.
        storagePath = new File(Environment.getExternalStorageDirectory() + "/Naats//"+FirebaseActivity.title+"/"+model.getTitle() + ".mp3");

        Log.d("path", "onBindViewHolder: " + storagePath);
        if (storagePath.exists()) {
            holder.downLoadThis.setImageResource(R.drawable.ic_downloaded);
        } else {
            holder.downLoadThis.setImageResource(R.drawable.ic_download);
        }
        // Glide loads the icon URL and shows the launcher icon if loading fails.
        Glide.with(holder.picOfNattKhan.getContext()).load(model.getIcon())
                .error(R.mipmap.ic_launcher).into(holder.picOfNattKhan);


        holder.downLoadThis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(model.getUrl(), model.getTitle(), position, v);
            }

        });

    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.firebase_list_item, parent, false);

        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleOfNatt;
        CircleImageView picOfNattKhan;

        ImageView downLoadThis;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleOfNatt = itemView.findViewById(R.id.titleOfNatt);
            picOfNattKhan = itemView.findViewById(R.id.picOfNattKhan);
            downLoadThis = itemView.findViewById(R.id.downLoadThis);
        }

        public void setTitleOfNatt(String title) {
            titleOfNatt.setText(title);
        }


    }

    public interface OnItemClickListener {
        public void onItemClick(String url, String naatTitle, int position, View view);
    }

    void setOnItemClickListener(FirebaseAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
