package app.renvanex;

/**
 * Subclass of i5.b that adds no members of its own.
 */
public class FabRevealSupport extends i5.b {}
