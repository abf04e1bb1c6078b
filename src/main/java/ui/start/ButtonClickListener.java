package ui.start;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.ui.CollectionFragment;
import com.mostore.message.MainActivity;
import com.safedk.android.utils.Logger;

import settings.SettingsFragment;

/**
 * Handles clicks on the start screen's buttons; the action selects which button was clicked.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final int action;
    public final StartFragment fragment;

    public ButtonClickListener(final StartFragment fragment, final int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The action picks the button: 0 shows an ad, then the collection screen; 1 opens
        // settings; any other value opens the store rating page.
        switch(this.action) {
            case 0:
                // The fragment loaded the ad with its view and receives its callbacks.
                if ( fragment.interstitialAd.isReady() )
                {
                    fragment.interstitialAd.showAd();
                }
                else
                {
                    (( MainActivity ) fragment.requireActivity()).showScreen( new CollectionFragment(), "COL" );
                }
                break;
            case 1:
                // clicked on settings button
                (( MainActivity ) fragment.requireActivity()).showScreen(new SettingsFragment(), "SET");
                break;
            default:
                // clicked on rate button
                // The market URI is tried first; if no app can open it, the web store page is
                // opened instead.
                Uri uri = Uri.parse("market://details?id=" + fragment.getActivity().getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store screen out of the back stack once the user leaves it.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                        | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(fragment, goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(fragment, new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + fragment.getActivity().getPackageName())));
                }
                break;
        }
    }
    /**
     * A null intent is ignored, but the log line is still written first.
     */
    public static void startActivity(Fragment _this, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null)
            return;
        _this.startActivity(intent);
    }
}
