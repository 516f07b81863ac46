// Stand-in for a Material Components internal class (minified j5.a; which one the callers don't show).
package j5;

public class a {
}
