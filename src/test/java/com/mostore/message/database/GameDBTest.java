/*
 * Tests the game database on Robolectric: the shipped content, the open and closed rows, and the
 * background tasks that write scores, locks, solved words, saved letters and options. Each test
 * opens the shared instance and closes and clears it afterwards, so the next opens a new one.
 * Tasks run through db.executor, and LiveData queries are read by observing them briefly while the
 * main looper runs.
 */
package com.mostore.message.database;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import gamedb.tasks.*;
import models.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class GameDBTest {
    GameDB db;

    @Before
    public void open() {
        db = GameDB.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void close() {
        db.close();
        // Clearing instance keeps the next test's getInstance from handing back this closed
        // database.
        GameDB.instance = null;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A LiveData query loads only while observed, so an empty observer is added, the looper run,
     * and the observer removed before the value is read.
     */
    static <T> T live(LiveData<T> data) {
        Observer<T> o = v -> {};
        data.observeForever(o);
        idle();
        data.removeObserver(o);
        return data.getValue();
    }

    Level level(int c, int l) {
        return live(db.levelDao().getLevel(c, l));
    }

    Word word(int c, int l, int id) {
        return live(db.wordDao().getWord(c, l, id));
    }

    @Test
    public void shippedContentIsConsistent() throws Exception {
        // Counts image words over all levels; at least one must ship.
        int images = 0;
        for (int c = 1; c <= 2; c++) {
            for (int l = 1; l <= 2; l++) {
                // grid maps a cell key to word ids; it is checked against the cells the words'
                // keys actually cover.
                HashMap<String, ArrayList<String>> grid = new Gson().fromJson(level(c, l).grid,
                        new TypeToken<HashMap<String, ArrayList<String>>>() {}.getType());
                HashMap<String, Set<String>> cells = new HashMap<>();
                HashMap<String, Character> letters = new HashMap<>();
                List<Word> words = db.wordDao().getWords(c, l);
                // Each of the 2 by 2 levels ships three words.
                assertEquals(3, words.size());
                for (Word w : words) {
                    assertEquals(w.answer.toUpperCase(), w.answer);
                    ArrayList<String> keys = w.getLetterKeys();
                    assertEquals(w.answer.length(), keys.size());
                    for (int i = 0; i < keys.size(); i++) {
                        // Every cell a word covers records that word id, and a cell shared by two
                        // words must get the same letter from both, e.g. the H of HORSE and SHEEP.
                        cells.computeIfAbsent(keys.get(i), k -> new HashSet<>()).add("" + w.id);
                        Character had = letters.put(keys.get(i), w.answer.charAt(i));
                        assertTrue(had == null || had == w.answer.charAt(i));
                    }
                    ArrayList<String> options = w.getOptions();
                    // Options number 8 to 12, and removing each answer letter once proves they
                    // hold every letter as often as the answer needs it.
                    assertTrue(options.size() >= 8 && options.size() <= 12);
                    for (char ch : w.answer.toCharArray()) assertTrue(options.remove("" + ch));
                    if (w.type.equals("image")) {
                        // Opening the asset throws when the image path is missing, which fails the
                        // test.
                        RuntimeEnvironment.getApplication().getAssets().open(w.image).close();
                        images++;
                    }
                }
                // The level's grid and the words' keys must name the same cells with the same word
                // sets.
                assertEquals(cells.keySet(), grid.keySet());
                for (String k : grid.keySet()) assertEquals(cells.get(k), new HashSet<>(grid.get(k)));
                // At least two cells are crossings shared by more than one word.
                assertTrue(cells.values().stream().filter(s -> s.size() > 1).count() >= 2);
            }
        }
        assertTrue(images > 0);
    }

    @Test
    public void shippedRowsAreOpenOrClosed() {
        // Collection 1 is open, collection 2 is locked and needs stars, and no third exists.
        assertFalse(db.collectionDao().findById(1).isLocked());
        CollectionItem second = db.collectionDao().findById(2);
        assertTrue(second.isLocked());
        assertTrue(second.requiredStars > 0);
        assertEquals(2, live(db.collectionDao().getAll()).size());
        for (int c = 1; c <= 2; c++) {
            assertEquals(2, live(db.levelDao().getLevels(c)).size());
            // In each collection level 1 is open (locked 1) and level 2 closed (0).
            assertEquals(1, level(c, 1).locked);
            assertEquals(0, level(c, 2).locked);
        }
        assertNull(db.collectionDao().findById(3));
    }

    @Test
    public void levelUnlockTaskOpensLevel() {
        // Mode 0 of GameDbIntTask opens level 2 of collection 1 only; the same level in collection
        // 2 stays closed.
        db.executor.execute(new GameDbIntTask(db, 1, 2, 0));
        assertEquals(1, level(1, 2).locked);
        assertEquals(0, level(2, 2).locked);
    }

    @Test
    public void collectionUnlockTaskOpensCollection() {
        db.executor.execute(new GameDbSingleIntTask(db, 2));
        assertFalse(db.collectionDao().findById(2).isLocked());
    }

    @Test
    public void scoreTasksAndSums() {
        assertEquals(0, (int) db.levelDao().getScoreSum(1));
        // A collection with no levels sums to null, not 0.
        assertNull(db.levelDao().getScoreSum(9));
        // Mode 1 of GameDbIntTripleTask sets one level's stars: 3 and 2 give collection 1 a sum of
        // 5, and collection 2 keeps 0.
        db.executor.execute(new GameDbIntTripleTask(db, 1, 1, 3, 1));
        db.executor.execute(new GameDbIntTripleTask(db, 1, 2, 2, 1));
        assertEquals(3, level(1, 1).stars);
        assertEquals(0, level(2, 1).stars);
        assertEquals(5, (int) db.levelDao().getScoreSum(1));
        assertEquals(2, (int) live(db.levelDao().getLevelScore(1, 2)));
        // Mode 1 of GameDbIntTask sets a collection's score: 5 for collection 1, 4 for collection
        // 2.
        db.executor.execute(new GameDbIntTask(db, 1, 5, 1));
        db.executor.execute(new GameDbIntTask(db, 2, 4, 1));
        assertEquals(5, db.collectionDao().findById(1).score);
        // collection 2 is closed, so its score does not count
        assertEquals(5, (int) db.collectionDao().getLockedScore());
        db.executor.execute(new GameDbSingleIntTask(db, 2));
        // Opening collection 2 adds its 4 to the 5, giving 9.
        assertEquals(9, (int) db.collectionDao().getLockedScore());
    }

    @Test
    public void wordSolvedTaskMarksOneWord() {
        assertFalse(word(1, 1, 2).isSolved());
        // Mode 0 of GameDbIntTripleTask marks word 2 of level 1 in collection 1 solved and no
        // other word.
        db.executor.execute(new GameDbIntTripleTask(db, 1, 1, 2, 0));
        assertTrue(word(1, 1, 2).isSolved());
        assertFalse(word(1, 1, 1).isSolved());
        assertFalse(word(1, 2, 2).isSolved());
    }

    @Test
    public void progressSaveTaskSavesRevealedLetters() {
        assertTrue(level(1, 1).getRevealedLetters().isEmpty());
        for (int mode = 0; mode < 2; mode++) {
            // Both modes store the JSON as the level's saved letters: mode 0 writes keys 38 and
            // 39, mode 1 keys 38 and 40, and each save replaces the last, so two letters remain.
            db.executor.execute(new GameDbStringTask(db, 1, 1, "{\"38\":\"H\",\"" + (39 + mode) + "\":\"O\"}", mode));
            HashMap<String, String> revealed = level(1, 1).getRevealedLetters();
            assertEquals("H", revealed.get("38"));
            assertEquals("O", revealed.get("" + (39 + mode)));
            assertEquals(2, revealed.size());
        }
        assertNull(level(1, 2).gridsave);
        // An empty object saves an empty map; the put after it is lost, since each call parses
        // anew.
        db.executor.execute(new GameDbStringTask(db, 1, 2, "{}", 0));
        Level l = level(1, 2);
        assertTrue(l.getRevealedLetters().isEmpty());
        l.getRevealedLetters().put("1", "A");
        assertTrue(l.getRevealedLetters().isEmpty());
    }

    @Test
    public void optionsSaveTaskSavesOptions() {
        ArrayList<String> options = word(2, 1, 3).getOptions();
        // K is replaced by "0", the mark of a removed option, and the list saved as JSON; the
        // neighbouring word keeps its own options.
        options.set(options.indexOf("K"), "0");
        db.executor.execute(new GameDbWordCharsTask(db, 2, 1, 3, new Gson().toJson(options)));
        assertEquals(options, word(2, 1, 3).getOptions());
        assertFalse(word(2, 1, 3).getOptions().contains("K"));
        assertTrue(word(2, 1, 2).getOptions().size() > 0);
    }

    @Test
    public void liveDataGetsFreshValuesAfterWrites() {
        List<Integer> scores = new ArrayList<>();
        List<Integer> locks = new ArrayList<>();
        // Both observers stay on, so every new value is appended; the looper's first run delivers
        // the initial 0 to each.
        db.collectionDao().getLockedScoreLive().observeForever(scores::add);
        db.levelDao().getLevel(1, 2).observeForever(l -> locks.add(l.locked));
        idle();
        assertEquals(Arrays.asList(0), scores);
        assertEquals(Arrays.asList(0), locks);
        // Setting collection 1's score to 3 and opening its level 2 must reach both live queries
        // without a new query.
        db.executor.execute(new GameDbIntTask(db, 1, 3, 1));
        db.executor.execute(new GameDbIntTask(db, 1, 2, 0));
        idle();
        assertEquals(3, (int) scores.get(scores.size() - 1));
        assertEquals(1, (int) locks.get(locks.size() - 1));
    }
}
