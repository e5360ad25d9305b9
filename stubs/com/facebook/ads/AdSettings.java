/* Stand-in for the Facebook Audience Network SDK (no registry serves it here): shows no ad, makes no network call. */
package com.facebook.ads;

public class AdSettings {
    public enum IntegrationErrorMode { INTEGRATION_ERROR_CRASH_DEBUG_MODE }

    public static void setIntegrationErrorMode(IntegrationErrorMode mode) {
    }
}
