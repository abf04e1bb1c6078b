package gamedb.tasks;

import com.mostore.message.database.GameDB;

/**
 * Runnable that writes text to a level entry. The text goes to setLevelGrid exactly as given, null
 * included.
 */
public final class GameDbStringTask implements Runnable {

    public final GameDB db;
    public final int first;
    public final int second;
    public final String text;
    public final int mode;

    public GameDbStringTask(GameDB db, int first, int second, String text, int mode) {
        this.mode = mode;
        this.db = db;
        this.first = first;
        this.second = second;
        this.text = text;
    }

    @Override
    public final void run() {
        // Both branches make the identical levelDao().setLevelGrid call, so the value of mode does
        // not change what is written.
        switch (mode) {
            case 0: {
                db.levelDao().setLevelGrid(first, second, text);
                break;
            }

            default: {
                db.levelDao().setLevelGrid(first, second, text);
                break;
            }
        }
    }
}
