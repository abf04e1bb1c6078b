/*
 * Lazily created singleton around one SoundPool. It loads all twelve raw sounds up front and maps
 * a 1-based sound number to the pool's sample id.
 */
package helpers;

import android.media.AudioAttributes;
import android.media.SoundPool;

import com.mostore.message.App;
import com.mostore.message.R;

/**
 * Plays the game's short sounds: 1 to 9 a letter placed in that answer slot, 10 a right answer,
 * 11 a wrong one, 12 a letter given back.
 */
public final class SoundPlayer {
    public static SoundPlayer instance;
    public static final int[] SOUNDS = {R.raw.sound1, R.raw.sound2, R.raw.sound3, R.raw.sound4,
            R.raw.sound5, R.raw.sound6, R.raw.sound7, R.raw.sound8, R.raw.sound9, R.raw.sound10,
            R.raw.sound11, R.raw.sound12};

    public final SoundPool soundPool;
    public final int[] soundIds = new int[SOUNDS.length];

    /**
     * Uses App.getInstance as context, so the first getInstance call must come after App.onCreate.
     */
    private SoundPlayer() {
        soundPool = new SoundPool.Builder().setMaxStreams(4).setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME).build()).build();
        for (int i = 0; i < SOUNDS.length; i++) {
            // load returns at once and decodes in the background, so a play before loading ends
            // may stay silent.
            soundIds[i] = soundPool.load(App.getInstance(), SOUNDS[i], 1);
        }
    }

    public static SoundPlayer getInstance() {
        if (instance == null) {
            instance = new SoundPlayer();
        }
        return instance;
    }

    /** Plays sound n, 1 to 12. */
    public void play(int n) {
        // n is 1-based, so play(10) uses soundIds[9]; an n outside 1 to 12 throws
        // ArrayIndexOutOfBoundsException.
        soundPool.play(soundIds[n - 1], 1f, 1f, 1, 0, 1f);
    }
}
