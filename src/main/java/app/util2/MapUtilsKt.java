/*
 * Copies each Pair into the given map, first as key and second as value, in iteration order. It
 * returns that same map, and a later pair with a repeated key overwrites the earlier value.
 */
package app.util2;

import java.util.Iterator;
import java.util.Map;

import image.request.MapUtilsBase;
import kotlin.Pair;

public class MapUtilsKt extends MapUtilsBase {
	public static final <K, V, M extends Map<? super K, ? super V>> M putAllPairs(Iterable<? extends Pair<? extends K, ? extends V>> iterable, M m) {
		Iterator<? extends Pair<? extends K, ? extends V>> iterator = iterable.iterator();
		while (iterator.hasNext()) {
			Pair<? extends K, ? extends V> pair = iterator.next();
			m.put(pair.getFirst(), pair.getSecond());
		}
		return m;
	}
}
