/*
 * Declares an empty, final, deprecated class with no members.
 */
package m4;

@Deprecated
public final class a {
}
