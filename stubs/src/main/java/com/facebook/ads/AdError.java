// Stand-in for the Facebook Audience Network SDK, which cannot run here: its AAR loads its code from a
// DEX file at run time and needs Facebook's ad servers.
package com.facebook.ads;

/** Why an ad failed to load. */
public class AdError {

    public static final int NO_FILL_ERROR_CODE = 1001;

    private final int mErrorCode;

    public AdError(int errorCode) {
        mErrorCode = errorCode;
    }

    public int getErrorCode() {
        return mErrorCode;
    }
}
