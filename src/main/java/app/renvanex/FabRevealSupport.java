package app.renvanex;

/**
 * Subclass of CircularRevealEvaluator that adds no members of its own.
 */
public class FabRevealSupport extends com.google.android.material.circularreveal.CircularRevealWidget.CircularRevealEvaluator {}
