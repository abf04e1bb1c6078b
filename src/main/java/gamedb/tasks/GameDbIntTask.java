package gamedb.tasks;

import com.mostore.message.database.GameDB;

/**
 * Runnable for one two-int DAO write. Mode 0 calls levelDao().lockLevel, and every other mode
 * value calls collectionDao().setScore.
 */
public final class GameDbIntTask implements Runnable {
    public final GameDB db;
    public final int first;
    public final int second;
    public final int mode;

    public GameDbIntTask(GameDB db, int first, int second, int mode) {
        this.mode = mode;
        this.db = db;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                db.levelDao().lockLevel(first, second);
                break;
            // Every nonzero mode lands here, so an unexpected mode writes to collections.
            default:
                db.collectionDao().setScore(first, second);
                break;
        }

    }
}
