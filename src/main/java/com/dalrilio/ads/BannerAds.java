/*
 * BannerAds is a singleton whose onCreate inflates a banner layout over the whole activity content
 * and places two AdViews in it. The first is an adaptive anchored banner in the banner_def
 * container; the second is a medium rectangle in banner_mid. Both views use one ad unit key and
 * one shared AdRequest. Each view starts hidden but starts loading at once, and an int load state
 * per view decides whether a show call sends a new request. Show and hide only toggle visibility.
 */
package com.dalrilio.ads;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.buzzpowder.quiz_catchosung.R;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class BannerAds {
    private static BannerAds m_instance;

    public static BannerAds GetInstance()
    {
        if (m_instance == null) {
            m_instance = new BannerAds();
        }

        return m_instance;
    }
    //=======================================================================

    private View m_adBannerView;
    private FrameLayout m_adContainerView;
    public AdView m_adView;
    private AdView m_adMidView;

    /**
     * Main banner state: -1 means idle or failed, 0 means a request is in flight, and 1 means
     * loaded. The listener and loadBannerAd move it between these values.
     */
    int m_iBannerLoad;
    int m_iBannerMidLoad;
    /**
     * Set when the main banner's ad takes the user out of the app. It stays true until
     * initBannerMove clears it, so callers can check it after returning.
     */
    public boolean m_bBannerMove = false;
    public boolean m_b13세이하 = false;

    static String 애드몹_배너광고키;
    public static String 애드몹_테스트_디바이스;
    public static boolean m_b로그                   = false; // 광고 로그 처리 여부 false면 무시
    public static boolean m_bAd_테스트               = false; // 광고 테스트 시에만 true, 업데이트 및 정식 릴리즈시 false로 변경 해야 함.

    Activity m_Activity;
    AdRequest m_AdBannerRequest;

    private BannerAds() {
    }

    public void onCreate(Activity activity, String key, String id, boolean b13세이하, boolean bTest, boolean b로그)
    {
        m_Activity                  = activity;
        // This must be -1 before makeBannerView runs, because loadBannerAd only sends a request
        // from the -1 state.
        m_iBannerLoad               = -1;
        애드몹_배너광고키             = key;
        애드몹_테스트_디바이스         = id;
        m_b13세이하                  = b13세이하;
        m_bAd_테스트                  = bTest;
        m_b로그                      = b로그;

        makeBannerView();
    }

    private void makeBannerView(){
        // The view is inflated with no parent and added over the whole content area, so the layout
        // decides where banner_def and banner_mid sit on screen.
        m_adBannerView = m_Activity.getLayoutInflater().inflate(R.layout.main_banner, null);
        m_adBannerView.bringToFront();
        m_Activity.addContentView(m_adBannerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        AdRequest.Builder builder = new AdRequest.Builder();

        if (m_bAd_테스트) {
            builder.addTestDevice(애드몹_테스트_디바이스);
        }

        // When m_b13세이하 is true, the AdMob adapter extras limit ads to the PG rating. Both banners
        // reuse the single built request, so both get this limit.
        if (m_b13세이하) {
            Bundle bundle = new Bundle();
            bundle.putString("max_ad_content_rating", "PG");
            builder.addNetworkExtrasBundle(AdMobAdapter.class, bundle);
        }

        m_AdBannerRequest = builder.build();

        m_adContainerView  = m_adBannerView.findViewById(R.id.banner_def);

        m_adView = new AdView(m_Activity);
        m_adView.setAdUnitId(애드몹_배너광고키);
        // The view stays hidden until showBannerAd, but loading still begins below, so an ad may
        // already be loaded when the view is first shown.
        m_adView.setVisibility(View.GONE);
        m_adContainerView.addView(m_adView);

        m_adView.setAdSize(getAdSize());

        m_adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (m_b로그) Log.d("adtag banner", "BANNER Ad loaded.");
                super.onAdLoaded();
                m_iBannerLoad = 1;
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                if (m_b로그)Log.d("adtag banner", "Ad failed to load with error code : " + errorCode);
                super.onAdFailedToLoad(errorCode);
                // The state goes back to -1 so the next showBannerAd sends a fresh request. There
                // is no automatic retry.
                m_iBannerLoad = -1;
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                m_bBannerMove = true;
            }
        });

        loadBannerAd();
        makeBannerMidView();
    }

    /**
     * Converts the display width from pixels to density-independent units, because the adaptive
     * size call takes dp. For example, 1080 px at density 2.625 gives 411.4, which is cut to 411,
     * and the SDK picks a banner height for that width in the current orientation.
     */
    private AdSize getAdSize() {
        Display display = m_Activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(m_Activity, adWidth);
    }

    /**
     * A call while a load is running (0) or after a success (1) does nothing, so showBannerAd can
     * be called repeatedly without stacking requests.
     */
    private void loadBannerAd() {
        if (m_iBannerLoad == -1) {
            m_iBannerLoad = 0;
            m_adView.loadAd(m_AdBannerRequest);
        }
    }

    public void showBannerAd() {
        if (m_adView == null) return;
        loadBannerAd();
        // The view is made visible whatever the load state, including while a request is still in
        // flight.
        m_adView.setVisibility(View.VISIBLE);
    }

    public void hideBannerAd() {
        if (m_adView == null) return;
        m_adView.setVisibility(View.GONE);
    }

    /**
     * Resume, pause and destroy act only on m_adView; m_adMidView gets no lifecycle calls from
     * this class.
     */
    public void resumeBannerAd() {
        if (m_adView != null) {
            m_adView.resume();
        }
    }

    public void pauseBannerAd() {
        if (m_adView != null) {
            m_adView.pause();
        }
    }

    public void detroyBannerAd() {
        if (m_adView != null) {
            m_adView.destroy();
        }
    }

    public void initBannerMove()
    {
        m_bBannerMove = false;
    }

    private void loadBannerAdMid() {
        if (m_iBannerMidLoad == -1) {
            m_iBannerMidLoad = 0;
            m_adMidView.loadAd(m_AdBannerRequest);
        }
    }

    private void makeBannerMidView() {
        // A second banner with the same key, in the middle of the same layout.
        m_iBannerMidLoad = -1;
        // The mid view reuses m_AdBannerRequest from makeBannerView, so this method has to run
        // after that request is built.
        m_adMidView = new AdView(m_Activity);
        m_adMidView.setAdUnitId(애드몹_배너광고키);
        m_adMidView.setVisibility(View.GONE);
        // The mid view uses a fixed medium rectangle size, unlike the width-based adaptive size of
        // the main banner.
        m_adMidView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        m_adMidView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                m_iBannerMidLoad = 1;
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // The mid listener only tracks load state, with no logging or handling of leave
                // events, so m_bBannerMove reflects only the main banner.
                m_iBannerMidLoad = -1;
            }
        });
        ((FrameLayout) m_adBannerView.findViewById(R.id.banner_mid)).addView(m_adMidView);

        loadBannerAdMid();
    }

    /**
     * Follows the same pattern as showBannerAd: it requests again only from the -1 state, then
     * makes the view visible.
     */
    public void showBannerMidAd() {
        if (m_adMidView == null) return;
        loadBannerAdMid();
        m_adMidView.setVisibility(View.VISIBLE);
    }

    public void hideBannerMidAd() {
        if (m_adMidView == null) return;
        m_adMidView.setVisibility(View.GONE);
    }
}
