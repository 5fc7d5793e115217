/*
 * Launches whichever activity the manifest marks as LAUNCHER under Robolectric, then prints its
 * title, its class name and its home-menu entries, numbered. Running as a test lets the app be
 * tried without a device.
 */
package com.ralmelix.rabiulawalnaats;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Starts the app's LAUNCHER activity under Robolectric and prints its home menu: mvn -q test -Dtest=Start */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        // Keeps a firebase.database.file value given on the command line, and otherwise falls back
        // to stubs/sample-database.json.
        System.setProperty("firebase.database.file", System.getProperty("firebase.database.file", "stubs/sample-database.json"));
        // Lets any media source prepare instantly, as the other tests do.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));

        Context app = RuntimeEnvironment.getApplication();
        // Resolves the home activity from the manifest instead of naming a class, so a changed
        // launcher activity is picked up.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("no LAUNCHER activity in the manifest", launch);
        Class<? extends Activity> home = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(home, launch).setup().get();

        RecyclerView menu = activity.findViewById(R.id.mainMenuRecyclerView);
        System.out.println(activity.getTitle() + " (" + home.getName() + ")");
        for (int i = 0; i < menu.getAdapter().getItemCount(); i++) {
            TextView title = menu.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.siteTitle);
            // Entries print numbered from 1, one line per adapter item.
            System.out.println("  " + (i + 1) + ". " + title.getText());
        }
    }
}
