/*
 * Task that captures a database and the four values of one word update, so the write can be handed
 * to GameDB.executor and run at once on the calling thread. setWordChars's parameter order fixes
 * what each int means, so the order of the constructor arguments must match it.
 */
package gamedb.tasks;

import com.mostore.message.database.GameDB;

/**
 * Runnable that saves a word's options: run passes all three ints and the text, in order, to
 * wordDao().setWordChars.
 */
public final class GameDbWordCharsTask implements Runnable {
    public final GameDB db;
    public final int value1;
    public final int value2;
    public final int value3;
    public final String text;

    public GameDbWordCharsTask(GameDB db, int value1, int value2, int value3, String text) {
        this.db = db;
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        this.text = text;
    }

    @Override
    public final void run() {
        GameDB db = this.db;
        int value1 = this.value1;
        int value2 = this.value2;
        int value3 = this.value3;
        String text = this.text;
        db.wordDao().setWordChars(value1, value2, value3, text);
    }
}
