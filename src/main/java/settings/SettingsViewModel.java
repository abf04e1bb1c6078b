/*
 * An empty ViewModel subclass that SettingsFragment requests from its ViewModelProvider.
 */
package settings;

import androidx.lifecycle.ViewModel;

public class SettingsViewModel extends ViewModel {
}
