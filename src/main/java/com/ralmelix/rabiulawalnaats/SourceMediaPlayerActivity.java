/*
 * Streams a list of FirebaseAudio entries one at a time, with play/pause, previous and next
 * controls. onCreate reads the serialized list and the start position from the intent, then plays
 * the "url" extra. play releases any earlier MediaPlayer, shows the title at position, and
 * prepares a new player asynchronously. The prepared flag is cleared in play and set in
 * onPrepared, which keeps the play/pause button inert until the current player can start.
 * OnPreviousClick and OnNextClick move position with wraparound and call play again.
 */
package com.ralmelix.rabiulawalnaats;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ralmelix.rabiulawalnaats.profile.FirebaseAudio;

import io.gresse.hugo.vumeterlibrary.VuMeterView;

import java.io.IOException;
import java.util.ArrayList;

public class SourceMediaPlayerActivity extends AppCompatActivity {

    MediaPlayer mediaPlayer;
    ImageView playPause;
    VuMeterView vuMeterView;
    private TextView nattTitle;
    private ArrayList<FirebaseAudio> list;
    private int position;
    /**
     * False from each play call until that player's onPrepared runs.
     */
    private boolean prepared;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_player);
        playPause = findViewById(R.id.playPause);
        nattTitle = findViewById(R.id.nattTitle);
        vuMeterView = findViewById(R.id.vuMeterView);

        // The list has to be present, since play reads each title from it by position.
        list = (ArrayList<FirebaseAudio>) getIntent().getBundleExtra("BUNDLE").getSerializable("url_list");
        position = getIntent().getIntExtra("position", 0);
        // The first track's URL comes from the extra while its title comes from
        // list.get(position), so callers pass the URL of the entry at that position.
        play(getIntent().getStringExtra("url"));

        playPause.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!prepared) {
                    return;
                }
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    playPause.setImageResource(R.drawable.ic_play_arrow);
                    vuMeterView.pause();
                } else {
                    mediaPlayer.start();
                    playPause.setImageResource(R.drawable.ic_pause_arrow);
                    vuMeterView.resume(true);
                }
            }
        });
    }

    private void play(String url) {
        // Frees the previous player before a new one is created, so skipping tracks never leaves
        // two players held by this activity.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        nattTitle.setText(list.get(position).getTitle());
        playPause.setImageResource(R.drawable.ic_play_arrow);
        prepared = false;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                prepared = true;
                mediaPlayer.start();
                playPause.setImageResource(R.drawable.ic_pause_arrow);
                vuMeterView.resume(true);
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                playPause.setImageResource(R.drawable.ic_play_arrow);
                vuMeterView.pause();
            }
        });
        try {
            mediaPlayer.setDataSource(url);
            // prepareAsync returns at once; playback, the pause icon and the meter all start later
            // in onPrepared.
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            Toast.makeText(this, "Can't play " + url, Toast.LENGTH_SHORT).show();
        }
    }

    public void OnPreviousClick(View view) {
        // Wraps from the first entry to the last: with 3 entries, position 0 becomes 2, and
        // otherwise the position steps back by one.
        position = position == 0 ? list.size() - 1 : position - 1;
        play(list.get(position).getUrl());
    }

    public void OnNextClick(View view) {
        // Wraps from the last entry to the first: with 3 entries, position 2 becomes 0, and
        // otherwise the position steps forward by one.
        position = position < list.size() - 1 ? position + 1 : 0;
        play(list.get(position).getUrl());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the current player when the screen goes away, whether it is playing, paused or
        // still preparing.
        mediaPlayer.release();
    }
}
