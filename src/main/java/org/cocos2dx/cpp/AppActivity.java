/*
 * Starts the app's Java side. The activity registers itself with AppManager, creates a main-looper
 * handler that dispatches each Message by its what code, hooks Play Games login, and then runs
 * AppSet's setup. The banner and video ads follow the activity's pause and resume. Video results
 * and cloud save data go out through G's native calls.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.ace.googleplayservice.GooglePlayGameService;
import com.dalrilio.ads.BannerAds;
import com.dalrilio.ads.InterstitialAds;
import com.dalrilio.ads.VideoAds;
import com.dalrilio.ads.VideoAdsListener;
import com.dalrilio.assist.AppSet;
import com.dalrilio.assist.D;
import com.dalrilio.assist.G;
import com.dalrilio.framework.AppManager;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * The start. The native game asks G for work, G sends it here as a Message, and the handler runs
 * it on the UI thread.
 */
public class AppActivity extends Activity
{
    /**
     * Static and replaced on every onCreate, so after a recreate, messages go to the newest
     * activity's handler.
     */
    public static Handler m_NativeHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Done first, so that the code run later in onCreate and from the handler can reach this
        // activity through AppManager.
        AppManager.SetMainActivity(this);
        // Bound to the main looper, so a message sent from any thread is handled on the UI thread.
        m_NativeHandler = new Handler(Looper.getMainLooper())
        {
            @Override
            public void handleMessage(Message message)
            {
                onNativeMessage(message);
            }
        };
        GooglePlayGameService.Init(this, new GooglePlayGameService.LoginListener()
        {
            @Override
            public void onLoginSuccess()
            {
                G.successGoogleLogin();
                // successGoogleLogin keeps a waiting save or load for this activity to run.
                int iNext = G.m_iGoogleLoginNext;
                // Cleared before acting on it, so a later login does not repeat the same save or
                // load.
                G.m_iGoogleLoginNext = G.GOOGLE_LOGIN_NEXT_NONE;
                if (iNext == G.GOOGLE_LOGIN_NEXT_GOOGLE_SAVE) GoogleGamesSave();
                else if (iNext == G.GOOGLE_LOGIN_NEXT_GOOGLE_LOAD) GoogleGamesLoad();
            }

            @Override
            public void onLoginFail()
            {
                G.failGoogleLogin();
            }
        });

        AppSet.GetInstance().onCreate(this);
    }

    private void onNativeMessage(Message message)
    {
        // A what value with no case here is dropped without any call.
        switch (message.what)
        {
            case G.HANDLER_REQUESTAPPINFO:         G._CallAppInfo(); break;
            case G.HANDLER_CALLVIBRATE:            G._Vibrate(message); break;
            case G.HANDLER_CALLSHOWTOAST:          G._ShowToast(message); break;
            case G.HANDLER_CALLMARKETBROWSER:      G._CallMarketBrowser(); break;
            case G.HANDLER_CALLMOREPAGE:           G._CallMorePage(); break;
            case G.HANDLER_CALLURLBROWSER:         G._CallUrlBrowser(message); break;
            case G.HANDLER_PRIVACYPAGE:            G._CallPrivacy(); break;
            case G.HANDLER_APPSHARE:               G._CallAppShare(); break;
            case G.HANDLER_APPSHARE_IMAGE:         G._CallAppShareWithImage(message); break;
            case G.HANDLER_APPSHARE_STRING:        G._CallAppShareWithString(message); break;
            case G.HANDLER_AD_CREATE:              G._CreateAds(message); break;
            case G.HANDLER_AD_LOAD_FULL:           G._LoadADFront(); break;
            // These two cases go straight to the ad singletons instead of through a G helper.
            case G.HANDLER_AD_SHOW_FULL:           InterstitialAds.GetInstance().ShowAD(); break;
            case G.HANDLER_AD_LOAD_VIDEO:          VideoAds.GetInstance().LoadVideoAD(); break;
            // message.obj has to hold an Integer, because the cast unboxes it and a null throws
            // NullPointerException.
            case G.HANDLER_AD_SHOW_VIDEO:          showVideoAd((int) message.obj); break;
            case G.HANDLER_AD_BANNER_SHOW:         G._ShowBannerAd(); break;
            case G.HANDLER_AD_BANNER_HIDE:         G._HideBannerAd(); break;
            case G.HANDLER_AD_BANNER_MID_SHOW:     G._ShowBannerMidAd(); break;
            case G.HANDLER_AD_BANNER_MID_HIDE:     G._HideBannerMidAd(); break;
            case G.HANDLER_CALL_NOTICE:            G._CallNotice(); break;
            case G.HANDLER_CALL_CROSS:             G._CallCross(message); break;
            case G.HANDLER_GOOGLE_LOGIN:           G._GoogleLogin(); break;
            case G.HANDLER_GOOGLE_LOGOUT:          G._GoogleLogOut(); break;
            case G.HANDLER_CALLLEADERBOARD:        G._CallLeaderBoard(message); break;
            case G.HANDLER_SENDLEADERBOARD:        G._SendLeaderBoard(message); break;
            case G.HANDLER_CALLACHIEVEMENT:        G._CallAchievement(); break;
            case G.HANDLER_SENDACHIEVEMENT:        G._SendAchievement(message); break;
            case G.HANDLER_GOOGLESAVE:             G._googleSave(); break;
            case G.HANDLER_GOOGLELOAD:             G._googleLoad(); break;
            case G.HANDLER_STARTFIREBASE:          G._StartFireBase(); break;
            case G.HANDLER_SET_CAPTURE_PERMISSION: G._setCapturePermission(); break;
        }
    }

    /**
     * Values sent to the native game through nativeOnSendIntValue: 10 no video loaded, 100 no
     * network (both from Play, at once), 1 watched to the reward, -1 closed before it.
     */
    private void showVideoAd(int iAdID)
    {
        int iResult = VideoAds.GetInstance().Play(iAdID, new VideoAdsListener()
        {
            @Override
            public void onVideoView(boolean bWatched)
            {
                G.nativeOnSendIntValue(bWatched ? 1 : -1);
            }
        });
        // Only a nonzero result from Play is sent here. On zero, the listener reports later with 1
        // or -1.
        if (iResult != 0) G.nativeOnSendIntValue(iResult);
    }

    /**
     * Stores the game's save file as the cloud snapshot.
     */
    public void GoogleGamesSave()
    {
        File file = new File(getFilesDir(), D.BUILD.GAME_SAVE_FILE);
        // A missing file has length 0, and the FileInputStream below then throws
        // FileNotFoundException. The catch logs it, and nothing is saved.
        byte[] data = new byte[(int) file.length()];
        try (DataInputStream in = new DataInputStream(new FileInputStream(file)))
        {
            // readFully fills the whole array or throws, so only a full read reaches SaveSnapshot.
            in.readFully(data);
            GooglePlayGameService.SaveSnapshot(D.BUILD.LOCAL_SAVE_NAME, data);
        }
        catch (IOException e)
        {
            Log.d("GoogleGamesSave", "no save file", e);
        }
    }

    /**
     * Hands the cloud snapshot to the native game, an empty array when nothing is saved.
     */
    public void GoogleGamesLoad()
    {
        byte[] data = GooglePlayGameService.LoadSnapshot(D.BUILD.LOCAL_SAVE_NAME);
        // The native side never receives null, because a missing snapshot becomes a zero-length
        // array.
        G.nativeCallLoadGoogle(data == null ? new byte[0] : data);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Ads resume after super.onResume and pause before super.onPause.
        // pauseAndResumeReachTheAds checks that both calls reach the banner and the video.
        BannerAds.GetInstance().resumeBannerAd();
        VideoAds.GetInstance().onResume();
    }

    @Override
    protected void onPause()
    {
        BannerAds.GetInstance().pauseBannerAd();
        VideoAds.GetInstance().onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy()
    {
        BannerAds.GetInstance().detroyBannerAd();
        super.onDestroy();
    }
}
