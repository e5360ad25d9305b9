/* Stand-in for the StartApp SDK (no registry serves it here): shows no ad, makes no network call. */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

/** Asking for an ad here shows nothing, so the listener is never called. */
public class StartAppAd implements Ad {
    public StartAppAd(Context context) {
    }

    public static void disableSplash() {
    }

    public boolean showAd(AdDisplayListener listener) {
        return false;
    }
}
