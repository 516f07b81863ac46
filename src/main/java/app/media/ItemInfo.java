/*
 * Holds a name together with an integer count, with no behavior.
 */
package app.media;

public class ItemInfo {
    public String name;
    public int count;
}
