/*
 * Room row for one level, keyed by collection and level id together, whose JSON columns are
 * decoded on demand; the stars field is stored in the score column.
 */
package models;

import androidx.room.ColumnInfo;
import androidx.room.Entity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * One crossword level. grid maps a grid position to the ids of the words through it, gridsave maps
 * a grid position to the letter already found there (both JSON). locked = 1 marks an open level.
 */
@Entity(tableName = "level", primaryKeys = {"collection_id", "id"})
public class Level {
    public int id;
    public int collection_id;
    @ColumnInfo(name = "score")
    public int stars;
    public int locked;
    public String grid;
    public String gridsave;

    /** A fresh map, grid position to letter, parsed from gridsave; empty when nothing is saved. */
    public HashMap<String, String> getRevealedLetters() {
        // A null column skips parsing, and a null parse result is also swapped for an empty map,
        // so callers never get null; each call parses again, so edits to the returned map are
        // never saved.
        HashMap<String, String> map = gridsave == null ? null
                : new Gson().fromJson(gridsave, new TypeToken<HashMap<String, String>>() {}.getType());
        return map == null ? new HashMap<>() : map;
    }
}
