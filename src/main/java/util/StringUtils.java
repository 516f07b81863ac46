/*
 * Small string and list helpers used elsewhere in the app; none of them keeps state.
 */
package util;

import android.content.Context;
import android.widget.TextView;

import java.util.ArrayList;

import blend.EffectItem;

/**
 * The app's outlined string helpers.
 */
public class StringUtils {

    /** A builder that already holds prefix, e.g. "image/" before the extension is appended. */
    public static StringBuilder prefixedBuilder(String prefix) {
        StringBuilder builder = new StringBuilder();
        builder.append(prefix);
        return builder;
    }

    /** Joins the three parts, e.g. ("ad", 3, "adfail") gives "ad3adfail". */
    public static String o(String prefix, int value, String suffix) {
        // The int is written in decimal, with no separator added.
        return prefix + value + suffix;
    }

    public static void applyTextColor(Context context, int colorRes, TextView textView) {
        textView.setTextColor(context.getResources().getColor(colorRes));
    }

    /** Appends the item to the list and returns a fresh item for the next entry. */
    public static EffectItem linkEffect(ArrayList<EffectItem> items, EffectItem item) {
        items.add(item);
        // The caller keeps filling the returned item, which joins the list only when it is passed
        // back in.
        return new EffectItem();
    }

    public static String appendExtension(String name, String extension) {
        // No dot is added, so the extension must carry its own, e.g. ("photo", ".jpg").
        return name + extension;
    }
}
