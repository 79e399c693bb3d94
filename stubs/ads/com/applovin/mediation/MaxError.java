// Stand-in for AppLovin MAX's MaxError (no ad network is reachable here): why an ad failed.
package com.applovin.mediation;

public interface MaxError {
}
