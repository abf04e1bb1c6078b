package ui.start;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.mostore.message.MainActivity;
import com.mostore.message.R;

import java.util.concurrent.TimeUnit;

import app.ui.binding.AltButtonRowBinding;

import app.ui.CollectionFragment;

/**
 * Start screen. It also listens to the interstitial ad, which loads with the view; a display
 * failure or a closed ad each lead to the collection screen.
 */
public class StartFragment extends Fragment implements MaxAdListener {
    public static final int DEFAULT_INDEX = 0;

    public AltButtonRowBinding binding;
    public MaxInterstitialAd interstitialAd;
    public int failedLoadCount;
    public final Handler retryHandler = new Handler();

    @Override
    public void onAdLoaded(final MaxAd ad) {
        // A successful load resets the retry backoff.
        failedLoadCount = 0;
    }

    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error) {
        // Interstitial ad failed to load; retry after an exponentially growing delay.
        final long retryDelay = TimeUnit.SECONDS.toMillis(( long ) Math.pow( 2, Math.min( 6, ++failedLoadCount ) ));
        // The count is incremented before use, so the delay is 2^min(6, n) seconds: 2 s, 4 s, 8 s,
        // up to 64 s from the sixth failure on. The retries end with the view.
        retryHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                interstitialAd.loadAd();
            }
        }, retryDelay);
    }

    @Override
    public void onAdDisplayed(final MaxAd ad) {}

    @Override
    public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
        (( MainActivity ) requireActivity()).showScreen( new CollectionFragment(), "COL" );

        // After a display failure, a new load is started for the next attempt.
        interstitialAd.loadAd();
    }

    @Override
    public void onAdClicked(final MaxAd ad) {}

    @Override
    public void onAdHidden(final MaxAd ad) {
        // Loading starts before moving to the collection screen.
        interstitialAd.loadAd();

        (( MainActivity ) requireActivity()).showScreen( new CollectionFragment(), "COL" );
    }

    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater,
                      @Nullable ViewGroup container,
                      @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_start, container, false);

        // Bind the views by hand; the first missing one is reported
        int missingId = R.id.btn_start;
        Button startButton = (Button) ViewBindings.findChildViewById(view, R.id.btn_start);
        if (startButton != null) {
            missingId = R.id.imageView;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.imageView);
            if (imageView != null) {
                missingId = R.id.rateBtn;
                Button rateButton = (Button) ViewBindings.findChildViewById(view, R.id.rateBtn);
                if (rateButton != null) {
                    missingId = R.id.setting_btn;
                    Button settingButton = (Button) ViewBindings.findChildViewById(view, R.id.setting_btn);
                    if (settingButton != null) {
                        // The inflated root must be a ConstraintLayout; it is passed as both the
                        // root view and the layout.
                        ConstraintLayout rootLayout = (ConstraintLayout) view;
                        binding = new AltButtonRowBinding(rootLayout,
                                startButton,
                                imageView,
                                rateButton,
                                settingButton,
                                rootLayout);

                        StartViewModel viewModel = new ViewModelProvider(this).get(StartViewModel.class);

                        // The ad loads with the view, so one is ready when the start button is clicked.
                        interstitialAd = new MaxInterstitialAd("YOUR_AD_UNIT_ID", getActivity());
                        interstitialAd.setListener(this);
                        interstitialAd.loadAd();

                        // Action numbers match ButtonClickListener: 0 ad then collection, 1
                        // settings, 2 rating.
                        binding.startButton.setOnClickListener(new ButtonClickListener(this, 0));

                        binding.settingButton.setOnClickListener(new ButtonClickListener(this, 1));

                        binding.rateButton.setOnClickListener(new ButtonClickListener(this, 2));

                        return binding.rootView;
                    }
                }
            }
        }
        // missingId holds the last lookup that was tried, which is the view that was not found.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The ad and its retries end with the view; the next view loads a new one.
        retryHandler.removeCallbacksAndMessages(null);
        interstitialAd.destroy();
    }
}
