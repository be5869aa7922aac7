// Stand-in for Google Mobile Ads' NativeAd: a plain ad with a headline, body and call to action,
// no icon and media without video.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.MediaContent;

public class NativeAd {
    private final MediaContent mediaContent = new MediaContent();

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    /**
     * Fixed text here, whereas the SDK returns the loaded ad's own headline.
     */
    public String getHeadline() {
        return "Sample ad";
    }

    public String getBody() {
        return "An ad served by the local stand-in.";
    }

    public String getCallToAction() {
        return "Open";
    }

    public Image getIcon() {
        return null;
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }
}
