// Stand-in for AdMob's AdRequest: an empty request made by AdRequest.Builder; the error codes the stand-ins report.
package com.google.android.gms.ads;

public class AdRequest {

    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    private AdRequest() {
    }

    /** True when an ad unit id can make no ad: null or blank. Used by the stand-in loaders. */
    public static boolean isMissing(String adUnitId) {
        return adUnitId == null || adUnitId.trim().isEmpty();
    }

    public static LoadAdError missingUnitError() {
        return new LoadAdError(ERROR_CODE_INVALID_REQUEST, "Invalid request: no ad unit id", "com.google.android.gms.ads");
    }

    public static class Builder {

        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
