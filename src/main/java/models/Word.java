/*
 * Room row for one word, keyed by collection, level and word id together, whose two JSON list
 * columns are decoded on demand through one shared helper.
 */
package models;

import androidx.room.Entity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * One word of a level. keys is a JSON array of the answer's grid positions in answer order, chars
 * a JSON array of one-letter options ("0" for an option a hint removed). type is "text" or
 * "image"; image is a path in the app's assets.
 */
@Entity(tableName = "word", primaryKeys = {"collection_id", "level_id", "id"})
public class Word {
    public int id;
    public int collection_id;
    public int level_id;
    public int solved;
    public String chars;
    public String title;
    public String type;
    public String text;
    public String image;
    public String answer;
    public String keys;

    public boolean isSolved() {
        return solved == 1;
    }

    public ArrayList<String> getLetterKeys() {
        return list(keys);
    }

    public ArrayList<String> getOptions() {
        return list(chars);
    }

    // Shared by both list getters: a null column or a null parse gives a new empty list, and each
    // call builds a fresh list, so changing it never touches the stored column.
    static ArrayList<String> list(String json) {
        ArrayList<String> list = json == null ? null
                : new Gson().fromJson(json, new TypeToken<ArrayList<String>>() {}.getType());
        return list == null ? new ArrayList<>() : list;
    }
}
