// Stand-in for the Facebook Audience Network SDK, which cannot run here: its AAR loads its code from a
// DEX file at run time and needs Facebook's ad servers.
package com.facebook.ads;

/** Banner sizes, by height in dp. */
public enum AdSize {
    BANNER_HEIGHT_50(50),
    RECTANGLE_HEIGHT_250(250);

    private final int mHeight;

    AdSize(int height) {
        mHeight = height;
    }

    public int getHeight() {
        return mHeight;
    }
}
