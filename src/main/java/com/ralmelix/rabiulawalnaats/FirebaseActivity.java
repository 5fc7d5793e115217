/*
 * Lists the naats stored under one Firebase node and downloads a tapped naat to external storage.
 * onCreate reads the node name from the "title" extra into the static title field, binds a
 * FirebaseRecyclerOptions query on that child to FirebaseAdapter, and registers itself as the
 * click listener. onItemClick builds the target path from title and the naat's title, then runs
 * download on a new thread. On success it posts notifyItemChanged for that row back to the UI
 * thread; on IOException it deletes the target file and posts a toast.
 */
package com.ralmelix.rabiulawalnaats;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.firebase.database.FirebaseDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class FirebaseActivity extends AppCompatActivity implements FirebaseAdapter.OnItemClickListener {
    public static String title;
    RecyclerView recyclerView;
    FirebaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must be read before the query below, which builds child(title) from it; onItemClick
        // later builds file paths from the same value.
        title = getIntent().getStringExtra("title");

        recyclerView = findViewById(R.id.mainMenuRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // setLifecycleOwner(this) lets FirebaseUI start and stop listening with this activity, so
        // no startListening or stopListening calls appear here.
        FirebaseRecyclerOptions<FirebaseModel> options = new FirebaseRecyclerOptions.Builder<FirebaseModel>()
                .setQuery(FirebaseDatabase.getInstance().getReference().child(title), FirebaseModel.class)
                .setLifecycleOwner(this)
                .build();
        adapter = new FirebaseAdapter(options);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(final String url, String naatTitle, final int position, View view) {
        // For example, title "Rabi ul Awal" and naatTitle "Marhaba" give Naats//Rabi ul
        // Awal/Marhaba.mp3 under the external storage root.
        final File file = new File(Environment.getExternalStorageDirectory() + "/Naats//" + title + "/" + naatTitle + ".mp3");
        // Network and file I/O run off the main thread, and views may only be touched on the main
        // thread, so both outcomes go back through runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    download(url, file);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Rebinds only this row so the adapter can redraw it now that the file
                            // exists.
                            adapter.notifyItemChanged(position);
                        }
                    });
                } catch (IOException e) {
                    // Removes whatever was written before the failure; delete just returns false
                    // if the file was never created.
                    file.delete();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(FirebaseActivity.this, "Download failed", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Copies the URL's response body into file in 8 KB chunks. The connection is opened first, so
     * a URL that cannot be opened throws before any directory or file is created. Both streams
     * close through try-with-resources even when a read or write throws.
     */
    private static void download(String url, File file) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                // read returns -1 at end of stream, and each pass writes only the n bytes actually
                // read, so a short final chunk is not padded.
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            }
        }
    }
}
