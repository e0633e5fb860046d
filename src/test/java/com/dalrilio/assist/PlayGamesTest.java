package com.dalrilio.assist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.ace.googleplayservice.GooglePlayGameService;

import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

public class PlayGamesTest extends AppRun
{
    @Before
    public void startApp() throws Exception
    {
        start();
    }

    @Test
    public void signInReachesTheNativeGame()
    {
        G.GoogleLogin();
        idle();
        assertTrue(G.isGoogleLogin());
        // ShadowG keeps each native call as text, so contains only checks that the success
        // callback was made at least once.
        assertTrue(ShadowG.calls().contains("nativeGoogleLoginSuccess()"));

        G.GoogleLogOut();
        idle();
        assertFalse(G.isGoogleLogin());
    }

    @Test
    public void failedSignInTellsAWaitingSave()
    {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        G.googleSave();
        idle();
        assertFalse(G.isGoogleLogin());
        // Comparing the whole list also checks that no other native call, such as the sign-in
        // success callback, was made.
        assertEquals(Arrays.asList("nativeOnSendIntValue(-100)"), ShadowG.calls());
        assertEquals(G.GOOGLE_LOGIN_NEXT_NONE, G.m_iGoogleLoginNext);
    }

    @Test
    public void leaderBoardSignsInFirst()
    {
        G.SendLeaderBoard(0, 10);
        G.CallLeaderBoard(0);
        idle();
        assertTrue(G.isGoogleLogin());
        Intent board = nextStarted();
        assertEquals(GooglePlayGameService.ACTION_SHOW_LEADERBOARD, board.getAction());
        assertEquals(D.GetLeaderBoardID(0), board.getStringExtra(GooglePlayGameService.EXTRA_LEADERBOARD_ID));

        G.SendLeaderBoard(0, 20);
        idle();
    }

    @Test
    public void achievementsShowAndSync()
    {
        G.CallAchievement();
        idle();
        assertEquals(GooglePlayGameService.ACTION_SHOW_ACHIEVEMENTS, nextStarted().getAction());

        G.SyncAchievementSteps();
        idle();
        assertEquals(Arrays.asList("nativeGoogleLoginSuccess()", "nativeAchieveSyncComplete(0, 0)", "nativeAchieveSyncComplete(-1, 0)"), ShadowG.calls());
    }

    @Test
    public void cloudSaveComesBack() throws Exception
    {
        // Three known bytes in the local save file let the load below be checked byte for byte.
        try (FileOutputStream out = new FileOutputStream(new File(activity.getFilesDir(), D.BUILD.GAME_SAVE_FILE)))
        {
            out.write(new byte[]{1, 2, 3});
        }
        G.googleSave();
        idle();
        G.googleLoad();
        idle();
        // ShadowG renders a byte array with Arrays.toString, so this text means the loaded bytes
        // equal the ones written.
        assertTrue(ShadowG.calls().contains("nativeCallLoadGoogle([1, 2, 3])"));
    }
}
