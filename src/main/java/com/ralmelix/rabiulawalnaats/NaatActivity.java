/*
 * Shows the entries of the "Naat" node in a list and opens FirebaseActivity for a tapped entry.
 * The entry's title goes in the "title" extra, and that screen queries the node with the same
 * name. The layout comes from in_app_layout, which returns activity_main.
 */
package com.ralmelix.rabiulawalnaats;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.firebase.database.FirebaseDatabase;

public class NaatActivity extends InAppBaseActivity implements FirebaseAdapterNaat.OnItemClickListener {
    RecyclerView recyclerView;
    FirebaseAdapterNaat adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(in_app_layout());

        recyclerView = findViewById(R.id.mainMenuRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        FirebaseRecyclerOptions<FirebaseModelNaat> options = new FirebaseRecyclerOptions.Builder<FirebaseModelNaat>()
                .setQuery(FirebaseDatabase.getInstance().getReference().child("Naat"), FirebaseModelNaat.class)
                .setLifecycleOwner(this)
                .build();
        adapter = new FirebaseAdapterNaat(options, this);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(String title, int position, View view) {
        // The title doubles as the child key that FirebaseActivity queries, so it must match a
        // top-level node name exactly, e.g. "Rabi ul Awal".
        Intent intent = new Intent(this, FirebaseActivity.class);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    @Override
    protected int in_app_layout() {
        return R.layout.activity_main;
    }
}
