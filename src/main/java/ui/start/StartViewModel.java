/*
 * Empty view model; the start screen fetches it through a ViewModelProvider.
 */
package ui.start;

import androidx.lifecycle.ViewModel;

public class StartViewModel extends ViewModel {}
