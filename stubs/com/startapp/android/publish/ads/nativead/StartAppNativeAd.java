/* Stand-in for the StartApp SDK (no registry serves it here): shows no ad, makes no network call. */
package com.startapp.android.publish.ads.nativead;

import android.content.Context;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

/** Loads no native ad; the listener is never called. */
public class StartAppNativeAd implements Ad {
    public StartAppNativeAd(Context context) {
    }

    public boolean loadAd(NativeAdPreferences preferences, AdEventListener listener) {
        return false;
    }
}
