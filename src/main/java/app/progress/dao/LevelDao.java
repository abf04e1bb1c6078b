/*
 * Room queries on the level table, where a level is addressed by the pair of collection_id and
 * level id. They read levels or a single score as LiveData, update a level's score, locked flag
 * and saved grid string, and total a collection's level scores either once or live.
 */
package app.progress.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;

import models.Level;

import java.util.List;

@Dao
public interface LevelDao {

    @Query("SELECT * FROM level WHERE collection_id = :collection_id")
    LiveData<List<Level>> getLevels(int collection_id);

    @Query("SELECT * FROM level WHERE collection_id = :collection_id AND id = :level_id")
    LiveData<Level> getLevel(int collection_id, int level_id);

    /**
     * The LiveData emits null when no row matches the pair of ids.
     */
    @Query("SELECT score FROM level WHERE collection_id = :collection_id AND id = :level_id")
    LiveData<Integer> getLevelScore(int collection_id, int level_id);

    /**
     * An update that matches no row is not an error; it simply changes nothing.
     */
    @Query("UPDATE level SET score = :score WHERE collection_id = :collection_id AND id = :level_id")
    void setLevelScore(int collection_id, int level_id, int score);

    @Query("UPDATE level SET locked = 1 WHERE collection_id = :collection_id AND id = :level_id")
    void lockLevel(int collection_id, int level_id);

    @Query("UPDATE level SET gridsave = :grid WHERE collection_id = :collection_id AND id = :level_id")
    void setLevelGrid(int collection_id, int level_id, String grid);

    /**
     * Returns null, not 0, for a collection with no level rows, because SQL SUM over no rows is
     * NULL.
     */
    @Query("SELECT SUM(score) FROM level WHERE collection_id = :collection_id")
    Integer getScoreSum(int collection_id);

    @Query("SELECT SUM(score) FROM level WHERE collection_id = :collection_id")
    LiveData<Integer> getScoreSumLive(int collection_id);
}
