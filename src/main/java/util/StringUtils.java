package util;

/**
 * The app's outlined string helpers.
 */
public class StringUtils {
}
