/*
 * Robolectric tests for the ad wiring. Each one starts the app, creates the ads through G, drives
 * them through G's static calls, and checks views, started activities and the call strings ShadowG
 * records.
 */
package com.dalrilio.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;

import com.buzzpowder.quiz_catchosung.R;
import com.dalrilio.assist.AppRun;
import com.dalrilio.assist.G;
import com.dalrilio.assist.ShadowG;
import com.google.ads.mediation.admob.AdMobAdapter;

import org.junit.Before;
import org.junit.Test;

public class AdsTest extends AppRun
{
    @Before
    public void createAds() throws Exception
    {
        // idle drains the main looper, so the creation requested by CreateAds has run before each
        // test body.
        start();
        G.CreateAds(1);
        idle();
    }

    /**
     * A shown ad appears as AdActivity being the next activity started, and nextStarted also takes
     * that intent off the queue.
     */
    private void assertAdShown()
    {
        assertEquals("com.google.android.gms.ads.AdActivity", nextStarted().getComponent().getClassName());
    }

    @Test
    public void createMakesAllThreeAds()
    {
        assertNotNull(InterstitialAds.GetInstance().m_InterstitialAd);
        assertNotNull(VideoAds.GetInstance().m_AdMobVideo);
        // The banner view has to be the first child of the banner_def container.
        assertEquals(BannerAds.GetInstance().m_adView, ((ViewGroup) activity.findViewById(R.id.banner_def)).getChildAt(0));
    }

    @Test
    public void interstitialLoadsShowsAndLoadsAgain()
    {
        assertFalse(G.isADFront());
        G.LoadADFront();
        idle();
        assertTrue(G.isADFront());

        G.ShowADFront();
        idle();
        assertAdShown();
        // The interstitial must be loaded again right after being shown.
        assertTrue(G.isADFront());
    }

    @Test
    public void watchedVideoReachesTheNativeGame() throws Exception
    {
        G.LoadVideoAD(0);
        idle();
        assertTrue(G.isLoadedVideo());

        G.ShowVideoAD(0);
        idle();
        assertAdShown();
        // The last recorded call is the reward value 1, so the watched path ran and nothing was
        // sent after it.
        assertEquals("nativeOnSendIntValue(1)", ShadowG.calls().get(ShadowG.calls().size() - 1));
        assertTrue(G.isLoadedVideo());
    }

    @Test
    public void videoWithoutNetworkSendsOneHundred()
    {
        G.LoadVideoAD(0);
        idle();
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the video is expected to report 100, the no-network value,
        // instead of starting AdActivity.
        shadowOf(manager).setActiveNetworkInfo(null);

        G.ShowVideoAD(0);
        idle();
        assertNull(nextStarted());
        assertTrue(ShadowG.calls().contains("nativeOnSendIntValue(100)"));
    }

    @Test
    public void bannersShowAndHide()
    {
        View banner = BannerAds.GetInstance().m_adView;
        View midBanner = ((ViewGroup) activity.findViewById(R.id.banner_mid)).getChildAt(0);

        G.ShowBannerAd();
        G.ShowBannerMidAd();
        idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(View.VISIBLE, midBanner.getVisibility());

        G.HideBannerAd();
        G.HideBannerMidAd();
        idle();
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(View.GONE, midBanner.getVisibility());
    }

    @Test
    public void underAgeBannersAskForRatedContent()
    {
        // CreateAds(1) leaves the banner request without AdMob extras, while CreateAds(2) rebuilds
        // it with the PG rating.
        assertNull(BannerAds.GetInstance().m_AdBannerRequest.getNetworkExtrasBundle(AdMobAdapter.class));

        G.CreateAds(2);
        idle();
        assertEquals("PG", BannerAds.GetInstance().m_AdBannerRequest.getNetworkExtrasBundle(AdMobAdapter.class).getString("max_ad_content_rating"));
    }

    @Test
    public void pauseAndResumeReachTheAds()
    {
        // controller.pause and controller.resume run AppActivity.onPause and onResume, which
        // forward to both ads.
        controller.pause();
        assertTrue(BannerAds.GetInstance().m_adView.isPaused());
        assertTrue(VideoAds.GetInstance().m_AdMobVideo.isPaused());

        controller.resume();
        assertFalse(BannerAds.GetInstance().m_adView.isPaused());
        assertFalse(VideoAds.GetInstance().m_AdMobVideo.isPaused());
    }
}
