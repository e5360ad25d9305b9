/* Stand-in for the Facebook Audience Network SDK (no registry serves it here): shows no ad, makes no network call. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** An empty view where the banner would be. */
public class AdView extends View implements Ad {
    public AdView(Context context, String placementId, AdSize size) {
        super(context);
    }

    public void loadAd() {
    }

    public void destroy() {
    }
}
