package com.dalrilio.assist;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.ace.googleplayservice.GooglePlayGameService;
import com.dalrilio.ads.Ads;
import com.dalrilio.ads.BannerAds;
import com.dalrilio.ads.InterstitialAds;
import com.dalrilio.ads.VideoAds;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * Starts AppActivity as the launcher does, each test as in a new process: the app's singletons
 * are dropped, nobody is signed in, and the notice page comes from a loopback server.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppRun
{
    public static final String NO_NOTICE = "{노출}0{/노출}";

    protected ActivityController<AppActivity> controller;
    protected AppActivity activity;

    @Before
    public void newProcess() throws Exception
    {
        for (Class<?> singleton : new Class<?>[]{AppSet.class, U.class, Ads.class, BannerAds.class, InterstitialAds.class, VideoAds.class})
        {
            Field field = singleton.getDeclaredField("m_instance");
            field.setAccessible(true);
            field.set(null, null);
        }
        G.m_iGoogleLoginNext = G.GOOGLE_LOGIN_NEXT_NONE;
        GooglePlayGameService.LogOut();
        ShadowG.clear();
    }

    public AppActivity start() throws Exception
    {
        return start(NO_NOTICE);
    }

    /** Starts the app with notice as the notice page, and waits until the page is read. */
    public AppActivity start(String notice) throws Exception
    {
        AppSet appSet = AppSet.GetInstance();
        appSet.공지사항주소 = NoticeServer.serve(notice);
        appSet.노출 = null;
        appSet.m_b공지사항 = false;
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
        waitFor(() -> appSet.노출 != null);
        return activity;
    }

    public static void idle()
    {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until condition holds: for work that other threads hand back. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException
    {
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(10))
        {
            idle();
            if (condition.getAsBoolean()) return;
        }
        fail("timed out");
    }

    public static void waitForNative(String call) throws InterruptedException
    {
        waitFor(() -> ShadowG.calls().contains(call));
    }

    public Intent nextStarted()
    {
        return shadowOf(activity).getNextStartedActivity();
    }
}
