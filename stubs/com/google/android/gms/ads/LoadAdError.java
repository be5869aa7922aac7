// Stand-in for Google Mobile Ads' LoadAdError: the error a failed load reports. The stand-in fails
// a load only for an empty ad unit id.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** The error for an empty ad unit id (code 1, invalid request). */
    public static LoadAdError invalidAdUnitId() {
        return new LoadAdError(1, "Invalid request: empty ad unit id", "com.google.android.gms.ads");
    }
}
