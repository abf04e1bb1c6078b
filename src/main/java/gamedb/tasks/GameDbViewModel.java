/*
 * An empty ViewModel subclass that adds no state or methods.
 */
package gamedb.tasks;

import androidx.lifecycle.ViewModel;

public class GameDbViewModel extends ViewModel {
}
