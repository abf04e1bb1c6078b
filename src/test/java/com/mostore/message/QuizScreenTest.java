/*
 * Plays the quiz screen by taps on a fresh app: picking and returning letters, wrong and right
 * answers, the two hints and sound off, checking the slots, the sounds played and what the
 * database holds afterwards. openQuiz reaches a word by its id through the crossword, type taps a
 * candidate by its letter, and solve types every empty slot. SoundPlayer's shared instance is
 * cleared before each app so each test gets a new sound pool.
 */
package com.mostore.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.mostore.message.database.GameDB;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import gamedb.tasks.QuizFragment;
import helpers.SoundPlayer;
import level.LevelFragment;
import models.GridCell;

@RunWith(RobolectricTestRunner.class)
public class QuizScreenTest extends AppTestSupport {
    public GameDB db;

    @Before
    public void setUp() {
        SoundPlayer.instance = null;
        startApp();
        // The same instance the app uses, so the test reads what the screens wrote.
        db = GameDB.getInstance(activity);
    }

    /** From the start screen by taps: the collection, its first level, then the cell of the word. */
    public QuizFragment openQuiz(int collectionRow, String wordId) {
        tap(R.id.btn_start);
        tapRow(R.id.list_collection, collectionRow);
        tapRow(R.id.list_collection, 0);
        LevelFragment level = (LevelFragment) screen();
        // The first cell whose first word id equals wordId is tapped, since a cell opens its first
        // listed word; a crossing cell listing another word first is passed over.
        for (Map.Entry<String, java.util.ArrayList<String>> cell : level.letters.entrySet()) {
            if (cell.getValue().get(0).equals(wordId)) {
                tapCell(R.id.grid_cross, Integer.parseInt(cell.getKey()));
                break;
            }
        }
        return (QuizFragment) screen();
    }

    /** Taps the visible candidate that shows letter. */
    public void type(char letter) {
        GridView chars = view(R.id.char_list);
        // Only visible candidates count, as used letters are hidden; when none shows the letter an
        // AssertionError ends the test.
        for (int i = 0; i < chars.getChildCount(); i++) {
            View cell = chars.getChildAt(i);
            if (cell.getVisibility() == View.VISIBLE
                    && ((TextView) cell.findViewById(R.id.txtcaracter)).getText().toString().equals(String.valueOf(letter))) {
                tapCell(R.id.char_list, i);
                return;
            }
        }
        throw new AssertionError("no candidate " + letter);
    }

    /** Fills every empty slot with its right letter and lets the answer's animations end. */
    public void solve(QuizFragment quiz) {
        String answer = quiz.question.answer;
        for (int slot = 0; slot < answer.length(); slot++) {
            // slotAssignments holds -1 for an empty slot; filled or revealed slots are left alone.
            if (quiz.slotAssignments.get(slot) == -1) type(answer.charAt(slot));
        }
        // One second of clock lets the answer's animations and delayed steps finish, then
        // remaining work runs.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        idle();
    }

    public String slotText(int slot) {
        GridView slots = view(R.id.grid_correct);
        return ((TextView) slots.getChildAt(slot).findViewById(R.id.txtcaracter)).getText().toString();
    }

    public boolean played(int sound) {
        // Sound numbers start at 1 and map to SOUNDS one lower, e.g. played(12) checks SOUNDS[11].
        return shadowOf(SoundPlayer.getInstance().soundPool).wasResourcePlayed(SoundPlayer.SOUNDS[sound - 1]);
    }

    public void acceptHint(int button, String title) {
        tap(button);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(title, shadowOf(dialog).getTitle().toString());
        // Pressing the positive button accepts the hint; idling lets its result reach the screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void lettersFillSlotsGoBackAndAWrongAnswerShakes() {
        QuizFragment quiz = openQuiz(0, "1"); // HORSE
        type('H');
        assertEquals("H", slotText(0));
        assertTrue(played(1));
        // Tapping a filled slot returns its letter: the slot empties, goes back to -1 and sound 12
        // plays.
        tapCell(R.id.grid_correct, 0);
        assertEquals("", slotText(0));
        assertEquals(-1, (int) quiz.slotAssignments.get(0));
        assertTrue(played(12));

        // Five letters with B in place of E fill every slot wrongly, which shakes the slot grid,
        // plays sound 11 and leaves the word unsolved.
        for (char letter : "HORSB".toCharArray()) type(letter);
        assertFalse(shadowOf((View) view(R.id.grid_correct)).getAnimations().isEmpty()); // the shake
        assertTrue(played(11));
        assertFalse(db.wordDao().getWords(1, 1).get(0).isSolved());
    }

    @Test
    public void rightAnswersSaveTheWordStarsAndUnlocks() {
        solve(openQuiz(0, "1")); // HORSE
        // A right answer returns to the crossword and plays sound 10.
        assertEquals("CROSS", screenTag());
        assertTrue(played(10));
        LevelFragment crossword = (LevelFragment) screen();
        // Cell 38 now shows H, the first letter of HORSE, and the collection's stars sum to 1.
        GridCell cell = crossword.cells.get(38);
        assertEquals("H", cell.text);
        assertEquals(1, (int) db.levelDao().getScoreSum(1));

        tapCell(R.id.grid_cross, 29); // SHEEP crosses HORSE at its H
        QuizFragment sheep = (QuizFragment) screen();
        // Slot 1 of SHEEP holds 101, that is 100 plus the slot index, which marks a letter already
        // found, here the H shared with HORSE.
        assertEquals(101, (int) sheep.slotAssignments.get(1));
        solve(sheep);
        tapCell(R.id.grid_cross, 50); // SUN
        solve((QuizFragment) screen());

        assertEquals(3, (int) db.levelDao().getScoreSum(1)); // three of three words: three stars
        // The score over open collections is 3, and the second collection is no longer locked.
        assertEquals(3, (int) db.collectionDao().getLockedScore());
        assertFalse(db.collectionDao().findById(2).isLocked());
        tap(R.id.back_btn);
        assertEquals("LEVEL", screenTag());
        tapRow(R.id.list_collection, 1); // the second level is open now
        assertEquals("CROSS", screenTag());
    }

    @Test
    public void aWordOfTheLastCollectionIsSaved() {
        // lockCollection(2) runs before the taps, and the test then reaches a quiz through the
        // second collection's row.
        db.collectionDao().lockCollection(2);
        solve(openQuiz(1, "1")); // APPLE
        assertEquals("CROSS", screenTag());
        // The solve is saved in collection 2, the last one shipped, and its levels' stars sum to
        // 1.
        assertTrue(db.wordDao().getWords(2, 1).get(0).isSolved());
        assertEquals(1, (int) db.levelDao().getScoreSum(2));
    }

    @Test
    public void hintsShowALetterAndRemoveAnOption() {
        QuizFragment quiz = openQuiz(0, "1"); // HORSE
        // Show a letter reveals one cell: it is saved in progress, and its slot gets 100 plus its
        // index and the right letter.
        acceptHint(R.id.showchar, "Show a letter");
        assertEquals(1, quiz.progress.getRevealedLetters().size());
        String key = quiz.progress.getRevealedLetters().keySet().iterator().next();
        int slot = quiz.question.getLetterKeys().indexOf(key);
        assertEquals(100 + slot, (int) quiz.slotAssignments.get(slot));
        assertEquals(String.valueOf("HORSE".charAt(slot)), slotText(slot));

        acceptHint(R.id.hidechar, "Remove a letter");
        // The removed option is stored as "0"; SRPCFHEMOB is word 1's option order, so the removed
        // letter must not be in HORSE, and the adapter disables that cell.
        int removed = db.wordDao().getWords(1, 1).get(0).getOptions().indexOf("0");
        assertFalse("HORSE".contains(String.valueOf("SRPCFHEMOB".charAt(removed))));
        assertFalse(((GridView) view(R.id.char_list)).getAdapter().isEnabled(removed));
    }

    @Test
    public void hintsWithNothingLeftChangeNothing() {
        // Four of HORSE's five cells are already found, and the options already hold one "0"
        // beside only answer letters.
        db.levelDao().setLevelGrid(1, 1, "{\"38\":\"H\",\"39\":\"O\",\"40\":\"R\",\"41\":\"S\"}");
        db.wordDao().setWordChars(1, 1, 1, "[\"S\",\"R\",\"0\",\"H\",\"E\",\"O\"]");
        QuizFragment quiz = openQuiz(0, "1");
        // Neither hint changes anything now: four letters stay revealed and the options are saved
        // unchanged.
        acceptHint(R.id.showchar, "Show a letter");
        assertEquals(4, quiz.progress.getRevealedLetters().size());
        acceptHint(R.id.hidechar, "Remove a letter");
        assertEquals("[\"S\",\"R\",\"0\",\"H\",\"E\",\"O\"]", db.wordDao().getWords(1, 1).get(0).chars);
    }

    @Test
    public void soundOffSilencesTheQuiz() {
        tap(R.id.setting_btn);
        tap(R.id.sound_on_of);
        tap(R.id.back_btn);
        // Sound is turned off in settings before the quiz opens, so typing plays nothing.
        openQuiz(0, "1");
        type('H');
        assertFalse(played(1));
    }
}
