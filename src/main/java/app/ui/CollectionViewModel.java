/*
 * Empty view model that CollectionFragment obtains but keeps no state in.
 */
package app.ui;

import androidx.lifecycle.ViewModel;

public class CollectionViewModel extends ViewModel {
}
