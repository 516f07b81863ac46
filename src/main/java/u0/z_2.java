// The app's static helper bag (minified u0.z_2): preference get/put on "photgallerydb", the event-bus
// holder, and the library helpers that were merged into it (not-null checks, pattern to string, ads).
package u0;

public class z_2 {
}
