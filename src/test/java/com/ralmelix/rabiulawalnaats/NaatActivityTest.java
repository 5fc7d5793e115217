/*
 * Robolectric tests of the naat category list and the downloads in FirebaseActivity, run against a
 * local HTTP server and a JSON file named by the firebase.database.file property. Setup starts the
 * server on a free port. It writes a database whose "Naat" node lists two categories and whose
 * "Rabi ul Awal" node holds one reachable naat and one missing naat. stopServer shuts the server
 * down after each test. One test follows a tap from the category list to its download list; the
 * other downloads one naat and fails on the other.
 */
package com.ralmelix.rabiulawalnaats;

import static com.ralmelix.rabiulawalnaats.NaatKhanActivityTest.rows;
import static com.ralmelix.rabiulawalnaats.NaatKhanActivityTest.text;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class NaatActivityTest {
    /**
     * The exact bytes the server returns for the reachable naat, later compared with the saved
     * file.
     */
    private static final byte[] NAAT = "ID3 naat bytes".getBytes(UTF_8);

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private HttpServer server;

    @Before
    public void serveNaats() throws Exception {
        // Port 0 lets the system choose a free port; the base URL below reads the chosen port
        // back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            boolean found = exchange.getRequestURI().getPath().equals("/marhaba.mp3");
            // Only /marhaba.mp3 exists: it answers 200 with NAAT as the body. Every other path
            // answers 404 with length -1, which sends no body.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? NAAT.length : -1);
            if (found) {
                exchange.getResponseBody().write(NAAT);
            }
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        File file = folder.newFile("database.json");
        // The "Rabi ul Awal" key equals the second category's title, so tapping that category
        // opens a list read from this node.
        Files.write(file.toPath(), ("{\"Naat\": {\"k1\": {\"title\": \"Milad\"}, \"k2\": {\"title\": \"Rabi ul Awal\"}},"
                + " \"Rabi ul Awal\": {\"n1\": {\"title\": \"Marhaba\", \"url\": \"" + base + "/marhaba.mp3\"},"
                + " \"n2\": {\"title\": \"Gone\", \"url\": \"" + base + "/gone.mp3\"}}}").getBytes(UTF_8));
        System.setProperty("firebase.database.file", file.getPath());
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static int downloadIcon(RecyclerView rows, int position) {
        ImageView icon = rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.downLoadThis);
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    /**
     * Polls up to 100 times with 50 ms sleeps, about 5 s, idling the main looper each round so
     * work posted with runOnUiThread runs. It returns quietly on timeout and leaves the assertions
     * that follow to fail.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void naatsListAndATapOpensTheirDownloads() {
        NaatActivity activity = Robolectric.buildActivity(NaatActivity.class).setup().get();
        RecyclerView rows = rows(activity, 2);
        assertEquals("Milad", text(rows, 0));
        // Category rows are expected to hide their native ad card.
        assertEquals(View.GONE, rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.nativeCardView).getVisibility());
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FirebaseActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Rabi ul Awal", intent.getStringExtra("title"));

        FirebaseActivity downloads = Robolectric.buildActivity(FirebaseActivity.class, intent).setup().get();
        assertEquals("Gone", text(rows(downloads, 2), 1));
    }

    @Test
    public void theDownloadIconSavesTheNaatAndMarksItsRow() throws Exception {
        Intent intent = new Intent().putExtra("title", "Rabi ul Awal");
        FirebaseActivity activity = Robolectric.buildActivity(FirebaseActivity.class, intent).setup().get();
        RecyclerView rows = rows(activity, 2);
        File saved = new File(Environment.getExternalStorageDirectory(), "Naats/Rabi ul Awal/Marhaba.mp3");
        assertEquals(R.drawable.ic_download, downloadIcon(rows, 0));

        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.downLoadThis).performClick();
        // The download runs on a background thread, so the test waits for the icon change posted
        // after it finishes.
        await(() -> downloadIcon(rows, 0) == R.drawable.ic_downloaded);
        assertArrayEquals(NAAT, Files.readAllBytes(saved.toPath()));
        assertEquals(R.drawable.ic_downloaded, downloadIcon(rows, 0));

        // gone.mp3 gets a 404, so the download throws. FirebaseActivity then deletes the target
        // file and shows "Download failed", and the row keeps its download icon.
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.downLoadThis).performClick();
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Download failed", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(saved.getParentFile(), "Gone.mp3").exists());
        assertEquals(R.drawable.ic_download, downloadIcon(rows, 1));
    }
}
