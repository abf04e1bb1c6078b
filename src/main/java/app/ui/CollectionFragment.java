/*
 * Inflates the collection screen, checks that its five required views exist and wraps them in a
 * binding. Database LiveData then fills the list adapter and the score text for as long as the
 * view lives. Setting up the view also loads an interstitial. The fragment listens for that ad:
 * failed loads retry with growing delays, and hiding the ad or failing to show it returns to the
 * "START" entry. onDestroyView cancels pending retries and destroys the ad, so each new view
 * starts over.
 */
package app.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.mostore.message.MainActivity;
import com.mostore.message.R;
import com.mostore.message.database.GameDB;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import adapters.CollectionAdapter;
import app.ui.binding.ImageTextItemBinding;

/**
 * Shows the collection list and score. It is also the listener for the interstitial that it loads
 * with its view and AdClickListener shows when the back button is clicked.
 */
public class CollectionFragment extends Fragment implements MaxAdListener {

    /**
     * Passed to IntTextObserver as its kind; 0 selects the branch that writes the Integer as text.
     */
    public static final int ROOT_INDEX = 0;
    public CollectionViewModel viewModel;
    public CollectionAdapter adapter;
    public MaxInterstitialAd interstitialAd;
    public ImageTextItemBinding binding;
    /**
     * Load failures since the last successful load; sets the retry delay.
     */
    public int retryCount;
    /**
     * The no-argument constructor binds to the looper of the creating thread, so retries run
     * there.
     */
    public final Handler retryHandler = new Handler();
    public RecyclerView recyclerView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(this).get(CollectionViewModel.class);

        View root = inflater.inflate(R.layout.fragment_collection, container, false);
        // Holds the ID of the view being checked, so the exception names the first one that is
        // missing.
        int missingId = R.id.back_btn;
        ImageView backButton = (ImageView) ViewBindings.findChildViewById(root, R.id.back_btn);
        if (backButton != null) {
            missingId = R.id.list_collection;
            RecyclerView listCollection = (RecyclerView) ViewBindings.findChildViewById(root, R.id.list_collection);
            if (listCollection != null) {
                missingId = R.id.score;
                TextView score = (TextView) ViewBindings.findChildViewById(root, R.id.score);
                if (score != null) {
                    missingId = R.id.score_panel;
                    ImageView scorePanel = (ImageView) ViewBindings.findChildViewById(root, R.id.score_panel);
                    if (scorePanel != null) {
                        missingId = R.id.star_img;
                        ImageView starImage = (ImageView) ViewBindings.findChildViewById(root, R.id.star_img);
                        if (starImage != null) {
                            binding = new ImageTextItemBinding((ConstraintLayout) root, backButton, listCollection, score, scorePanel, starImage);

                            recyclerView = listCollection;
                            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                            // Starts empty; ListObserver replaces its items on each database
                            // emission.
                            adapter = new CollectionAdapter(getContext(), new ArrayList<>());
                            recyclerView.setAdapter(adapter);
                            // Must run after binding and adapter are set, because the observers
                            // and the click listener use both.
                            binds();

                            return root;
                        }
                    }
                }
            }
        }
        // Reached when any of the five lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    private void binds() {
        // Observing with the view lifecycle owner stops delivery once the view is destroyed and
        // binding is nulled.
        GameDB.getInstance(getContext()).collectionDao().getAll().observe(getViewLifecycleOwner(), new ListObserver(this));
        setupClicks();

        // Shows the locked score reported by the DAO, written as plain digits.
        GameDB.getInstance(getContext()).collectionDao().getLockedScoreLive().observe(getViewLifecycleOwner(), new IntTextObserver(binding.textView, ROOT_INDEX));
    }

    private void setupClicks() {
        // The interstitial loads with the view, so one is ready when the back button is clicked.
        interstitialAd = new MaxInterstitialAd("YOUR_AD_UNIT_ID", getActivity());
        interstitialAd.setListener(this);
        interstitialAd.loadAd();
        // Kind 0, so a click shows this fragment's ad or pops to "START".
        binding.closeButton.setOnClickListener(new AdClickListener(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
        // The ad and its retries end with the view; the next view loads a new one.
        retryHandler.removeCallbacksAndMessages(null);
        interstitialAd.destroy();
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        // A success resets the backoff, so the next failure waits 2 seconds again.
        retryCount = 0;
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        retryCount++;

        // The exponent is capped at 6: retryCount 1 waits 2 s, 3 waits 8 s, and 6 or more always
        // waits 64 s.
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryCount)));

        retryHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Posted on retryHandler, so onDestroyView's removeCallbacksAndMessages cancels it
                // if the view is gone.
                interstitialAd.loadAd();
            }
        }, delayMillis);
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
    }

    @Override
    public void onAdClicked(MaxAd ad) {

    }

    @Override
    public void onAdHidden(MaxAd ad) {
        // Starts loading the next ad before leaving, then pops to "START" and keeps that entry.
        interstitialAd.loadAd();
        MainActivity act = (MainActivity) getContext();
        FragmentManager manager = act.getSupportFragmentManager();
        manager.popBackStack("START", 0);

    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        // When the ad cannot be shown, the user still leaves as if it had closed, and a new ad is
        // requested.
        MainActivity act = (MainActivity) getContext();
        FragmentManager manager = act.getSupportFragmentManager();
        manager.popBackStack("START", 0);
        interstitialAd.loadAd();
    }
}
