package app.renvanex;

/**
 * Subclass of FabTransformationSheetBehavior that adds no members of its own.
 */
public class RevealTransition extends com.google.android.material.transformation.FabTransformationSheetBehavior {}
