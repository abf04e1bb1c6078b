/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package image.request;

public class MapUtilsBase {
}
