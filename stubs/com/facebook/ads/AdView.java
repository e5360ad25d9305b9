/* Stand-in for the Facebook Audience Network SDK (no registry serves it here): shows no ad, makes no network call. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** An empty view where the banner would be, as tall as the banner. */
public class AdView extends View implements Ad {
    private final AdSize size;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        this.size = size;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), (int) (size.height * getResources().getDisplayMetrics().density));
    }

    public void loadAd() {
    }

    public void destroy() {
    }
}
