/*
 * Binds FirebaseModelMale items into naat_khan_names_item rows, each showing a title and an image
 * loaded by Glide from the item URL, with the whole row clickable. Every row at a position
 * divisible by three may also carry a Google native ad, requested only while InAppBaseActivity.bp
 * reports the naat product as not purchased, so that billing processor must already exist before
 * the list binds. The context given to the constructor is used to build the ad loader, and a tap
 * sends the title, bound position and view to the listener set by setOnItemClickListener.
 */
package com.ralmelix.rabiulawalnaats;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class FirebaseAdapterMale extends FirebaseRecyclerAdapter<FirebaseModelMale, FirebaseAdapterMale.ViewHolder> {
    Context context ;
    private OnItemClickListener onItemClickListener;

    public FirebaseAdapterMale(@NonNull FirebaseRecyclerOptions<FirebaseModelMale> options, Context context) {
        super(options);
        this.context = context;
    }


    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, final int position, @NonNull final FirebaseModelMale model) {

        holder.setTitleOfNatt(model.getTitle());
        Log.d("TAG", "onBindViewHolder: " + model.getTitle());

         Glide.with(holder.picOfNattKhan.getContext()).load(model.getUrl())
                  .into(holder.picOfNattKhan);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(model.getTitle(), position, v);
            }

        });

        // Positions 1, 2, 4 and 5 have a nonzero remainder and always hide the ad card, whatever
        // the purchase state; positions 0, 3, 6 and so on fall to the ad branch.
        if ((position % 3 != 0)) {
            if (!InAppBaseActivity.bp.isPurchased("naat")) {
                holder.nativeCardView.setVisibility(View.GONE);
            } else {
                holder.nativeCardView.setVisibility(View.GONE);
            }

        } else {
            if (!InAppBaseActivity.bp.isPurchased("naat")) {
                // The card stays hidden until an ad actually arrives, so a failed or slow request
                // leaves no empty card; for purchasers this branch changes nothing.
                holder.nativeCardView.setVisibility(View.GONE);
                final AdLoader adLoader;
                // The ad unit ID comes from the nativeId string resource.
                AdLoader.Builder builder = new AdLoader.Builder(context, context.getResources().getString(R.string.nativeId));


                // Runs when the ad loads, filling the template and revealing both the template and
                // its card.
                adLoader = builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        holder.nativeTemplateView.setNativeAd(unifiedNativeAd);
                        holder.nativeTemplateView.setVisibility(View.VISIBLE);
                        holder.nativeCardView.setVisibility(View.VISIBLE);
                    }
                }).build();
                // A fresh request goes out every time such a row is bound, including rebinding
                // while scrolling.
                adLoader.loadAd(new AdRequest.Builder().build());
            }


        }
    }
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder (@NonNull ViewGroup parent,int viewType){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.naat_khan_names_item, parent, false);

            return new ViewHolder(view);
        }

        public static class ViewHolder extends RecyclerView.ViewHolder {
            TextView titleOfNatt;
            ImageView picOfNattKhan;
            NativeAdView nativeTemplateView;
            CardView nativeCardView;


            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                titleOfNatt = itemView.findViewById(R.id.titleOfNatt);
                picOfNattKhan = itemView.findViewById(R.id.picOfNattKhan);
                nativeTemplateView = itemView.findViewById(R.id.nativeTemplateView);
                nativeCardView = itemView.findViewById(R.id.nativeCardView);
            }

            public void setTitleOfNatt(String title) {
                titleOfNatt.setText(title);
            }


        }

        public interface OnItemClickListener {
            public void onItemClick(String title, int position, View view);
        }

        void setOnItemClickListener (FirebaseAdapterMale.OnItemClickListener onItemClickListener){
            this.onItemClickListener = onItemClickListener;
        }

    }
