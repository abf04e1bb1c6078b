/*
 * Runnable posted with a delay by the reset button; its run clears every database, preference and
 * file of the app in one system call.
 */
package actions;

import android.app.ActivityManager;
import android.content.Context;

import com.mostore.message.App;

import settings.SettingsFragment;

/**
 * The reset button's delayed action: wipes the saved game and closes the app, both through
 * ActivityManager.clearApplicationUserData.
 */
public final class CloseAppAction implements Runnable {
    public final SettingsFragment fragment;

    public CloseAppAction(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Needs App.onCreate to have run first, because App.getInstance returns null before it.
     */
    @Override
    public void run() {
        ((ActivityManager) App.getInstance().getSystemService(Context.ACTIVITY_SERVICE)).clearApplicationUserData();
    }
}
