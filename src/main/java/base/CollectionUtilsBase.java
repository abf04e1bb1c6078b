/*
 * Empty class with no fields or methods; it only declares the type.
 */
package base;

public class CollectionUtilsBase {
}
