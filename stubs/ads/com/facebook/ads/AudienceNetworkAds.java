// Stand-in for Audience Network's AudienceNetworkAds: no ad network is reachable here, so
// initialising does nothing.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
