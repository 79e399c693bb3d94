// Stand-in for AppLovin MAX's MaxAd (no ad network is reachable here): an ad that was served.
package com.applovin.mediation;

public interface MaxAd {
}
