package gamedb.tasks;

import com.mostore.message.database.GameDB;

/**
 * Runnable that passes one int to collectionDao().lockCollection on whichever thread runs it.
 */
public final class GameDbSingleIntTask implements Runnable {
    public final GameDB db;
    public final int value;

    public GameDbSingleIntTask(GameDB db, int value) {
        this.db = db;
        this.value = value;
    }

    @Override
    public final void run() {
        db.collectionDao().lockCollection(value);
    }
}
