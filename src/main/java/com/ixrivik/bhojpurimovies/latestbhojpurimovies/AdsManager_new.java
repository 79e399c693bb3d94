/*
 * Puts AppLovin MAX ads on the screen: a banner inside the calling activity's adContainer, and an
 * interstitial shown before another activity is started. The interstitial path shows a blocking
 * dialog, starts a load, and after five seconds either shows the ad or starts the intent directly.
 * The current interstitial and the count of failed loads are static fields, so they are shared by
 * every call.
 */
package com.ixrivik.bhojpurimovies.latestbhojpurimovies;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;

import java.util.concurrent.TimeUnit;

public class AdsManager_new {


    /**
     * Replaced on each load_and_Show_interstitialAD call. A countdown still running from an
     * earlier call reads the newest ad when it finishes.
     */
    private static MaxInterstitialAd interstitialAdAPL;
    /**
     * Counts consecutive failed loads for the backoff delay. It is reset to 0 by onAdLoaded and
     * shared across all calls.
     */
    private static int retryAttempt;


    /**
     * Needs a layout with a RelativeLayout of id adContainer. Each call adds one more MaxAdView to
     * it.
     */
    public static void showBanner(final Activity activity)
    {


        if (activity.getResources().getString(R.string.apl_adview) != null) {

            RelativeLayout adContainer = activity.findViewById(R.id.adContainer);
            // The container is shown before loading starts. It is hidden only when the load fails.
            adContainer.setVisibility(View.VISIBLE);

            MaxAdView adView = new MaxAdView(activity.getResources().getString(R.string.apl_adview), activity);
            adView.setListener(new MaxAdViewAdListener() {
                @Override
                public void onAdLoaded(MaxAd ad) {

                    adContainer.setVisibility(View.VISIBLE);

                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {

                    // Hiding the container keeps an empty slot from taking up space when no banner
                    // arrives.
                    adContainer.setVisibility(View.GONE);

                }

                @Override
                public void onAdDisplayed(MaxAd ad) {

                }

                @Override
                public void onAdHidden(MaxAd ad) {

                }

                @Override
                public void onAdClicked(MaxAd ad) {

                }

                @Override
                public void onAdExpanded(MaxAd ad) {

                }

                @Override
                public void onAdCollapsed(MaxAd ad) {

                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {

                }
            });
            adContainer.addView(adView);
            adView.loadAd();

        }

    }



    /**
     * Shows a blocking progress dialog and waits five seconds. If the interstitial is ready by
     * then it is shown, and intent is started once the ad is hidden or fails to display. Otherwise
     * intent is started right away.
     */
    public static void load_and_Show_interstitialAD(Activity activity, Intent intent){

        // The dialog cannot be cancelled, so the user waits for the full countdown.
        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();


        if (activity.getResources().getString(R.string.apl_inter) != null) {

            // A fresh ad object starts loading here. It has only the five seconds of the countdown
            // to become ready.
            interstitialAdAPL = new MaxInterstitialAd(activity.getResources().getString(R.string.apl_inter), activity);
            interstitialAdAPL.loadAd();

        }

        /*Give the interstitial up to five seconds to load before showing it or moving on*/
        new CountDownTimer(5000, 1000) {
            // Ticks do nothing; only onFinish acts.
            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {

                // A screen closed during the countdown has no window for the dialog and starts nothing.
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                progressDialog.dismiss();

                // This is true only if the load completed within the five seconds.
                if (interstitialAdAPL.isReady()) {

                    interstitialAdAPL.showAd();
                    // Both onAdHidden and onAdDisplayFailed start the intent, so the user moves on
                    // whether or not the ad actually appears.
                    interstitialAdAPL.setListener(new MaxAdViewAdListener() {
                        @Override
                        public void onAdLoaded(MaxAd ad) {
                            // A successful load clears the backoff, so the next failure waits 2
                            // seconds again.
                            retryAttempt = 0;

                        }

                        @Override
                        public void onAdDisplayed(MaxAd ad) {
                        }

                        @Override
                        public void onAdHidden(MaxAd ad) {

                            activity.startActivity(intent);
                        }

                        @Override
                        public void onAdClicked(MaxAd ad) {

                        }

                        @Override
                        public void onAdExpanded(MaxAd ad) {

                        }

                        @Override
                        public void onAdCollapsed(MaxAd ad) {

                        }

                        @Override
                        public void onAdLoadFailed(String adUnitId, MaxError error) {

                            /*Retry with exponential backoff, capped at 64 seconds*/
                            retryAttempt++;
                            // The delay is 2^min(6, attempts) seconds. Attempt 1 gives 2 s,
                            // attempt 3 gives 8 s, and attempt 6 or later gives 64 s, which is
                            // 64000 ms.
                            long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt)));

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The reload uses whatever ad the static field holds when the
                                    // delay ends.
                                    interstitialAdAPL.loadAd();
                                }
                            }, delayMillis);

                        }

                        @Override
                        public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                            activity.startActivity(intent);

                        }
                    });

                } else {

                    // When no ad is ready, navigation happens at once, so the wait never lasts
                    // longer than the countdown.
                    activity.startActivity(intent);
                }


            }

        }.start();

    }

}
