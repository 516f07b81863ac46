// Stand-in for com.squareup.otto.HandlerFinder.ANNOTATED's class: the bus's finder of annotated
// methods; the finding itself is in AnnotatedHandlerFinder, which the register code calls directly.
package d6;

public class HandlerFinder {
}
