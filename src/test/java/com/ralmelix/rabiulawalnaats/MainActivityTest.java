/*
 * Robolectric tests of the home screen MainActivity: its menu rows, where they lead, and how the
 * Remove Ads row uses the billing service. The first test checks the four row titles and that the
 * first three rows start the expected screens. The other two tap the fourth row, once with a
 * recording billing binder bound and once without, and check that "naat" is not reported as
 * purchased.
 */
package com.ralmelix.rabiulawalnaats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.vending.billing.IInAppBillingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void homeListsTheMenuAndOpensEachScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView menu = activity.findViewById(R.id.mainMenuRecyclerView);
        String[] titles = {"Offline Naats", "Naat Khans", "Download Naats", "Remove Ads"};
        // Only the first three rows have a target screen; row 3, Remove Ads, is checked for its
        // title alone.
        Class<?>[] screens = {OfflineActivity.class, NaatKhanActivity.class, NaatActivity.class};

        assertEquals(titles.length, menu.getAdapter().getItemCount());
        for (int i = 0; i < titles.length; i++) {
            RecyclerView.ViewHolder row = menu.findViewHolderForAdapterPosition(i);
            assertEquals(titles[i], ((TextView) row.itemView.findViewById(R.id.siteTitle)).getText().toString());
            if (i < screens.length) {
                row.itemView.performClick();
                assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            }
        }
    }

    @Test
    public void removeAdsAsksTheBillingServiceToBuyNaat() {
        final List<String> calls = new ArrayList<>();
        // A dynamic proxy implements the billing interface and records each method called. For
        // getBuyIntent it also records args[2], so a request for "naat" is logged as "getBuyIntent
        // naat". Methods returning Bundle get an empty one; the rest get 0.
        Object service = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{IInAppBillingService.class},
                (proxy, method, args) -> {
                    calls.add(method.getName() + (method.getName().equals("getBuyIntent") ? " " + args[2] : ""));
                    return method.getReturnType() == Bundle.class ? new Bundle() : 0;
                });
        Binder binder = new Binder();
        binder.attachInterface((IInAppBillingService) service, IInAppBillingService.class.getName());
        // Robolectric hands this binder to any bindService call that matches the Play Store
        // billing intent and package, so the activity reaches the proxy.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
                new ComponentName("com.android.vending", "InAppBillingService"), binder);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView menu = activity.findViewById(R.id.mainMenuRecyclerView);
        menu.findViewHolderForAdapterPosition(3).itemView.performClick();

        assertTrue(calls.contains("getBuyIntent naat"));
        // A buy intent was requested but no purchase completed, so "naat" must still read as
        // unpurchased.
        assertFalse(InAppBaseActivity.bp.isPurchased("naat"));
    }

    @Test
    public void withoutTheStoreNaatStaysUnpaid() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView menu = activity.findViewById(R.id.mainMenuRecyclerView);
        // No billing binder is registered in this test, so the tap must not throw and must leave
        // "naat" unpurchased.
        menu.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertFalse(InAppBaseActivity.bp.isPurchased("naat"));
    }
}
