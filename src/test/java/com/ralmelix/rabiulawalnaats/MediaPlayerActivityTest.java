/*
 * Robolectric tests of MediaPlayerActivity, the player for the naats listed in Constants. They
 * cover opening a naat from OfflineActivity, play/pause, release on close, and next/previous
 * wraparound. Each test starts the player from an intent whose "position" extra picks the entry,
 * then reads the title text, the resource id of the play/pause icon, and the player state.
 */
package com.ralmelix.rabiulawalnaats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MediaPlayerActivityTest {
    /**
     * Index of the last entry in Constants.nattRaw, used to test wrapping past the end.
     */
    private static final int LAST = Constants.nattRaw.length - 1;

    @Before
    public void describeMedia() {
        // Every data source is reported as 1000 ms long with no preparation delay, so the shadow
        // player can prepare and play without real audio.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    private static MediaPlayerActivity start(Intent intent) {
        return Robolectric.buildActivity(MediaPlayerActivity.class, intent).setup().get();
    }

    private static String title(MediaPlayerActivity player) {
        return ((TextView) player.findViewById(R.id.nattTitle)).getText().toString();
    }

    private static int icon(MediaPlayerActivity player) {
        return shadowOf(((ImageView) player.findViewById(R.id.playPause)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aTappedOfflineNaatPlaysWithItsTitle() {
        OfflineActivity list = Robolectric.buildActivity(OfflineActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.mainMenuRecyclerView);
        assertEquals(Constants.naatTitle.length, rows.getAdapter().getItemCount());
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(MediaPlayerActivity.class.getName(), intent.getComponent().getClassName());

        MediaPlayerActivity player = start(intent);
        // The title view is expected to show the naat's name inside square brackets.
        assertEquals("[" + Constants.naatTitle[1] + "]", title(player));
        assertTrue(player.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_pause_arrow, icon(player));
    }

    @Test
    public void playPauseTogglesThePlayerAndItsIcon() {
        MediaPlayerActivity player = start(new Intent().putExtra("position", 0));
        // The player is already playing after launch, so the first tap pauses it and the second
        // resumes it.
        player.findViewById(R.id.playPause).performClick();
        assertFalse(player.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_play_arrow, icon(player));
        player.findViewById(R.id.playPause).performClick();
        assertTrue(player.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_pause_arrow, icon(player));
    }

    @Test
    public void aPausedNaatIsReleasedWhenTheScreenCloses() {
        ActivityController<MediaPlayerActivity> screen = Robolectric.buildActivity(MediaPlayerActivity.class, new Intent()).setup();
        screen.get().findViewById(R.id.playPause).performClick();
        screen.get().onBackPressed();
        // After a pause and a back press, the controller runs the remaining lifecycle; END is the
        // shadow state of a released player.
        screen.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(screen.get().mediaPlayer).getState());
    }

    @Test
    public void nextAndPreviousWrapAround() {
        // Starting at LAST, next wraps to 0, previous wraps back to LAST, and a second previous
        // steps to LAST - 1.
        MediaPlayerActivity player = start(new Intent().putExtra("position", LAST));
        player.findViewById(R.id.next).performClick();
        assertEquals("[" + Constants.naatTitle[0] + "]", title(player));
        assertTrue(player.mediaPlayer.isPlaying());
        player.findViewById(R.id.previous).performClick();
        assertEquals("[" + Constants.naatTitle[LAST] + "]", title(player));
        player.findViewById(R.id.previous).performClick();
        assertEquals("[" + Constants.naatTitle[LAST - 1] + "]", title(player));
    }

    @Test
    public void aRawResourceIdPlaysThatNaat() {
        // A raw resource id passed in place of an index is expected to select that resource's
        // entry, here index 2.
        MediaPlayerActivity player = start(new Intent().putExtra("position", Constants.nattRaw[2]));
        assertEquals("[" + Constants.naatTitle[2] + "]", title(player));
        assertTrue(player.mediaPlayer.isPlaying());
    }
}
