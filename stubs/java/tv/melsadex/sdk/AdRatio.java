// Stand-in for the Melsadex in-read video SDK, which no registry serves: only the members this app calls.
package tv.melsadex.sdk;

/** The width to height ratio of an ad. */
public class AdRatio {
    private final float ratio;

    public AdRatio(float ratio) {
        this.ratio = ratio;
    }

    public int calculateHeight(int width) {
        return Math.round(width / ratio);
    }
}
