// Stand-in for the ads SDK's internal mediation adapter creator (minified x4.cb); no adapters here.
package x4;

public class cb {
}
