/*
 * Application subclass created before any activity. Its onCreate publishes the instance in a
 * static field and opens the preferences file that SoundToggleListener writes.
 */
package com.mostore.message;

import android.app.Application;
import android.content.SharedPreferences;

/**
 * The application: keeps itself for getInstance() and the sound setting ("sound", on by default).
 */
public class App extends Application {
    public static App instance;
    public SharedPreferences soundPrefs;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        soundPrefs = getSharedPreferences("sound", MODE_PRIVATE);
    }
}
