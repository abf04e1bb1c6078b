/*
 * Builds the settings screen. It inflates the layout, looks up four required child views, wraps
 * them in a ButtonRowBinding, and wires the back, sound, reset and pp buttons to their listeners.
 * The sound label starts from the stored "sound" preference, which defaults to on, and soundOn
 * holds that value.
 */
package settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;

import com.mostore.message.App;
import com.mostore.message.R;

import app.ui.binding.ButtonRowBinding;
import listeners.SoundToggleListener;

public class SettingsFragment extends Fragment {
    public boolean soundOn;

    public static final int NO_ACTION;

    public ButtonRowBinding binding;

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        SettingsViewModel settingsViewModel = new ViewModelProvider(this).get(SettingsViewModel.class);
        View root = inflater.inflate(R.layout.fragment_setting, container, false);
        // id always names the view about to be looked up. When a lookup returns null, the code
        // falls through to the throw, which reports that view's name.
        int id = R.id.back_btn;
        final ImageView backBtn = (ImageView) ViewBindings.findChildViewById(root, R.id.back_btn);
        if (backBtn != null) {
            id = R.id.pp;
            Button pp = (Button) ViewBindings.findChildViewById(root, R.id.pp);
            if (pp != null) {
                id = R.id.reset;
                final Button reset = (Button) ViewBindings.findChildViewById(root, R.id.reset);
                if (reset != null) {
                    id = R.id.sound_on_of;
                    final Button soundOnOff = (Button) ViewBindings.findChildViewById(root, R.id.sound_on_of);
                    if (soundOnOff != null) {
                        // The inflated root is itself the ConstraintLayout, and it is passed to
                        // the binding as both the first and the last argument.
                        final ConstraintLayout constraintLayout = (ConstraintLayout) root;

                        binding = new ButtonRowBinding(constraintLayout, backBtn, pp, reset, soundOnOff, constraintLayout);

                        // Action 0 sends the back button to the START back-stack entry.
                        backBtn.setOnClickListener(new SettingsClickListener(this, 0));
                        soundOn = App.getInstance().soundPrefs.getBoolean("sound", true);

                        binding.soundOnOff.setText(soundOn ? this.getResources().getString(R.string.sound_on)
                                : this.getResources().getString(R.string.sound_off));
                        binding.soundOnOff.setOnClickListener(new SoundToggleListener(this, binding.soundOnOff));
                        // reset triggers the delayed close and pp the browser
                        // launch, matching listener actions 1 and 2.
                        binding.reset.setOnClickListener(new SettingsClickListener(this, 1));
                        binding.pp.setOnClickListener(new SettingsClickListener(this, 2));

                        return constraintLayout;
                    }
                }
            }
        }

        // getResourceName returns the id's fully qualified package:type/entry name, which is
        // appended to the exception message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    static {
        NO_ACTION = 0;
    }
}
