/*
 * Keeps one AdMob interstitial for the whole app. onCreate copies its arguments into the static
 * settings and builds the ad with a listener. LoadAD sends a request built from those settings,
 * and ShowAD displays the ad once isLoadedAds reports it ready. onCreate has to run first: until
 * then LoadAD and ShowAD do nothing.
 */
package com.dalrilio.ads;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Interstitial singleton. A close starts the next load.
 */
public class InterstitialAds {
    public static boolean m_b로그                   = false; // 광고 로그 처리 여부 false면 무시
    public static boolean m_bAd_테스트               = false; // 광고 테스트 시에만 true, 업데이트 및 정식 릴리즈시 false로 변경 해야 함.

    /**
     * Static, so each onCreate call replaces them for later requests. The test device id is read
     * only when m_bAd_테스트 is true.
     */
    public static String 애드몹_테스트_디바이스;
    public static String 애드몹_전면광고키;

    private static InterstitialAds m_instance;

    public static InterstitialAds GetInstance() {
        if (m_instance == null) {
            m_instance = new InterstitialAds();
        }

        return m_instance;
    }
    //--------------------------------------------------------------------------------------------

    Activity m_Activity;
    /**
     * Stays null until onCreate, and LoadAD and isLoadedAds check for that before using it.
     */
    InterstitialAd m_InterstitialAd = null;

    public boolean m_b13세이하 = false;

    private InterstitialAds() {
    }

    /**
     * Makes no request itself, so the first load waits for LoadAD. Calling it again builds a new
     * InterstitialAd and drops the old one along with anything it had loaded.
     */
    public void onCreate(Activity activity, String key, String id, boolean b13세이하, boolean bTest, boolean b로그) {
        m_Activity              = activity;
        애드몹_전면광고키         = key;
        애드몹_테스트_디바이스     = id;
        m_b13세이하              = b13세이하;
        m_bAd_테스트              = bTest;
        m_b로그                  = b로그;

        m_InterstitialAd = new InterstitialAd(m_Activity);
        m_InterstitialAd.setAdUnitId(애드몹_전면광고키);
        m_InterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (m_b로그) Log.d("adtag interstitial", "Ad loaded.");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                if (m_b로그) Log.d("adtag interstitial", "Ad failed to load with error code : " + errorCode);
            }

            @Override
            public void onAdClosed() {
                // Requesting here lets the game show again without asking for a load first. The
                // isLoaded check in LoadAD keeps it from requesting while an ad is still held.
                LoadAD();
            }
        });
    }

    public void LoadAD() {
        // Nothing before onCreate, and a loaded ad is kept until it is shown.
        if (m_InterstitialAd == null || m_InterstitialAd.isLoaded()) return;

        AdRequest.Builder builder = new AdRequest.Builder();
        if (m_bAd_테스트) {
            builder.addTestDevice(애드몹_테스트_디바이스);
        }
        // With m_b13세이하 set, the AdMob adapter's extras ask for content rated PG at most.
        if (m_b13세이하) {
            Bundle bundle = new Bundle();
            bundle.putString("max_ad_content_rating", "PG");
            builder.addNetworkExtrasBundle(AdMobAdapter.class, bundle);
        }
        m_InterstitialAd.loadAd(builder.build());
    }

    public boolean isLoadedAds() {
        return m_InterstitialAd != null && m_InterstitialAd.isLoaded();
    }

    public void ShowAD() {
        if (isLoadedAds()) {
            m_InterstitialAd.show();
        }
    }
}
