package app.renvanex;

/**
 * Subclass of j5.a that adds no members of its own.
 */
public class RevealTransition extends j5.a {}
