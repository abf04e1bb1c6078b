/*
 * Routes a back-button click on one of three screens to that screen's interstitial. The
 * constructor used fixes kind and target, and onClick casts target back by kind. If the fragment's
 * ad is ready it is shown and the fragment's own ad listener handles leaving. Otherwise the click
 * pops the back stack to the entry named for that screen.
 */
package app.ui;

import android.view.View;

import com.mostore.message.MainActivity;

import detail.CollectionDetailFragment;
import level.LevelFragment;

public final class AdClickListener implements View.OnClickListener {
    /**
     * 0 for CollectionFragment, 1 for LevelFragment, 2 for CollectionDetailFragment, as set by the
     * constructor that was called.
     */
    public final int kind;
    public final Object target;

    public AdClickListener(CollectionFragment collectionFragment) {
        super();
        this.kind = 0;
        this.target = collectionFragment;
    }

    public AdClickListener(LevelFragment levelFragment) {
        super();
        this.kind = 1;
        this.target = levelFragment;
    }

    public AdClickListener(CollectionDetailFragment collectionDetailFragment) {
        super();
        this.kind = 2;
        this.target = collectionDetailFragment;
    }

    @Override
    public final void onClick(View view2) {
        switch (this.kind) {
            case 0: {
                CollectionFragment collectionFragment = (CollectionFragment) this.target;
                // The fragment loaded its interstitial with its view. If no ad is ready, the click
                // goes back to the "START" entry at once instead of waiting for onAdHidden.
                if (collectionFragment.interstitialAd.isReady()) {
                    collectionFragment.interstitialAd.showAd();
                } else {
                    ((MainActivity) collectionFragment.getContext()).getSupportFragmentManager().popBackStack("START", 0);
                }
                // Flag 0 leaves the named entry on the stack, so the screen under "START" is not
                // removed.
                break;
            }
            case 1: {
                LevelFragment levelFragment = (LevelFragment) this.target;
                // Same ready-or-pop choice for the level screen, returning to the "LEVEL" entry.
                if (levelFragment.interstitialAd.isReady()) {
                    levelFragment.interstitialAd.showAd();
                } else {
                    ((MainActivity) levelFragment.getContext()).getSupportFragmentManager().popBackStack("LEVEL", 0);
                }
                break;
            }
            // Reached only for kind 2, the detail screen, which returns to "COL".
            default: {
                CollectionDetailFragment collectionDetailFragment = (CollectionDetailFragment) this.target;
                if (collectionDetailFragment.interstitialAd.isReady()) {
                    collectionDetailFragment.interstitialAd.showAd();
                } else {
                    ((MainActivity) collectionDetailFragment.getContext()).getSupportFragmentManager().popBackStack("COL", 0);
                }
                break;
            }
        }
    }
}
