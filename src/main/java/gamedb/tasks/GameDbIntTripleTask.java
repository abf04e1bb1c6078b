package gamedb.tasks;

import com.mostore.message.database.GameDB;

/**
 * Runnable for one three-int write. Mode 0 calls wordDao().markWordSolved and any other mode calls
 * levelDao().setLevelScore, with the arguments in the same order.
 */
public final class GameDbIntTripleTask implements Runnable {
    public final GameDB db;
    public final int first;
    public final int second;
    public final int third;

    public final int mode;

    public GameDbIntTripleTask(GameDB db, int first, int second, int third, int mode) {
        this.mode = mode;
        this.db = db;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                db.wordDao().markWordSolved(first, second, third);
                break;
            }
            // Every nonzero mode takes this branch.
            default: {
                db.levelDao().setLevelScore(first, second, third);
                break;
            }
        }
    }
}
