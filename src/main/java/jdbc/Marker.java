/*
 * An empty class with no members, so its instances carry no state.
 */
package jdbc;

public class Marker {
}
