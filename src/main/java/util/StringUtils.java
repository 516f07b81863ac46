package util;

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
        return prefix + value + suffix;
    }
}
