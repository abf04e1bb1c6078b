/*
 * Builds the quiz screen from the database in two stages, using two instances of this observer
 * told apart by mode. The mode 0 instance receives the level, stores it in the fragment and starts
 * observing the current word. The mode 1 instance takes each delivered word and rebuilds the
 * question, the answer grid, the letter grid and their click listeners. All results go into
 * QuizFragment's public fields, which QuizGridClickListener and checkAnswer then read and change.
 */
package gamedb.tasks;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.mostore.message.MainActivity;
import com.mostore.message.R;
import com.mostore.message.database.GameDB;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import adapters.AnswerGridAdapter;
import adapters.GridAdapter;
import models.GridCell;
import models.Level;
import models.Word;

public final class QuizDataObserver implements Observer {

    public final int mode;
    public final QuizFragment fragment;

    public QuizDataObserver(QuizFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        switch (mode) {
            case 0:
                fragment.progress = (Level) o;
                // The word is observed only after the level arrives, because mode 1 reads
                // fragment.progress for revealed letters. wordId must parse as an int, or this
                // throws NumberFormatException. The word observed for the last level is dropped,
                // so one observer builds the screen.
                if (fragment.wordData != null) fragment.wordData.removeObservers(fragment.getViewLifecycleOwner());
                fragment.wordData = GameDB.getInstance(fragment.getContext()).wordDao().getWord(fragment.collectionId, fragment.levelId, Integer.parseInt(fragment.wordId));
                fragment.wordData.observe(fragment.getViewLifecycleOwner(), new QuizDataObserver(fragment, 1));

                break;
            default:
                // Each delivery rebuilds the whole screen, including a new slotAssignments map, so
                // letters placed but not yet checked are dropped.
                fragment.question = (Word) o;
                fragment.binding.subtitleText.setText(fragment.question.title);
                ImageView background = fragment.binding.bottomImage;
                final TextView questionText = fragment.binding.titleText;
                // A word of type "text" shows its text and hides the image. Any other type hides
                // the text and loads the image from the app's assets, using the path in
                // question.image.
                if (fragment.question.type.equals("text")) {
                    background.setVisibility(View.INVISIBLE);
                    questionText.setText(fragment.question.text);
                } else {
                    AssetManager assetManager;
                    InputStream inputStream = null;
                    try {
                        questionText.setVisibility(View.INVISIBLE);
                        assetManager = fragment.getContext().getAssets();
                        inputStream = assetManager.open(fragment.question.image);
                        background.setImageDrawable(Drawable.createFromStream(inputStream, null));
                        inputStream.close();
                    } catch (IOException ex) {
                        // A missing or unreadable asset is only logged. The text stays hidden and
                        // the image view keeps whatever it showed before.
                        Log.e("quize", "InputStream exception", ex);
                    }
                }

                ArrayList<GridCell> items = new ArrayList<>();
                fragment.slotAssignments = new LinkedHashMap<>();
                // A solved word shows every answer letter in gold and adds no slot map entries. It
                // also hides both hint buttons and gets no answer-grid listener and no letter
                // options.
                if (fragment.question.isSolved()) {
                    for (int i = 0; i < fragment.question.answer.length(); i++) {
                        GridCell cell = new GridCell();
                        cell.drawableRes = R.drawable.ic_gold_character;
                        cell.text = String.format("%s", fragment.question.answer.charAt(i));
                        cell.filled = false;
                        items.add(cell);
                    }

                    fragment.showButton.setVisibility(View.INVISIBLE);
                    fragment.hideButton.setVisibility(View.INVISIBLE);
                } else {
                    for (int i = 0; i < fragment.question.answer.length(); i++) {
                        // Each answer position i has a letter key, and a revealed letter for that
                        // key in progress fills the slot. For answer "CAT" with position 1
                        // revealed, slot 1 maps to 101, and checkAnswer reads it back from answer
                        // grid cell 1.
                        if (fragment.progress.getRevealedLetters().containsKey(fragment.question.getLetterKeys().get(i))) {
                            items.add(new GridCell(R.drawable.ic_gold_character, true, fragment.progress.getRevealedLetters().get(fragment.question.getLetterKeys().get(i))));
                            // Revealed letters are stored as their answer position plus 100
                            fragment.slotAssignments.put(items.size() - 1, i + 100);
                        } else {
                            items.add(new GridCell(R.drawable.ic_grid_character, false, ""));
                            // -1 marks an open slot. QuizGridClickListener fills the first such
                            // slot in map order, and checkAnswer does nothing while any open slot
                            // remains.
                            fragment.slotAssignments.put(items.size() - 1, -1);
                        }
                    }
                }

                fragment.answerGrid = fragment.binding.secondgridView;
                ViewGroup.LayoutParams answerGridLayoutParams = fragment.answerGrid.getLayoutParams();
                Resources r = fragment.getResources();
                // Each answer cell is a 40 dp square, and the grid has one column per letter, so
                // it is a single row. On a screen with density 2.0, a five-letter answer gives 80
                // px cells and a 400 px wide grid.
                int cellSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, r.getDisplayMetrics());
                int ansGridCols = fragment.question.answer.length();
                answerGridLayoutParams.width = cellSize * ansGridCols;
                answerGridLayoutParams.height = cellSize;
                fragment.answerGrid.setLayoutParams(answerGridLayoutParams);
                RelativeLayout.LayoutParams cellLayoutParams = new RelativeLayout.LayoutParams(cellSize, cellSize);
                AnswerGridAdapter ansAdapter = new AnswerGridAdapter(fragment.getContext(), items, cellLayoutParams);
                fragment.answerGrid.setNumColumns(ansGridCols);
                fragment.answerGrid.setAdapter(ansAdapter);
                // Without this listener, a solved word's gold letters cannot be tapped away.
                if (!fragment.question.isSolved())
                    fragment.answerGrid.setOnItemClickListener(new QuizGridClickListener(fragment, 0));

                ArrayList<GridCell> chars = new ArrayList<>();
                if (!fragment.question.isSolved()) {
                    for (int i = 0; i < fragment.question.getOptions().size(); i++) {
                        // "0" is an option removed by the hide hint in onUserRewarded. It is drawn
                        // as an empty square, which keeps the other letters at their grid
                        // positions.
                        if (fragment.question.getOptions().get(i).equals("0")) {
                            chars.add(new GridCell(R.drawable.empty_square_small, false, ""));
                        } else {
                            chars.add(new GridCell(R.drawable.ic_grid_character, true, fragment.question.getOptions().get(i)));
                        }
                    }
                }

                int width = r.getDisplayMetrics().widthPixels;
                // Letter cells are square and sized from the screen width in pixels. A 1080 px
                // wide screen gives (1080 - 60) / 6 = 170 px.
                int px = (width - 60) / 6;
                cellLayoutParams = new RelativeLayout.LayoutParams(px, px);
                GridAdapter adapter = new GridAdapter(fragment.getContext(), chars, cellLayoutParams);
                fragment.charGrid = fragment.binding.mainGridView;
                fragment.charGrid.setAdapter(adapter);
                // For a solved word the letter grid is empty and slotAssignments has no entries,
                // so this listener finds no slot to fill.
                fragment.charGrid.setOnItemClickListener(new QuizGridClickListener(fragment, 1));
                // completed is set only after a correct answer has finished its animations and
                // queued its saves. A word delivered after that pops the back stack down to the
                // entry named "CROSS", leaving that entry in place.
                if (fragment.completed) {
                    ((MainActivity) fragment.getContext()).getSupportFragmentManager().popBackStack("CROSS", 0);
                }

                break;
        }
    }
}
