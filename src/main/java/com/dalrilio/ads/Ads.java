/*
 * Ads is a lazily created singleton. Its onCreate picks the AdMob app ID and ad unit keys, and
 * swaps in test keys and a test device ID when m_bAd_테스트 is true. It then initializes MobileAds
 * and passes the keys and flags to the interstitial, banner and video singletons in turn. onCreate
 * must run once before those classes are used, because their own onCreate calls are made only
 * here.
 */
package com.dalrilio.ads;

import android.app.Activity;

import com.google.android.gms.ads.MobileAds;
import com.dalrilio.assist.U;

public class Ads {

    private static Ads m_instance;

    public static Ads GetInstance()
    {
        if (m_instance == null) {
            m_instance = new Ads();
        }

        return m_instance;
    }
    //========================================================================================

    public boolean m_b로그               = false; // 광고 로그 처리 여부 false면 무시
    /**
     * The ad classes get this flag's value through their onCreate arguments and keep their own
     * copies, so changing it after onCreate does not affect them.
     */
    public boolean m_bAd_테스트           = false; // 광고 테스트 시에만 true, 업데이트 및 정식 릴리즈시 false로 변경 해야 함.
    public boolean m_b13세이하           = false;

    public static String 애드몹_앱아이디;
    public static String 애드몹_전면광고키;
    public static String 애드몹_비디오광고키;
    public static String 애드몹_배너광고키;
    public static String 애드몹_테스트_디바이스;
    //========================================================================================

    Activity m_Activity;

    private Ads()
    {
    }

    public void onCreate(Activity activity, boolean b13세이하)
    {
        m_Activity = activity;
        m_b13세이하 = b13세이하;

        애드몹_앱아이디      = "YOUR_ADMOB_APP_ID";

        애드몹_전면광고키     = "YOUR_INTERSTITIAL_AD_UNIT_ID";
        애드몹_비디오광고키	= "YOUR_REWARDED_AD_UNIT_ID";
        애드몹_배너광고키     = "YOUR_BANNER_AD_UNIT_ID";

        // 테스트 모드에서는 구글 테스트 광고 단위를 사용
        if (m_bAd_테스트) {
            애드몹_테스트_디바이스 = U.GetInstance().getDeviceID();

            애드몹_전면광고키     = "ca-app-pub-3940256099942544/1033173712";
            애드몹_비디오광고키	= "ca-app-pub-3940256099942544/5224354917";
            애드몹_배너광고키     = "ca-app-pub-3940256099942544/6300978111";
        }

        // Initialization comes before the three onCreate calls because BannerAds builds its
        // banners inside its own onCreate and starts loading them there.
        MobileAds.initialize(m_Activity, 애드몹_앱아이디);

        InterstitialAds.GetInstance().onCreate(m_Activity, 애드몹_전면광고키, 애드몹_테스트_디바이스, m_b13세이하, m_bAd_테스트, m_b로그);
        BannerAds.GetInstance().onCreate(m_Activity, 애드몹_배너광고키, 애드몹_테스트_디바이스, m_b13세이하, m_bAd_테스트, m_b로그);
        VideoAds.GetInstance().onCreate(m_Activity, 애드몹_비디오광고키, 애드몹_테스트_디바이스, m_b13세이하, m_bAd_테스트, m_b로그);
    }
}
