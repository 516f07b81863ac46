// Stand-in for a class of Material's circularreveal package (minified i5.b; which one the callers don't show).
package i5;

public class b {
}
