/*
 * Returns the size of the iterable cast to Collection; n is ignored.
 */
package app.util2;

import java.util.Collection;

import base.CollectionUtilsBase;

public class CollectionUtilsKt extends CollectionUtilsBase {
	public static final <T> int sizeOf(Iterable<? extends T> iterable, int n) {
		return ((Collection)iterable).size();
	}
}
