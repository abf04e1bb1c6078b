/*
 * Screen for one collection. onCreateView looks up the required views, observes the level list and
 * star sum from GameDB for the view's lifetime, and preloads an interstitial. The back button and
 * the ad callbacks together decide when the screen is left.
 */
package detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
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

import adapters.CollectionListAdapter;
import app.ui.AdClickListener;
import app.ui.IntTextObserver;
import app.ui.ListObserver;
import app.ui.binding.RecyclerItemBinding;

/**
 * One collection's levels and its star sum (argument COLLECTION_ID). It listens to the
 * interstitial that AdClickListener shows on back, and then returns to the "COL" entry.
 */
public class CollectionDetailFragment extends Fragment implements MaxAdListener {

    public CollectionListAdapter adapter;
    public MaxInterstitialAd interstitialAd;
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    public RecyclerItemBinding binding;
    public int collectionId;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_collection, container, false);
        // missingId always names the view being looked up, so the exception at the end reports the
        // first one absent from the layout.
        int missingId = R.id.back_btn;
        ImageView backButton = (ImageView) ViewBindings.findChildViewById(root, R.id.back_btn);
        if (backButton != null) {
            missingId = R.id.list_collection;
            RecyclerView levelList = (RecyclerView) ViewBindings.findChildViewById(root, R.id.list_collection);
            if (levelList != null) {
                missingId = R.id.score;
                TextView score = (TextView) ViewBindings.findChildViewById(root, R.id.score);
                if (score != null) {
                    missingId = R.id.score_panel;
                    ImageView scorePanel = (ImageView) ViewBindings.findChildViewById(root, R.id.score_panel);
                    if (scorePanel != null) {
                        missingId = R.id.star_img;
                        ImageView starImage = (ImageView) ViewBindings.findChildViewById(root, R.id.star_img);
                        if (starImage != null) {
                            binding = new RecyclerItemBinding((ConstraintLayout) root, backButton, levelList, score, scorePanel, starImage);
                            // The caller must set the arguments, as CollectionAdapter does; a
                            // missing key reads as 0.
                            collectionId = getArguments().getInt("COLLECTION_ID");

                            binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                            // Starts empty; the level observer fills it once the query delivers.
                            adapter = new CollectionListAdapter(getContext(), new ArrayList<>());
                            binding.recyclerView.setAdapter(adapter);

                            GameDB db = GameDB.getInstance(getContext());
                            // Observed with the view lifecycle owner, so updates stop at
                            // onDestroyView and never reach the cleared binding.
                            db.levelDao().getLevels(collectionId).observe(getViewLifecycleOwner(), new ListObserver(this));
                            db.levelDao().getScoreSumLive(collectionId).observe(getViewLifecycleOwner(), new IntTextObserver(binding.textView, 1));
                            // Loaded here so the ad can be ready by the time the back button is
                            // tapped.
                            interstitialAd = new MaxInterstitialAd("YOUR_AD_UNIT_ID", getActivity());
                            interstitialAd.setListener(this);
                            interstitialAd.loadAd();
                            // Back goes through AdClickListener instead of popping directly;
                            // onAdHidden or onAdDisplayFailed then leaves the screen.
                            binding.imageView.setOnClickListener(new AdClickListener(this));
                            return root;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null; a layout without R.id.score fails here
        // and names that id.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
        // Releases the ad with the view; the next onCreateView creates a new one.
        interstitialAd.destroy();
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
    }

    @Override
    public void onAdClicked(MaxAd ad) {
    }

    /**
     * Reloads for the next visit, then pops to "COL" with flags 0, which keeps that entry, so the
     * collections list shows and this screen is removed.
     */
    @Override
    public void onAdHidden(MaxAd ad) {
        interstitialAd.loadAd();
        ((MainActivity) getContext()).getSupportFragmentManager().popBackStack("COL", 0);
    }

    /**
     * Same exit as onAdHidden, so an ad that fails to show still takes the player back to the
     * collections list.
     */
    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        ((MainActivity) getContext()).getSupportFragmentManager().popBackStack("COL", 0);
        interstitialAd.loadAd();
    }
}
