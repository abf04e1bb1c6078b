/*
 * Receives the banner ad events for the quiz screen's banner view and ignores all of them. All
 * eight callbacks are empty, so loads, displays, clicks and failures leave the screen unchanged.
 */
package gamedb.tasks;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

public class QuizBannerAdListener implements MaxAdViewAdListener {

    public QuizBannerAdListener(QuizFragment quizFragment) {
    }

    @Override
    public void onAdExpanded(MaxAd ad) {}

    @Override
    public void onAdCollapsed(MaxAd ad) {}

    @Override
    public void onAdLoaded(final MaxAd ad) {}

    @Override
    public void onAdDisplayed(final MaxAd ad) {}

    @Override
    public void onAdHidden(final MaxAd ad) {}

    @Override
    public void onAdClicked(final MaxAd ad) {}

    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error) {}

    @Override
    public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {}

}
