// Stand-in for com.squareup.otto.HandlerFinder.ANNOTATED's class (minified d6.e_2$a): the bus's finder of
// annotated methods; the finding itself is in d6.a, which the register code calls directly.
package d6;

public class e_2$a {
}
