// Stand-in for the ads SDK's internal client (minified x4.zk2); this stand-in has no remote side.
package x4;

public class zk2 {
}
