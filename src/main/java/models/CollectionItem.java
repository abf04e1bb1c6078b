/*
 * Room entity for a collection row. The field names are the column names that Seed fills from
 * game.json.
 */
package models;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One row of the collection table. locked = 1 marks an open (playable) collection.
 */
@Entity(tableName = "collection")
public class CollectionItem {
    @PrimaryKey
    public int id;
    /**
     * The value CollectionAdapter shows as the row's stars while the collection is open.
     */
    public int score;
    public int locked;
    public int requiredStars;
    public String name;

    /** True while the collection is closed, that is locked is not 1. */
    public boolean isLocked() {
        return locked != 1;
    }
}
