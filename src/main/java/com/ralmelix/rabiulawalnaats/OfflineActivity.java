/*
 * Lists the bundled titles from Constants.naatTitle in a vertical RecyclerView. When a row is
 * tapped, it opens MediaPlayerActivity and passes the row index as the "position" extra.
 */
package com.ralmelix.rabiulawalnaats;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralmelix.rabiulawalnaats.adapter.OfflineListAdapter;

public class OfflineActivity extends AppCompatActivity implements OfflineListAdapter.OnOfflineItemClickListener {
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses activity_main, so the mainMenuRecyclerView looked up below comes from that
        // layout.
        setContentView(R.layout.activity_main);

        recyclerView = findViewById(R.id.mainMenuRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new OfflineListAdapter(this, Constants.naatTitle, this));
    }

    @Override
    public void onOfflineItemClick(int position) {
        Intent intent = new Intent(this, MediaPlayerActivity.class);
        // The index follows Constants.naatTitle order, so index 1 is the second title.
        intent.putExtra("position", position);
        startActivity(intent);
    }
}
