/*
 * Room queries on the word table, keyed by collection_id, level_id and id, that read one level's
 * words as a plain list, observe a single word, and mark a word solved or store its chars string.
 */
package app.progress.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;

import models.Word;

import java.util.List;

@Dao
public interface WordDao {

    /**
     * This returns a plain List instead of LiveData, so Room runs it on the calling thread, and by
     * default Room refuses that on the main thread.
     */
    @Query("SELECT * FROM word WHERE collection_id = :collection_id AND level_id = :level_id")
    List<Word> getWords(int collection_id, int level_id);

    @Query("SELECT * FROM word WHERE collection_id = :collection_id AND level_id = :level_id AND id = :id")
    LiveData<Word> getWord(int collection_id, int level_id, int id);

    @Query("UPDATE word SET solved = 1 WHERE collection_id = :collection_id AND level_id = :level_id AND id = :id")
    void markWordSolved(int collection_id, int level_id, int id);

    @Query("UPDATE word SET chars = :chars WHERE collection_id = :collection_id AND level_id = :level_id AND id = :id")
    void setWordChars(int collection_id, int level_id, int id, String chars);
}
