/*
 * Shows an interstitial before the caller's next step by building a fresh MaxInterstitialAd on
 * each call, with the ad unit taken from the apl_inter string. The ad is shown as soon as it
 * loads. The listener is told once the ad is hidden, or straight away on a load or display
 * failure, so the caller's step goes ahead whether or not an ad appears. getInstance hands out one
 * shared instance, which keeps no state between calls.
 */
package com.ixrivik.bhojpurimovies.latestbhojpurimovies.applovinads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.ixrivik.bhojpurimovies.latestbhojpurimovies.R;

/**
 * Shows an AppLovin MAX interstitial before another screen opens. The caller's listener runs once
 * the ad is hidden, or at once when no ad loads or it fails to display.
 */
public class AppLovinIntertial {
    private static final AppLovinIntertial instance = new AppLovinIntertial();

    public interface OnAdClosedListener {
        void onAdClosed();
    }

    public static AppLovinIntertial getInstance() {
        return instance;
    }

    public void showInterstitialAdApplovin(Activity activity, final OnAdClosedListener listener) {
        final MaxInterstitialAd interstitialAd = new MaxInterstitialAd(activity.getString(R.string.apl_inter), activity);
        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                // Showing the ad from onAdLoaded means the user sees it as soon as it arrives,
                // with no later trigger needed.
                interstitialAd.showAd();
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                // Hidden, load-failed and display-failed are the three places where the caller's
                // next step resumes. Dropping the call from any of them would leave the user on
                // the current screen.
                listener.onAdClosed();
            }

            @Override
            public void onAdClicked(MaxAd ad) {
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                listener.onAdClosed();
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                listener.onAdClosed();
            }
        });
        // The listener is set before loading so that no early callback is missed.
        interstitialAd.loadAd();
    }
}
