/*
 * Single-activity host. onCreate shows the start screen once, showScreen swaps screens under a
 * named back-stack entry, and back either pops one entry or finishes.
 */
package com.mostore.message;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import ui.start.StartFragment;

/**
 * Hosts every screen in one container. Each screen is a back-stack entry named by its tag:
 * "START", "SET", "COL", "LEVEL" (a collection's levels), "CROSS" (a level's crossword), "QUIZ".
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // After recreation the fragment manager restores its own stack, so adding START again
        // would show a second start screen.
        if (savedInstanceState == null) {
            showScreen(new StartFragment(), "START");
        }
    }

    /** Replaces the screen and adds it to the back stack under tag. */
    public void showScreen(Fragment fragment, String tag) {
        // Naming the entry lets fragments return with popBackStack("COL", 0) or
        // popBackStack("LEVEL", 0). That keeps the named entry and removes everything above it.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment, tag)
                .addToBackStack(tag)
                .commit();
    }

    @Override
    public void onBackPressed() {
        // Back from the start screen leaves the app instead of showing an empty container.
        if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
