/*
 * Shows the main menu and sends each tap to a screen chosen by list position. onCreate sets the
 * layout that in_app_layout returns, then fills a vertical RecyclerView through a MainAdapter
 * built from the menuTitles string array. The adapter reports clicks back to this activity's
 * onItemClick. Positions 0, 1 and 2 open OfflineActivity, NaatKhanActivity and NaatActivity, and
 * position 3 starts the inherited purchase flow.
 */
package com.ralmelix.rabiulawalnaats;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class MainActivity extends InAppBaseActivity implements MainAdapter.OnItemClickListener {
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(in_app_layout());

        // Four icons that are all the launcher icon, passed to MainAdapter along with the titles.
        int[] iconArray = {R.mipmap.ic_launcher, R.mipmap.ic_launcher, R.mipmap.ic_launcher, R.mipmap.ic_launcher};
        recyclerView = findViewById(R.id.mainMenuRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new MainAdapter(this, getResources().getStringArray(R.array.menuTitles), iconArray, this));
    }

    @Override
    public void onItemClick(int position) {
        // Any position other than 0 to 3 matches no case and does nothing.
        switch (position) {
            case 0:
                startActivity(new Intent(this, OfflineActivity.class));
                break;
            case 1:
                startActivity(new Intent(this, NaatKhanActivity.class));
                break;
            case 2:
                startActivity(new Intent(this, NaatActivity.class));
                break;
            case 3:
                purchaseApp();
                break;
        }
    }

    @Override
    protected int in_app_layout() {
        return R.layout.activity_main;
    }
}
