/*
 * Runs one quiz question: it builds its view binding, loads the level and the word through
 * QuizDataObserver, and holds the state that the observer and the click listeners share. Letters
 * the player places are tracked in slotAssignments, and checkAnswer compares them with the answer
 * after each placement. A correct answer animates the answer grid and then queues saves of the
 * word, the revealed letters, stars and unlocks on the database executor. Hint buttons open a
 * dialog, and the chosen hint is applied in onUserRewarded, the rewarded ad's reward callback.
 * While the view exists, a banner is attached to the activity, and failed rewarded loads are
 * retried with growing delays.
 */
package gamedb.tasks;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.mostore.message.App;
import com.mostore.message.R;
import com.mostore.message.database.GameDB;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import app.ui.binding.DetailScreenBinding;
import helpers.HintDialog;
import helpers.SoundPlayer;
import com.google.gson.Gson;
import listeners.HintDialogListener;
import models.CollectionItem;
import models.Level;
import models.Word;

public class QuizFragment extends Fragment implements MaxRewardedAdListener {

    public DetailScreenBinding binding;
    public MaxRewardedAd rewardedAd;
    public GameDbViewModel viewModel;
    public MaxAdView bannerAd;
    public GridView answerGrid;
    public int collectionId;
    public int levelId;
    /**
     * Read as a string from the WORD_ID argument. The save steps and QuizDataObserver parse it as
     * an int, while checkAnswer compares it with each word's id as text.
     */
    public String wordId;
    public Word question;
    /**
     * Kept so that a new level delivery can stop observing the previous word query before it
     * observes a fresh one.
     */
    public LiveData<Word> wordData;
    /**
     * Latest level from the database. Its revealed-letter map, keyed by the word's letter keys,
     * seeds the answer grid and is extended by the show hint and by a correct answer.
     */
    public Level progress;
    public GridView charGrid;
    /**
     * Set once a correct answer's animations end. QuizDataObserver then leaves the screen on its
     * next word delivery.
     */
    public Boolean completed = false;
    // Answer slot -> char grid position; -1 for an empty slot, 100 and above for a revealed letter
    public LinkedHashMap<Integer, Integer> slotAssignments;
    public ImageView showButton, hideButton;
    public static final int DEFAULT_FLAG = 0;
    /**
     * Holds "show" or "hide", set when a hint dialog opens. onUserRewarded treats any value other
     * than "show" as the hide hint.
     */
    public String pendingAction;
    public Boolean soundEnabled;
    /**
     * Counts consecutive rewarded ad load failures since the last successful load, and sets the
     * retry delay.
     */
    public int retryCount;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * creates the fragment.
     */
    public final Handler retryHandler = new Handler();

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        viewModel = new ViewModelProvider(this).get(GameDbViewModel.class);

        View view = inflater.inflate(R.layout.fragment_quiz, container, false);
        // Each lookup first records the resource id it is about to check, so if a view is missing
        // the exception below names that id.
        int id = R.id.back_btn;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.back_btn);
        if (imageView != null) {
            id = R.id.char_list;
            GridView gridView = (GridView) ViewBindings.findChildViewById(view, R.id.char_list);
            if (gridView != null) {
                id = R.id.grid_correct;
                GridView bottomGridView = (GridView) ViewBindings.findChildViewById(view, R.id.grid_correct);
                if (bottomGridView != null) {
                    id = R.id.hidechar;
                    ImageView topImage = (ImageView) ViewBindings.findChildViewById(view, R.id.hidechar);
                    if (topImage != null) {
                        id = R.id.image_quize;
                        ImageView bottomImage = (ImageView) ViewBindings.findChildViewById(view, R.id.image_quize);
                        if (bottomImage != null) {
                            id = R.id.quize_panel;
                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.quize_panel);
                            if (imageView2 != null) {
                                id = R.id.showchar;
                                ImageView backImage = (ImageView) ViewBindings.findChildViewById(view, R.id.showchar);
                                if (backImage != null) {
                                    id = R.id.text_quize;
                                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.text_quize);
                                    if (textView != null) {
                                        id = androidx.media.R.id.title;
                                        TextView titleText = (TextView) ViewBindings.findChildViewById(view, androidx.media.R.id.title);
                                        if (titleText != null) {
                                            id = R.id.title_panel;
                                            ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, R.id.title_panel);
                                            if (imageView5 != null) {
                                                binding = new DetailScreenBinding((ConstraintLayout) view, backImage, gridView, bottomGridView, bottomImage, imageView, imageView2, topImage, textView, titleText, imageView5);
                                                // The rewarded ad starts loading as the view is
                                                // built, so one can be ready when a hint is picked.
                                                // This fragment receives its callbacks.
                                                rewardedAd = MaxRewardedAd.getInstance("YOUR_REWARDED_AD_UNIT_ID", getActivity());
                                                rewardedAd.setListener(this);
                                                rewardedAd.loadAd();
                                                // The arguments bundle must be set and carry
                                                // COLLECTION_ID, LEVEL_ID and WORD_ID. Without a
                                                // bundle this throws, missing int keys read as 0,
                                                // and a missing WORD_ID is null, which fails when it
                                                // is later parsed.
                                                Bundle b = this.getArguments();
                                                collectionId = b.getInt("COLLECTION_ID");
                                                levelId = b.getInt("LEVEL_ID");
                                                wordId = b.getString("WORD_ID");

                                                // Starts the load chain: the level arrives in a mode
                                                // 0 observer, which then observes the word. Both
                                                // observers are tied to the view lifecycle.
                                                GameDB.getInstance(getContext()).levelDao().getLevel(collectionId, levelId).observe(getViewLifecycleOwner(), new QuizDataObserver(this, 0));
                                                binding.imageView.setOnClickListener(new QuizButtonClickListener(this, 0));
                                                hideButton = binding.topImage;
                                                hideButton.setOnClickListener(new QuizButtonClickListener(this, 1));
                                                showButton = binding.backImage;
                                                showButton.setOnClickListener(new QuizButtonClickListener(this, 2));
                                                // Sound stays on unless the stored "sound"
                                                // preference is false.
                                                soundEnabled = App.getInstance().soundPrefs.getBoolean("sound", true);
                                                FragmentActivity activity = getActivity();
                                                // The banner is added to the activity's content root
                                                // rather than to this fragment's layout. It is
                                                // pinned to the bottom at the banner_height
                                                // dimension.
                                                bannerAd = new MaxAdView("YOUR_BANNER_AD_UNIT_ID", activity);
                                                bannerAd.setListener(new QuizBannerAdListener(this));
                                                int height = getResources().getDimensionPixelSize(R.dimen.banner_height);
                                                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.BOTTOM);
                                                bannerAd.setLayoutParams(params);
                                                ViewGroup rootView = getActivity().findViewById(android.R.id.content);
                                                rootView.addView(bannerAd);
                                                bannerAd.loadAd();

                                                return binding.getRoot();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a required view is absent. The message carries the resource name of
        // the last id recorded above.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The banner sits in the activity's content root, so it leaves with this screen's view,
        // and so do the ad retries.
        ((ViewGroup) bannerAd.getParent()).removeView(bannerAd);
        bannerAd.destroy();
        retryHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Stores which hint was asked for before showing the dialog. The reward arrives later through
     * onUserRewarded, and only pendingAction tells it what to do. The dialog's listener gets this
     * fragment.
     */
    public void showHintDialog(String title, String msg, String mode) {
        pendingAction = mode;
        HintDialog dlg = new HintDialog(getActivity(), title, msg);
        dlg.setCancelable(false);
        dlg.setCanceledOnTouchOutside(true);
        dlg.listener = new HintDialogListener(this);
        dlg.show();
    }

    /**
     * Builds the guess by walking slotAssignments in insertion order, which is answer order
     * because QuizDataObserver inserts slots 0 to n-1. Any open slot (-1) ends the check silently.
     * A match runs a fade-out then a fade-in on every answer cell and then saves; a mismatch
     * shakes the answer grid and plays sound 11.
     */
    public final void checkAnswer() {
        try {
            boolean hasError = false;
            StringBuilder stringBuilder = new StringBuilder();
            for (Map.Entry<Integer, Integer> entry : slotAssignments.entrySet()) {
                CharSequence charText;
                int gridPosition = entry.getValue();
                // Any value other than -1 below 100 is a letter placed from the letter grid. It is
                // read from that grid cell, which keeps its text while hidden. 100 and above is a
                // revealed letter, read from answer grid cell value minus 100. For "CAT" with
                // {0→4, 1→101, 2→7}, letter cell 4, answer cell 1 and letter cell 7 together give
                // the guess.
                if (gridPosition != -1 && gridPosition < 100) {
                    View charSpace = charGrid.getChildAt(gridPosition);
                    TextView textSpace = charSpace.findViewById(R.id.txtcaracter);
                    charText = textSpace.getText();
                } else if (gridPosition < 100) {
                    hasError = true;
                    continue;
                } else {
                    View answerSpace = answerGrid.getChildAt(gridPosition - 100);
                    TextView textAnswer = answerSpace.findViewById(R.id.txtcaracter);
                    charText = textAnswer.getText();
                }

                stringBuilder.append(charText);
            }

            if (!hasError) {
                if (question.answer.equals(stringBuilder.toString())) {
                    // One animation chain, with its own sound, is started for each answer cell.
                    for (Map.Entry<Integer, Integer> entry : slotAssignments.entrySet()) {

                        ImageView ansbackground = answerGrid.getChildAt(entry.getKey()).findViewById(R.id.imgcaracter);
                        if (soundEnabled)
                            SoundPlayer.getInstance().play(10);

                        final Animation answerBackgroundFadeOut = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);
                        ansbackground.startAnimation(answerBackgroundFadeOut);
                        answerBackgroundFadeOut.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                final Animation answerBackgroundFadeIn = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
                                ansbackground.startAnimation(answerBackgroundFadeIn);
                                answerBackgroundFadeIn.setAnimationListener(new Animation.AnimationListener() {
                                    @Override
                                    public void onAnimationStart(Animation animation) {
                                    }

                                    @Override
                                    public void onAnimationRepeat(Animation animation) {
                                    }

                                    @Override
                                    public void onAnimationEnd(Animation animation) {
                                        // This listener fires once for each answer cell, so
                                        // everything below runs that many times.
                                        completed = true;
                                        // Every letter key of the word is marked revealed with its
                                        // answer letter, and the whole map is serialised to JSON
                                        // for saving.
                                        HashMap<String, String> progressLevelList = progress.getRevealedLetters();

                                        for (int i = 0; i < question.getLetterKeys().size(); i++) {
                                            progressLevelList.put(question.getLetterKeys().get(i), String.valueOf(question.answer.charAt(i)));
                                        }

                                        Gson gson = new Gson();
                                        String jsonString = gson.toJson(progressLevelList);

                                        int currentStars = progress.stars;
                                        GameDB db = GameDB.getInstance(getContext());
                                        List<Word> words = db.wordDao().getWords(collectionId, levelId);
                                        double wordCount = words.size();
                                        double thirdOfWords = wordCount / 3.0;
                                        int solvedCount = 0;
                                        for (Word word : words) {
                                            // The word just answered counts, though it is saved below.
                                            if (word.isSolved() || String.valueOf(word.id).equals(wordId)) {
                                                solvedCount++;
                                            }
                                        }
                                        // One star for each solved third of the level's words
                                        int stars = (int) (solvedCount / thirdOfWords);
                                        // With 9 words a third is 3.0, so 4 solved words give 1
                                        // star and 6 give 2. With 10 words, 10 solved give 10 /
                                        // 3.33 = 3. The star, next-level and collection tasks are
                                        // skipped when the count rounds to 0 or equals the stored
                                        // stars.
                                        if (stars >= 1 && currentStars != stars) {
                                            db.executor.execute(new GameDbIntTripleTask(db, collectionId, levelId, stars, 1));
                                            // At two stars or more, a task for the next level is
                                            // queued too, but only for level ids below 9.
                                            if (stars > 1 && levelId < 9) {
                                                db.executor.execute(new GameDbIntTask(db, collectionId, levelId + 1, 0));
                                            }
                                            int scoreSum = db.levelDao().getScoreSum(collectionId);
                                            db.executor.execute(new GameDbIntTask(db, collectionId, scoreSum, 1));
                                            int totalStars = db.collectionDao().getLockedScore();
                                            int nextCollectionId = collectionId + 1;
                                            CollectionItem nextCollection = db.collectionDao().findById(nextCollectionId);
                                            // The next collection unlocks once the total stars
                                            // reach its required count; the last one has none.
                                            if (nextCollection != null && nextCollection.isLocked() && totalStars >= nextCollection.requiredStars) {
                                                db.executor.execute(new GameDbSingleIntTask(db, nextCollectionId));
                                            }
                                        }

                                        // These two saves are queued on every correct answer
                                        // whatever the stars: the word by its parsed id, and the
                                        // revealed-letter JSON.
                                        GameDB wordDb = GameDB.getInstance(getContext());
                                        wordDb.executor.execute(new GameDbIntTripleTask(wordDb, collectionId, levelId, Integer.parseInt(wordId), 0));
                                        wordDb.executor.execute(new GameDbStringTask(wordDb, collectionId, levelId, jsonString, 1));
                                    }
                                });

                            }
                        });

                    }
                } else {
                    Animation shake = AnimationUtils.loadAnimation(getContext(), R.anim.shake);
                    answerGrid.startAnimation(shake);
                    if (soundEnabled)
                        SoundPlayer.getInstance().play(11);
                }
            }

        } catch (Exception e) {
            // Any exception thrown during the check is caught and logged under the tag
            // "isCorrect".
            Log.e("isCorrect", e.getMessage());
        }
    }

    /**
     * Applies the hint chosen in showHintDialog once the rewarded ad grants its reward. Both
     * branches change data in memory and queue a database save, but touch no view here.
     */
    @Override
    public void onUserRewarded(MaxAd ad, MaxReward reward) {
        if (pendingAction.equals("show")) {
            ArrayList<String> myList = new ArrayList<>();
            for (int i = 0; i < question.getLetterKeys().size(); i++) {
                boolean contains = progress.getRevealedLetters().containsKey(question.getLetterKeys().get(i));
                if (!contains) {
                    myList.add(question.getLetterKeys().get(i));
                }
            }

            // Runs only while more than one letter is still hidden, so the show hint never gives
            // away the last letter; with one left, the reward does nothing. A random hidden key is
            // picked, and its first position in the answer supplies the letter.
            if (myList.size() > 1) {
                Random rand = new Random();
                String randomElement = myList.get(rand.nextInt(myList.size()));
                for (int i = 0; i < question.getLetterKeys().size(); i++) {
                    if (question.getLetterKeys().get(i).equals(randomElement)) {
                        String value = String.valueOf(question.answer.charAt(i));
                        HashMap<String, String> progressLevelList = progress.getRevealedLetters();
                        progressLevelList.put(randomElement, value);
                        Gson gson = new Gson();
                        String jsonString = gson.toJson(progressLevelList);
                        GameDB db = GameDB.getInstance(getContext());
                        db.executor.execute(new GameDbStringTask(db, collectionId, levelId, jsonString, 0));
                        break;
                    }
                }
            }
        } else {
            // The hide hint removes one decoy: an option that is not a substring of the answer and
            // is not already "0". For "CAT" with options [C, X, A, T, Q], X or Q is picked and its
            // first occurrence becomes "0", e.g. [C, X, A, T, 0].
            ArrayList<String> myList = new ArrayList<>();
            for (int i = 0; i < question.getOptions().size(); i++) {
                boolean contains = question.answer.contains(question.getOptions().get(i));
                if (!contains && !question.getOptions().get(i).equals("0")) {
                    myList.add(question.getOptions().get(i));
                }
            }

            // When no decoy is left, the reward does nothing.
            if (myList.size() > 0) {
                Random rand = new Random();
                String randomElement = myList.get(rand.nextInt(myList.size()));
                ArrayList optionsList = question.getOptions();
                for (int i = 0; i < optionsList.size(); i++) {
                    String element = (String) optionsList.get(i);
                    if (element.equals(randomElement)) {
                        optionsList.set(i, "0");
                        break;
                    }
                }

                Gson gson = new Gson();
                String optionsJson = gson.toJson(optionsList);

                GameDB db = GameDB.getInstance(getContext());
                db.executor.execute(new GameDbWordCharsTask(db, collectionId, levelId, question.id, optionsJson));
            }
        }
    }

    @Override
    public void onRewardedVideoStarted(MaxAd ad) {

    }

    @Override
    public void onRewardedVideoCompleted(MaxAd ad) {

    }

    @Override
    public void onAdDisplayed(final MaxAd ad) {

    }

    @Override
    public void onAdClicked(final MaxAd ad) {

    }

    @Override
    public void onAdLoaded(final MaxAd ad) {
        // A successful load ends the failure streak, so the next failure waits 2 seconds again.
        retryCount = 0;
    }

    @Override
    public void onAdHidden(final MaxAd ad) {
        // Once a shown ad closes, the next one starts loading for the following hint.
        rewardedAd.loadAd();
    }

    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error) {
        retryCount++;
        // The delay is 2 to the power of the failure count, with the count capped at 6. That gives
        // 2 s after the first failure, then 4 s and 8 s, up to 64 s from the sixth failure on.
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryCount)));
        // Posted on retryHandler so that onDestroyView can cancel pending retries.
        retryHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                rewardedAd.loadAd();
            }
        }, delayMillis);
    }

    @Override
    public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
        // A failed display loads a new ad with no delay.
        rewardedAd.loadAd();
    }

}
