package com.melneNix.gallery;

/**
 * The build's constants (the Android build would generate this class).
 */
public final class BuildConfig {
    public static final String APPLICATION_ID = "com.melneNix.gallery";
}
