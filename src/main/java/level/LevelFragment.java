/*
 * Crossword screen for one level. onCreateView finds the required views, sizes the GridAdapter's
 * square cells to the screen width, and observes the level and its stars from GameDB for the
 * view's lifetime. The level observer fills cells and letters, and openQuiz reads letters to pick
 * a word when a cell is tapped. The stars observer dims the three star images. An interstitial is
 * preloaded so the back button's AdClickListener can show it before the return.
 */
package level;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBindings;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.mostore.message.MainActivity;
import com.mostore.message.R;
import com.mostore.message.database.GameDB;

import java.util.ArrayList;
import java.util.HashMap;

import adapters.GridAdapter;
import app.ui.AdClickListener;
import app.ui.ListObserver;
import app.ui.binding.GridImagesBinding;
import gamedb.tasks.QuizFragment;
import models.GridCell;

/**
 * A level's 9 x 9 crossword (arguments COLLECTION_ID and LEVEL_ID) and its stars. ListObserver
 * fills the grid; tapping a cell opens the quiz for a word through it. It listens to the
 * interstitial that AdClickListener shows on back, and then returns to the "LEVEL" entry.
 */
public class LevelFragment extends Fragment implements MaxAdListener {

    public GridImagesBinding binding;
    public MaxInterstitialAd interstitialAd;
    public ArrayList<Integer> indices;
    public ArrayList<GridCell> cells;
    // Grid position -> ids of the words through that cell, from the level's grid JSON
    public HashMap<String, ArrayList<String>> letters;
    /**
     * Sized once here; its list stays empty until the level observer fills it.
     */
    public GridAdapter gridAdapter;
    public int collectionId;
    public int levelId;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_level, container, false);
        // missingId always names the view being looked up, so the exception at the end reports the
        // first one absent from the layout.
        int missingId = R.id.back_btn;
        ImageView backButton = (ImageView) ViewBindings.findChildViewById(root, R.id.back_btn);
        if (backButton != null) {
            missingId = R.id.grid_cross;
            GridView gridView = (GridView) ViewBindings.findChildViewById(root, R.id.grid_cross);
            if (gridView != null) {
                missingId = R.id.level_background;
                ImageView background = (ImageView) ViewBindings.findChildViewById(root, R.id.level_background);
                if (background != null) {
                    missingId = R.id.star_1;
                    ImageView star1 = (ImageView) ViewBindings.findChildViewById(root, R.id.star_1);
                    if (star1 != null) {
                        missingId = R.id.star_2;
                        ImageView star2 = (ImageView) ViewBindings.findChildViewById(root, R.id.star_2);
                        if (star2 != null) {
                            missingId = R.id.star_3;
                            ImageView star3 = (ImageView) ViewBindings.findChildViewById(root, R.id.star_3);
                            if (star3 != null) {
                                binding = new GridImagesBinding((ConstraintLayout) root, backButton, gridView, background, star1, star2, star3);
                                collectionId = getArguments().getInt("COLLECTION_ID");
                                // The caller must set both keys, as CollectionListAdapter does; a
                                // missing key reads as 0.
                                levelId = getArguments().getInt("LEVEL_ID");

                                // Nine cells fill the grid's width, less its 8dp margins and 2dp spacing.
                                int spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
                                // For a 1080 px wide screen at density 3, spacing is 6 px, 16 * 6
                                // = 96, and (1080 - 96) / 9 gives 109 px per cell after integer
                                // division.
                                int px = (getResources().getDisplayMetrics().widthPixels - 16 * spacing) / 9;
                                // One LayoutParams is shared here, and GridAdapter copies it for
                                // each cell view.
                                gridAdapter = new GridAdapter(getContext(), new ArrayList<>(), new RelativeLayout.LayoutParams(px, px));
                                binding.gridView.setAdapter(gridAdapter);
                                // GridView calls this only for enabled positions, so only cells
                                // with the flag set reach openQuiz.
                                binding.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        openQuiz(position);
                                    }
                                });

                                GameDB db = GameDB.getInstance(getContext());
                                // ListObserver fills cells and letters; until it delivers,
                                // openQuiz finds letters null and does nothing.
                                db.levelDao().getLevel(collectionId, levelId).observe(getViewLifecycleOwner(), new ListObserver(this));
                                db.levelDao().getLevelScore(collectionId, levelId).observe(getViewLifecycleOwner(), new Observer<Integer>() {
                                    @Override
                                    public void onChanged(Integer stars) {
                                        // A level without a stars value gives null, which counts
                                        // as 0; a value of 2 lights the first two stars and leaves
                                        // the third at 0.25 opacity.
                                        int count = stars == null ? 0 : stars;
                                        binding.leftImage.setAlpha(count >= 1 ? 1f : 0.25f);
                                        binding.centerImage.setAlpha(count >= 2 ? 1f : 0.25f);
                                        binding.rightImage.setAlpha(count >= 3 ? 1f : 0.25f);
                                    }
                                });
                                // Loaded here so the ad can be ready by the time the back button
                                // is tapped.
                                interstitialAd = new MaxInterstitialAd("YOUR_AD_UNIT_ID", getActivity());
                                interstitialAd.setListener(this);
                                interstitialAd.loadAd();
                                binding.imageView.setOnClickListener(new AdClickListener(this));
                                return root;
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    /** Opens the quiz for the first word through the cell at position, if any word goes through it. */
    public void openQuiz(int position) {
        // Keys are the cell's position as a decimal string: the ninth cell of row two is position
        // 9 + 8 = 17, key "17".
        ArrayList<String> wordIds = letters == null ? null : letters.get(String.valueOf(position));
        // Taps on cells that no word passes through, and taps before the level loads, are ignored.
        if (wordIds == null || wordIds.isEmpty()) return;
        QuizFragment quiz = new QuizFragment();
        Bundle args = new Bundle();
        args.putInt("COLLECTION_ID", collectionId);
        args.putInt("LEVEL_ID", levelId);
        // Only the first word id is used, so a cell where two words cross always opens the same
        // word.
        args.putString("WORD_ID", String.valueOf(wordIds.get(0)));
        quiz.setArguments(args);
        ((MainActivity) requireActivity()).showScreen(quiz, "QUIZ");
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
     * Reloads for the next visit, then pops to "LEVEL" with flags 0, which keeps that entry, so
     * the collection's level list shows and this screen is removed.
     */
    @Override
    public void onAdHidden(MaxAd ad) {
        interstitialAd.loadAd();
        ((MainActivity) getContext()).getSupportFragmentManager().popBackStack("LEVEL", 0);
    }

    /**
     * Same exit as onAdHidden, so an ad that fails to show still takes the player back to the
     * level list.
     */
    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        ((MainActivity) getContext()).getSupportFragmentManager().popBackStack("LEVEL", 0);
        interstitialAd.loadAd();
    }
}
