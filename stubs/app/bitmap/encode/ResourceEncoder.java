// Stand-in for com.bumptech.glide.load.resource.transcode.ResourceTranscoder (named ResourceEncoder here).
package app.bitmap.encode;

import engine.Resource;
import load.Options;

public interface ResourceEncoder<Z, R> {
    Resource<R> encode(Resource<Z> toEncode, Options options);
}
