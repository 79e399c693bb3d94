// Stand-in for AppLovin MAX's MaxAdViewAdListener (no ad network is reachable here).
package com.applovin.mediation;

public interface MaxAdViewAdListener extends MaxAdListener {
    void onAdExpanded(MaxAd ad);

    void onAdCollapsed(MaxAd ad);
}
