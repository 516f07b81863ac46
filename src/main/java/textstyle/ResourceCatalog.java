/*
 * Builds the editor's colour lists fresh on every call and keeps the font asset paths in one
 * static array. Callers index these by adapter position, so order is part of the contract.
 */
package textstyle;

import com.melneNix.gallery.R;

import java.util.ArrayList;

/**
 * The text editor's catalogues: text colours, shadow/neon swatches (always in the same order, as
 * the pick handlers index a fresh list by adapter position) and the font asset paths, in the
 * order of the font previews.
 */
public class ResourceCatalog {
    /**
     * Paths are relative to the assets folder; index i must match the i-th font preview, so
     * entries are added or removed in both together.
     */
    public static final String[] fontPaths = {
            "fonts/utm_neo_san.ttf", "fonts/sofia_regular.ttf", "fonts/ii.ttf", "fonts/ll.ttf",
            "fonts/candcu.ttf", "fonts/f05_butcherandblock.ttf", "fonts/f06_helena.ttf",
            "fonts/f07_iciel_smoothy.ttf", "fonts/f25_agency.ttf", "fonts/f27_merge.ttf",
            "fonts/f28_servetica.ttf", "fonts/f29_golf.ttf", "fonts/f36_aliment.ttf",
            "fonts/f42_oldengl.ttf", "fonts/f43_porter.ttf", "fonts/filxgirl.ttf",
            "fonts/font_splash.ttf", "fonts/gau_cube_r.ttf"};

    public static ArrayList<ColorItem> getTextColors() {
        // Twelve text colours, with white at index 0.
        return items(R.color.text_color_white, R.color.text_color_black, R.color.text_color_red,
                R.color.text_color_pink, R.color.text_color_purple, R.color.text_color_blue,
                R.color.text_color_cyan, R.color.text_color_green, R.color.text_color_yellow,
                R.color.text_color_orange, R.color.text_color_brown, R.color.text_color_grey);
    }

    public static ArrayList<ColorItem> getSwatchColors() {
        // Nine swatches, with black at index 0.
        return items(R.color.swatch_black, R.color.swatch_white, R.color.swatch_red,
                R.color.swatch_magenta, R.color.swatch_blue, R.color.swatch_cyan,
                R.color.swatch_green, R.color.swatch_yellow, R.color.swatch_orange);
    }

    private static ArrayList<ColorItem> items(int... colorRes) {
        // Returns a new list on each call, in argument order, so a caller may change it without
        // touching other users.
        ArrayList<ColorItem> list = new ArrayList<>();
        for (int res : colorRes) {
            list.add(new ColorItem(res));
        }
        return list;
    }
}
