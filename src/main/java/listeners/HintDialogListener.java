/*
 * Positive-button handler that HintDialog forwards to. It only starts the ad, and the ad's reward
 * applies the hint.
 */
package listeners;

import android.content.DialogInterface;

import gamedb.tasks.QuizFragment;

/**
 * Runs when the player accepts a hint: shows the quiz's rewarded ad when one is ready; its reward
 * then applies the hint.
 */
public final class HintDialogListener implements DialogInterface.OnClickListener {
    public final QuizFragment fragment;

    public HintDialogListener(QuizFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // When no ad is loaded yet, the tap only closes the dialog and no hint is given.
        if (fragment.rewardedAd.isReady()) {
            fragment.rewardedAd.showAd();
        }
    }
}
