/*
 * Robolectric tests of the naat khan list, plus the profile screen and player it leads to, driven
 * by a JSON database file. writeDatabase lists two khans under "Male" and three naats under
 * "Junaid Jamshed", and makes every media source prepare instantly. The static helpers rows and
 * text, also used by NaatActivityTest, wait for the list data, lay out the RecyclerView, and read
 * a row's title. The tests follow a tap to the profile and step the player through the list. They
 * also check that a destroyed profile drops its adapter and check the message shown when the
 * database file is missing.
 */
package com.ralmelix.rabiulawalnaats;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralmelix.rabiulawalnaats.profile.FirebaseAudio;
import com.ralmelix.rabiulawalnaats.profile.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NaatKhanActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void writeDatabase() throws Exception {
        File file = folder.newFile("database.json");
        // The naat URLs point at local port 9, but they only reach the shadow player, whose media
        // info provider below answers for any source.
        Files.write(file.toPath(), ("{\"Male\": {\"k1\": {\"title\": \"Owais Raza Qadri\"}, \"k2\": {\"title\": \"Junaid Jamshed\"}},"
                + " \"Junaid Jamshed\": {\"n1\": {\"title\": \"Mera Dil Badal De\", \"url\": \"http://127.0.0.1:9/1.mp3\"},"
                + " \"n2\": {\"title\": \"Ilahi Teri Chaukhat\", \"url\": \"http://127.0.0.1:9/2.mp3\"},"
                + " \"n3\": {\"title\": \"Muhammad Ka Roza\", \"url\": \"http://127.0.0.1:9/3.mp3\"}}}").getBytes(UTF_8));
        System.setProperty("firebase.database.file", file.getPath());
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /**
     * Idles the main looper so queued data callbacks reach the adapter, then checks the row count.
     * It then measures the list and lays it out at 480 by 2000 px so that view holders exist for
     * findViewHolderForAdapterPosition.
     */
    static RecyclerView rows(Activity activity, int count) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = activity.findViewById(R.id.mainMenuRecyclerView);
        assertEquals(count, rows.getAdapter().getItemCount());
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 2000);
        return rows;
    }

    /**
     * Reads a row's titleOfNatt text; the list must first be laid out by rows.
     */
    static String text(RecyclerView rows, int position) {
        return ((TextView) rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.titleOfNatt)).getText().toString();
    }

    @Test
    public void naatKhansListAndATapOpensTheProfile() {
        NaatKhanActivity activity = Robolectric.buildActivity(NaatKhanActivity.class).setup().get();
        RecyclerView rows = rows(activity, 2);
        assertEquals("Owais Raza Qadri", text(rows, 0));
        assertEquals(View.GONE, rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.nativeCardView).getVisibility());
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Junaid Jamshed", intent.getStringExtra("title"));
    }

    @Test
    public void theProfileListsItsNaatsAndThePlayerStepsThroughThem() {
        Intent profileIntent = new Intent().putExtra("title", "Junaid Jamshed");
        MainActivity profile = Robolectric.buildActivity(MainActivity.class, profileIntent).setup().get();
        RecyclerView rows = rows(profile, 3);
        assertEquals("Ilahi Teri Chaukhat", text(rows, 1));
        // Tapping the third naat is expected to pass its URL, its index 2, and the whole
        // three-item list to the player.
        rows.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent intent = shadowOf(profile).getNextStartedActivity();
        assertEquals(SourceMediaPlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://127.0.0.1:9/3.mp3", intent.getStringExtra("url"));
        assertEquals(2, intent.getIntExtra("position", -1));
        assertEquals(3, ((List<FirebaseAudio>) intent.getBundleExtra("BUNDLE").getSerializable("url_list")).size());

        SourceMediaPlayerActivity player = Robolectric.buildActivity(SourceMediaPlayerActivity.class, intent).setup().get();
        TextView title = player.findViewById(R.id.nattTitle);
        assertEquals("Muhammad Ka Roza", title.getText().toString());
        assertEquals(DataSource.toDataSource("http://127.0.0.1:9/3.mp3"), shadowOf(player.mediaPlayer).getDataSource());
        assertTrue(player.mediaPlayer.isPlaying());
        // Next from index 2 wraps to 0; the two previous taps that follow go to 2 and then to 1.
        player.findViewById(R.id.next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Mera Dil Badal De", title.getText().toString());
        assertEquals(DataSource.toDataSource("http://127.0.0.1:9/1.mp3"), shadowOf(player.mediaPlayer).getDataSource());
        assertTrue(player.mediaPlayer.isPlaying());
        player.findViewById(R.id.previous).performClick();
        assertEquals("Muhammad Ka Roza", title.getText().toString());
        player.findViewById(R.id.previous).performClick();
        assertEquals("Ilahi Teri Chaukhat", title.getText().toString());
        // EMULATE makes the shadow player react to calls made in the wrong state the way a real
        // player does. If the tap lands before onPrepared, SourceMediaPlayerActivity ignores it
        // because prepared is still false, and the idle then lets onPrepared start playback.
        shadowOf(player.mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        player.findViewById(R.id.playPause).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.mediaPlayer.isPlaying());
    }

    @Test
    public void aClosedProfileStopsListening() {
        Intent intent = new Intent().putExtra("title", "Junaid Jamshed");
        // Only create runs before destroy, so the profile is built and torn down without ever
        // being started or resumed.
        ActivityController<MainActivity> profile = Robolectric.buildActivity(MainActivity.class, intent).create();
        profile.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        // The profile is expected to detach its adapter from the list when destroyed.
        assertNull(((RecyclerView) profile.get().findViewById(R.id.mainMenuRecyclerView)).getAdapter());
    }

    @Test
    public void theProfileSaysSomethingIsWrongWhenTheDatabaseRefuses() {
        // Points the database at a file that does not exist; the profile is then expected to toast
        // "Something is wrong".
        System.setProperty("firebase.database.file", new File(folder.getRoot(), "missing.json").getPath());
        Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("title", "Junaid Jamshed")).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Something is wrong", ShadowToast.getTextOfLatestToast());
    }
}
