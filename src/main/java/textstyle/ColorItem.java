/*
 * Holds only a colour resource id, which is resolved to an actual colour when an adapter binds it.
 */
package textstyle;

/**
 * One colour of a catalogue, as a colour resource id.
 */
public class ColorItem {
    public final int colorRes;

    public ColorItem(int colorRes) {
        this.colorRes = colorRes;
    }
}
