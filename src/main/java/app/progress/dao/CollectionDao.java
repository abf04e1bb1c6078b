/*
 * Room queries on the collection table that observe every row, fetch one row by id, set a score,
 * lock a row, and total the scores of locked rows, either once or as LiveData.
 */
package app.progress.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;

import models.CollectionItem;

import java.util.List;

@Dao
public interface CollectionDao {

    @Query("SELECT * FROM collection")
    LiveData<List<CollectionItem>> getAll();

    @Query("SELECT * FROM collection WHERE id = :id")
    CollectionItem findById(int id);

    @Query("UPDATE collection SET score = :score WHERE id = :id")
    void setScore(int id, int score);

    @Query("UPDATE collection SET locked = 1 WHERE id = :id")
    void lockCollection(int id);

    /**
     * SQL SUM over no rows is NULL, so this returns null rather than 0 while no collection is
     * locked; that is why the type is Integer.
     */
    @Query("SELECT SUM(score) FROM collection WHERE locked = 1")
    Integer getLockedScore();

    @Query("SELECT SUM(score) FROM collection WHERE locked = 1")
    LiveData<Integer> getLockedScoreLive();
}
