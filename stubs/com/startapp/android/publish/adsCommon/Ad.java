/* Stand-in for the StartApp SDK (no registry serves it here): shows no ad, makes no network call. */
package com.startapp.android.publish.adsCommon;

public interface Ad {
}
