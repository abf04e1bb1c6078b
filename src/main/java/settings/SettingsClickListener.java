/*
 * Handles clicks on the settings screen, with the behaviour chosen by the action code fixed at
 * construction. Code 0 returns to the back-stack entry named START. Code 1 shows a toast and
 * schedules CloseAppAction after 2000 ms. Any other code opens a web page in a viewer app. The
 * static startActivity helper logs the call and skips a null intent.
 */
package settings;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.mostore.message.App;
import com.mostore.message.MainActivity;
import com.safedk.android.utils.Logger;

import java.util.Objects;

import actions.CloseAppAction;

public final class SettingsClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;
    public final int action;

    public SettingsClickListener(SettingsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        switch (action) {
            // Flag 0 pops every entry above the one named START but keeps START itself. The cast
            // assumes the fragment's context is a MainActivity.
            case 0: {
                ((MainActivity) fragment.getContext())
                        .getSupportFragmentManager()
                        .popBackStack("START", 0);
                break;
            }

            case 1: {
                // The new Handler is bound to the Looper of the clicking thread, so the close runs
                // there 2000 ms later, matching the 2s in the toast text.
                Toast.makeText(fragment.getContext(), "The app will be closed after 2s", Toast.LENGTH_SHORT).show();
                (new Handler())
                        .postDelayed(
                                new CloseAppAction(fragment), 2000L
                        );

                break;
            }

            default: {
                Objects.requireNonNull(App.getInstance());

                Uri uri = Uri.parse("https://www.google.com");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                int mask = (Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                intent.addFlags(mask);
                // If no activity handles the flagged intent, a plain intent without the flags is
                // tried again through a chooser.
                try {
                    startActivity(fragment, intent);
                } catch (ActivityNotFoundException e) {
                    Objects.requireNonNull(App.getInstance());

                    Uri uri2 = Uri.parse("https://www.google.com");
                    Intent anotherIntent = new Intent(Intent.ACTION_VIEW, uri2);
                    // A chooser always opens, and tells the user when no app can show the page.
                    startActivity(fragment, Intent.createChooser(anotherIntent, null));
                }
            }
        }

    }

    public static void startActivity(Fragment instance, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) return;
        instance.startActivity(intent);
    }
}
