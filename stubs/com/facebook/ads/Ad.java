/* Stand-in for the Facebook Audience Network SDK (no registry serves it here): shows no ad, makes no network call. */
package com.facebook.ads;

public interface Ad {
}
