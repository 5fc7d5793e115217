/*
 * Lists the entries of the "Male" node and opens the profile MainActivity for a tapped one,
 * passing its title as the "title" extra. Apart from the node, adapter and target screen, it
 * follows the same setup as NaatActivity: the content view from in_app_layout, a lifecycle-bound
 * FirebaseUI query, and itself as the click listener.
 */
package com.ralmelix.rabiulawalnaats;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.firebase.database.FirebaseDatabase;

public class NaatKhanActivity extends InAppBaseActivity implements FirebaseAdapterMale.OnItemClickListener {
    RecyclerView recyclerView;
    FirebaseAdapterMale adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(in_app_layout());

        recyclerView = findViewById(R.id.mainMenuRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        FirebaseRecyclerOptions<FirebaseModelMale> options = new FirebaseRecyclerOptions.Builder<FirebaseModelMale>()
                .setQuery(FirebaseDatabase.getInstance().getReference().child("Male"), FirebaseModelMale.class)
                .setLifecycleOwner(this)
                .build();
        adapter = new FirebaseAdapterMale(options, this);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(String title, int position, View view) {
        // Fully qualified because the home screen in this package is also named MainActivity.
        Intent intent = new Intent(this, com.ralmelix.rabiulawalnaats.profile.MainActivity.class);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    @Override
    protected int in_app_layout() {
        return R.layout.activity_main;
    }
}
