// Stand-in for com.bumptech.glide.load.Options (also minified z1.o_2): decode/transcode options.
package load;

public final class Options {
}
