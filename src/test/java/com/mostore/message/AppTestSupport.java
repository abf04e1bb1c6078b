/*
 * Base for the UI tests: startApp builds MainActivity on a fresh database, and the helpers find
 * views on the current screen, click them and then run the main looper so fragment changes and
 * posted work finish before the next assertion. Screens are found in fragment_container and named
 * by their back stack entries.
 */
package com.mostore.message;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.ads.MaxInterstitialAd;

import java.lang.reflect.Proxy;

import com.mostore.message.database.GameDB;

/** Drives MainActivity as a user would: taps, list rows, grid cells and the back stack. */
public abstract class AppTestSupport {
    public ActivityController<MainActivity> controller;
    public MainActivity activity;

    public void startApp() {
        // Each test gets a new app with a new data folder, so the database is opened anew.
        if (GameDB.instance != null) GameDB.instance.close();
        GameDB.instance = null;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // setup() runs the activity to resumed; idling then lets the first fragment transaction
        // complete.
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Counts the times ad reports itself displayed to its screen. */
    public static int[] countDisplays(MaxInterstitialAd ad) {
        // The screen's own listener is kept and every call is forwarded to it, so the app still
        // acts on each ad event.
        final MaxAdListener screen = ad.listener;
        final int[] displays = {0};
        ad.setListener((MaxAdListener) Proxy.newProxyInstance(MaxAdListener.class.getClassLoader(),
                new Class<?>[] {MaxAdListener.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onAdDisplayed")) displays[0]++;
                    return method.invoke(screen, args);
                }));
        // The array is returned so the caller sees the count change as callbacks arrive.
        return displays;
    }

    public Fragment screen() {
        idle();
        // Idling first lets pending transactions finish, so the fragment found is the one now
        // shown.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    public String screenTag() {
        FragmentManager manager = activity.getSupportFragmentManager();
        idle();
        // The newest back stack entry's name is the screen tag; at least one entry must exist, as
        // the start screen's does.
        return manager.getBackStackEntryAt(manager.getBackStackEntryCount() - 1).getName();
    }

    public <T extends View> T view(int id) {
        View root = screen().requireView();
        // The root is measured and laid out at 1080 by 1920 so list and grid children exist before
        // they are looked up; without a layout pass RecyclerView and GridView have no children.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root.findViewById(id);
    }

    public void tap(int id) {
        view(id).performClick();
        idle();
    }

    public void tapRow(int listId, int position) {
        RecyclerView list = view(listId);
        // A view holder exists only for laid-out rows, which view() provides.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    public void tapCell(int gridId, int position) {
        AdapterView<?> grid = view(gridId);
        // position serves as child index and item id alike, which holds while the grid's children
        // are laid out from its first item.
        grid.performItemClick(grid.getChildAt(position), position, position);
        idle();
    }
}
