/* Stand-in for the Facebook Audience Network SDK (no registry serves it here): shows no ad, makes no network call. */
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    public final int height;

    private AdSize(int height) {
        this.height = height;
    }
}
