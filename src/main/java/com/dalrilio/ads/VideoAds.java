/*
 * VideoAds is a singleton around the SDK's rewarded video ad. onCreate gets the shared
 * RewardedVideoAd and attaches one listener, LoadVideoAD requests an ad on the UI thread, and Play
 * shows the ad if one is loaded. The listener moves m_iAdmobLoadFlag through the DF_VIDEO_LOAD_
 * states and records whether a reward was earned. On close, the stored VideoAdsListener is told
 * whether the reward was earned and is then cleared, and a reload starts. LoadVideoAD and Play use
 * m_Activity and m_AdMobVideo without null checks, so onCreate must come first.
 */
package com.dalrilio.ads;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.dalrilio.framework.NetworkStatus;

public class VideoAds {
    public static boolean m_b로그                   = false; // 광고 로그 처리 여부 false면 무시
    public static boolean m_bAd_테스트               = false; // 광고 테스트 시에만 true, 업데이트 및 정식 릴리즈시 false로 변경 해야 함.

    public static String 애드몹_테스트_디바이스;
    public static String 애드몹_비디오광고키;

    private static VideoAds m_instance;

    public static VideoAds GetInstance() {
        if (m_instance == null) {
            m_instance = new VideoAds();
        }

        return m_instance;
    }
    //--------------------------------------------------------------------------------------------

    public static final int DF_VIDEO_LOAD_DEFAULT = 0;
    public static final int DF_VIDEO_LOAD_REQUEST = 1;
    public static final int DF_VIDEO_LOAD_FAIL   = 2;
    public static final int DF_VIDEO_LOAD_DONE    = 3;

    Activity m_Activity;
    VideoAdsListener m_VideoAdsListener;

    RewardedVideoAd m_AdMobVideo = null;
    int m_iAdmobLoadFlag = DF_VIDEO_LOAD_DEFAULT;
    /**
     * Set by onRewarded and read on close. It is reset after each close, so one reward never
     * carries over to the next video.
     */
    boolean m_bAdMobFullyWatched = false;

    public boolean m_b13세이하 = false;

    private VideoAds() {
    }

    public void onCreate(Activity activity, String key, String id, boolean b13세이하, boolean bTest, boolean b로그) {
        m_Activity              = activity;
        애드몹_비디오광고키       = key;
        애드몹_테스트_디바이스     = id;
        m_b13세이하              = b13세이하;
        m_bAd_테스트              = bTest;
        m_b로그                  = b로그;

        m_AdMobVideo = MobileAds.getRewardedVideoAdInstance(m_Activity);
        // The listener is attached here but no load starts; the first LoadVideoAD call, or a Play
        // call with nothing loaded, starts one.
        m_AdMobVideo.setRewardedVideoAdListener(AdmobListener);
    }

    private final RewardedVideoAdListener AdmobListener = new RewardedVideoAdListener() {
        @Override
        public void onRewardedVideoAdLoaded() {
            if (m_b로그) Log.d("adtag", "AdMob onRewardedVideoAdLoaded");
            m_iAdmobLoadFlag = DF_VIDEO_LOAD_DONE;
        }

        @Override
        public void onRewardedVideoAdFailedToLoad(int errorCode) {
            if (m_b로그) Log.d("adtag", "AdMob onRewardedVideoAdFailedToLoad:" + errorCode);
            m_iAdmobLoadFlag = DF_VIDEO_LOAD_FAIL;
        }

        @Override
        public void onRewardedVideoAdOpened() {
            if (m_b로그) Log.d("adtag", "AdMob onRewardedVideoAdOpened");
        }

        @Override
        public void onRewardedVideoAdClosed() {
            if (m_b로그) Log.d("adtag", "AdMob onRewardedVideoAdClosed");

            if (m_VideoAdsListener != null) {
                // The stored listener is called at most once, since it is set to null right after.
                // If Play was given no listener, the close produces no callback.
                m_VideoAdsListener.onVideoView(m_bAdMobFullyWatched);
                m_VideoAdsListener = null;
            }

            m_bAdMobFullyWatched = false;
            m_iAdmobLoadFlag = DF_VIDEO_LOAD_DEFAULT;
            // The flag is reset to DEFAULT first so that LoadVideoAD's state check lets the reload
            // through.
            LoadVideoAD();
        }

        @Override
        public void onRewardedVideoStarted() {
            if (m_b로그) Log.d("adtag", "AdMob onRewardedVideoStarted");
        }

        @Override
        public void onRewarded(RewardItem rewardItem) {
            if (m_b로그) Log.d("adtag", "AdMob onRewarded");
            m_bAdMobFullyWatched = true;
        }

        @Override
        public void onRewardedVideoAdLeftApplication() {
            if (m_b로그) Log.d("adtag", "AdMob onRewardedVideoAdLeftApplication");
        }

        @Override
        public void onRewardedVideoCompleted() {
            if (m_b로그) Log.d("adtag", "AdMob onRewardedVideoCompleted");
        }
    };

    public void LoadVideoAD() {
        // Calls made while a request is in flight or an ad is ready do nothing.
        if ((m_iAdmobLoadFlag == DF_VIDEO_LOAD_DEFAULT) || (m_iAdmobLoadFlag == DF_VIDEO_LOAD_FAIL)) {
            m_Activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (m_b로그) Log.d("adtag", "LoadAdMob() ==> start");

                    // With no connection the flag stays at DEFAULT or FAIL, so a later call can
                    // try again.
                    if (NetworkStatus.isConnected(m_Activity) == false) return;
                    m_iAdmobLoadFlag = DF_VIDEO_LOAD_REQUEST;
                    AdRequest.Builder builder = new AdRequest.Builder();
                    if (m_bAd_테스트) {
                        builder.addTestDevice(애드몹_테스트_디바이스);
                    }

                    if (m_b13세이하) {
                        Bundle bundle = new Bundle();
                        bundle.putString("max_ad_content_rating", "PG");
                        builder.addNetworkExtrasBundle(AdMobAdapter.class, bundle);
                    }

                    m_AdMobVideo.loadAd(애드몹_비디오광고키, builder.build());
                }
            });
        }
    }

    public boolean isLoadedVideo() {
        return (m_iAdmobLoadFlag == DF_VIDEO_LOAD_DONE);
    }

    public void onPause() {
        if (m_AdMobVideo != null) {
            m_AdMobVideo.pause(m_Activity);
        }
    }

    public void onResume() {
        if (m_AdMobVideo != null) {
            m_AdMobVideo.resume(m_Activity);
        }
    }

    // 반환값: 0 = 재생, 10 = 로드 안 됨, 100 = 네트워크 연결 없음
    public int Play(int iChannelIdx, VideoAdsListener onComplete) {
        // The listener is stored before the checks so the close callback can report to it. On the
        // offline path it is dropped again, but when the ad is not loaded (10) it stays stored.
        m_VideoAdsListener = onComplete;

        if (NetworkStatus.isConnected(m_Activity) == false) {
            m_VideoAdsListener = null;
            return 100;
        }

        return PlayAdMob() ? 0 : 10;
    }

    public boolean PlayAdMob() {
        // This checks the SDK's own isLoaded rather than m_iAdmobLoadFlag. When nothing is loaded
        // it also calls LoadVideoAD, which skips the request if the flag is REQUEST or DONE.
        if (m_AdMobVideo.isLoaded() == false) {
            LoadVideoAD();
            return false;
        }

        // show runs on the UI thread, and true is returned as soon as the call is posted, before
        // the ad appears.
        m_Activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                m_AdMobVideo.show();
            }
        });

        return true;
    }
}
