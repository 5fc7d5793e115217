/*
 * Lists the audio items under the Firebase Realtime Database node named by the "title" intent
 * extra, and opens the player screen when one is tapped. onCreate loads banner and native banner
 * ads unless the "naat" purchase is found through bp. It then sets the action bar title and
 * attaches a value listener to that node. Every data change rebuilds list and binds a new
 * OnListAdapter. onItemClick sends the whole list, the tapped URL and the position to
 * SourceMediaPlayerActivity, and onDestroy detaches the listener that onCreate registered.
 */
package com.ralmelix.rabiulawalnaats.profile;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jean.jcplayer.model.JcAudio;
import com.example.jean.jcplayer.view.JcPlayerView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.ralmelix.rabiulawalnaats.InAppBaseActivity;
import com.ralmelix.rabiulawalnaats.R;
import com.ralmelix.rabiulawalnaats.SourceMediaPlayerActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MainActivity extends InAppBaseActivity implements OnListAdapter.onItemClickListener{

    /**
     * Replaced with a new list on every snapshot, so onItemClick always sends the latest one.
     */
    ArrayList<FirebaseAudio> list;
    RecyclerView recyclerView;
    String title;
    OnListAdapter adapter;
    DatabaseReference reference;
    /**
     * Kept so that onDestroy can remove exactly the listener registered here.
     */
    ValueEventListener listener;
    RelativeLayout playerViewLayout;

    /**
     * Player playlist, built only from non-null snapshot entries.
     */
    List<JcAudio> jcAudios;
    JcPlayerView jcPlayerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(in_app_layout());

        mAdView = findViewById(R.id.adView);
        adContainer = findViewById(R.id.banner_container);
        nativeBannerAdLayout = findViewById(R.id.native_banner_ad_container);

        // bp comes from the base activity, and ads load only when the "naat" purchase is not
        // found.
        if (!bp.isPurchased("naat")){
            loadBannerAdMob();
            nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.facebookNativeBannerAd));
            NativeAdListener nativeAdListener = new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) { }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Ignores callbacks for any ad object other than the current nativeBannerAd.
                    if (nativeBannerAd == null || nativeBannerAd != ad) {
                        return;
                    }
                    // Inflate Native Banner Ad into Container
                    inflateAd(nativeBannerAd, nativeBannerAdLayout);
                }

                @Override
                public void onError(Ad ad, AdError adError) { }

                @Override
                public void onAdClicked(Ad ad) {}

                @Override
                public void onLoggingImpression(Ad ad) { }
            };

            // The listener goes in through the load config builder, and its callbacks arrive
            // asynchronously after onCreate has returned.
            nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
        }

        recyclerView = findViewById(R.id.mainMenuRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        Bundle extras = getIntent().getExtras();
        if (extras != null){
            // If there are no extras, title stays null.
            title = (String)extras.get("title");
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        Objects.requireNonNull(getSupportActionBar()).setTitle(title);
        }

//firebase parts
        jcAudios = new ArrayList<>();
        jcPlayerView = findViewById(R.id.jcplayer);
        playerViewLayout = findViewById(R.id.playerViewLayout);

        // title names a child node directly under the database root.
        reference = FirebaseDatabase.getInstance().getReference().child(title);

        listener = reference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                list = new ArrayList<>();
                // Each child of the node becomes one row, in the order the snapshot returns them.
                for (DataSnapshot itemSnapshot: dataSnapshot.getChildren()){

                    FirebaseAudio audio = itemSnapshot.getValue(FirebaseAudio.class);

                    // Null values are still added to list but are skipped for jcAudios. For
                    // example, 3 children with one null give 3 rows but only 2 player entries.
                    list.add(audio);

                    if (audio!=null){
                        //Music for player
                        jcAudios.add(JcAudio.createFromURL(audio.getTitle(), audio.getUrl())); // URL from internet
                    }
                }
                // A new adapter is bound on every change, so the rows always match the newest
                // list.
                adapter = new OnListAdapter(MainActivity.this, list, MainActivity.this);
                recyclerView.setAdapter(adapter);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                // When the read is cancelled, only a toast is shown and the rows stay as they
                // were.
                Toast.makeText(MainActivity.this,"Something is wrong",Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void onItemClick(int position, String url) {

        Intent intent  = new Intent(MainActivity.this, SourceMediaPlayerActivity.class);
        Bundle args = new Bundle();
        // The whole list goes under "url_list" inside a nested Bundle. The tapped URL and its
        // position are sent as separate extras so the player can start at that entry.
        args.putSerializable("url_list",list);
        intent.putExtra("BUNDLE",args);
        intent.putExtra("url",url);
        intent.putExtra("position",position);
        Log.d("clck", "onItemClick: "+list);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the database listener so its callbacks stop once the activity is gone.
        reference.removeEventListener(listener);
    }

    @Override
    protected int in_app_layout() {
        return R.layout.activity_main;
    }
}
