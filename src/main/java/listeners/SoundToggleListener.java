/*
 * Click handler that holds the settings fragment whose soundOn flag it flips and the button whose
 * label shows that flag.
 */
package listeners;

import android.view.View;
import android.widget.Button;

import com.mostore.message.App;
import com.mostore.message.R;

import settings.SettingsFragment;

/**
 * Turns sound on or off, saves it under "sound" and shows the new state on the button.
 */
public final class SoundToggleListener implements View.OnClickListener {
    public final SettingsFragment fragment;
    public final Button button;

    public SoundToggleListener(SettingsFragment fragment, Button button) {
        this.fragment = fragment;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        fragment.soundOn = !fragment.soundOn;
        // apply writes the preference in the background, while the fragment's flag and the button
        // label change at once.
        App.getInstance().soundPrefs.edit().putBoolean("sound", fragment.soundOn).apply();
        button.setText(fragment.soundOn ? R.string.sound_on : R.string.sound_off);
    }
}
