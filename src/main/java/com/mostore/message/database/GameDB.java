/*
 * Room database for collections, levels and words, built once per process through getInstance. The
 * Seed callback fills it from a JSON asset the first time the database file is created. Callers
 * reach the tables only through the abstract DAO accessors, which Room implements.
 */
package com.mostore.message.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import app.progress.dao.CollectionDao;
import app.progress.dao.LevelDao;
import app.progress.dao.WordDao;
import models.CollectionItem;
import models.Level;
import models.Word;

/**
 * The game's database, one instance for the app. It is filled from assets/game.json when first
 * created. Queries may run on the main thread, and both executor and Room's query executor run a
 * task at once on the calling thread, so a write handed to executor is done before the caller's
 * next read, and LiveData refreshes are posted to the main looper.
 */
@Database(entities = {CollectionItem.class, Level.class, Word.class}, version = 1, exportSchema = false)
public abstract class GameDB extends RoomDatabase {
    // Seed inserts these tables in this order, and each name must be a top-level key of game.json.
    public static final String[] TABLES = {"collection", "level", "word"};
    /** The app's instance; tests close it and set it to null to start over. */
    public static GameDB instance;
    // A method reference that runs each task inside execute itself, so any exception from the task
    // reaches the caller directly.
    public final Executor executor = Runnable::run;

    public abstract CollectionDao collectionDao();

    public abstract LevelDao levelDao();

    public abstract WordDao wordDao();

    // synchronized so that two first callers cannot build two databases; every later call returns
    // the same instance.
    public static synchronized GameDB getInstance(Context context) {
        if (instance == null) {
            // The application context is kept, so the database never holds on to an activity.
            Context app = context.getApplicationContext();
            instance = Room.databaseBuilder(app, GameDB.class, "game.db")
                    .allowMainThreadQueries()
                    .setQueryExecutor(Runnable::run)
                    .addCallback(new Seed(app))
                    .build();
        }
        return instance;
    }

    /**
     * Inserts game.json's rows: {"table": [{"column": value, ...}, ...]}. Arrays and objects are
     * stored as their JSON text, nulls are left out.
     */
    public static class Seed extends RoomDatabase.Callback {
        public final Context context;

        public Seed(Context context) {
            this.context = context;
        }

        /**
         * Room calls this only when the database file is first created, not on every open. Once
         * the file exists, game.json is not read again until the app data is cleared.
         */
        @Override
        public void onCreate(@NonNull SupportSQLiteDatabase db) {
            Gson gson = new Gson();
            Map<String, List<Map<String, Object>>> tables;
            // try-with-resources closes the asset stream even when parsing throws.
            try (Reader in = new InputStreamReader(context.getAssets().open("game.json"), StandardCharsets.UTF_8)) {
                tables = gson.fromJson(in, new TypeToken<Map<String, List<Map<String, Object>>>>() {}.getType());
            } catch (IOException e) {
                // A missing or unreadable asset makes database creation fail instead of leaving
                // empty tables.
                throw new RuntimeException(e);
            }
            for (String table : TABLES) {
                for (Map<String, Object> row : tables.get(table)) {
                    ContentValues values = new ContentValues();
                    for (Map.Entry<String, Object> column : row.entrySet()) {
                        Object v = column.getValue();
                        if (v instanceof Number) {
                            // Gson reads every JSON number into an Object as a Double, so intValue
                            // truncates it: 3.0 becomes 3 and 2.7 becomes 2.
                            values.put(column.getKey(), ((Number) v).intValue());
                        } else if (v instanceof String) {
                            values.put(column.getKey(), (String) v);
                        } else if (v != null) {
                            // Arrays and objects are stored as JSON text; a list [1,2] is stored
                            // as the string "[1.0,2.0]" because its numbers were read as Doubles.
                            values.put(column.getKey(), gson.toJson(v));
                        }
                    }
                    // CONFLICT_ABORT makes a duplicate primary key fail the insert with an
                    // exception, rather than replace the earlier row.
                    db.insert(table, SQLiteDatabase.CONFLICT_ABORT, values);
                }
            }
        }
    }
}
