// Stand-in for the ads SDK's internal UnifiedNativeAd (minified x4.v4_2): field b is the image list, c the
// icon. Nothing makes one here: with no network no ad arrives.
package x4;

import java.util.List;

import a4.j_2;
import y3.r_2;

public class v4_2 extends j_2 {

    public final List<Object> b;
    public final u2_2 c;
    private final String headline, body, callToAction, price, store, advertiser;
    private final Double starRating;
    private final r_2 videoController;

    public v4_2(List<Object> images, u2_2 icon, String headline, String body, String callToAction, String price,
                String store, String advertiser, Double starRating, r_2 videoController) {
        this.b = images;
        this.c = icon;
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.price = price;
        this.store = store;
        this.advertiser = advertiser;
        this.starRating = starRating;
        this.videoController = videoController;
    }

    public String a() {
        return advertiser;
    }

    public String b() {
        return body;
    }

    public String c() {
        return callToAction;
    }

    public String d() {
        return headline;
    }

    public String e() {
        return price;
    }

    public Double f() {
        return starRating;
    }

    public String g() {
        return store;
    }

    public r_2 h() {
        return videoController;
    }
}
