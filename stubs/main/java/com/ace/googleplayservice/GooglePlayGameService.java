// Stand-in for the Google Play Games wrapper (a sign-in service, not served here): the members that
// the app calls only. It keeps its state in memory; each Show starts an intent, a sign-in without a
// network connection fails, and a score or achievement sent while signed out throws, as it does
// without a signed-in client.
package com.ace.googleplayservice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class GooglePlayGameService {
    public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
    public static final String ACTION_SHOW_ACHIEVEMENTS = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";
    public static final String EXTRA_LEADERBOARD_ID = "leaderboardId";

    /** Hears how each sign-in ended, on the main thread. */
    public interface LoginListener {
        void onLoginSuccess();

        void onLoginFail();
    }

    private static Activity activity;
    private static LoginListener loginListener;
    private static boolean login;
    private static final Map<String, Long> scores = new HashMap<>();
    private static final Set<String> unlocked = new HashSet<>();
    private static final Map<String, Integer> steps = new HashMap<>();
    private static final Map<String, byte[]> snapshots = new HashMap<>();

    public static void Init(Activity mainActivity, LoginListener listener) {
        activity = mainActivity;
        loginListener = listener;
    }

    public static boolean isLogin() {
        return login;
    }

    public static void Login() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = manager.getActiveNetworkInfo();
                login = info != null && info.isConnected();
                if (loginListener == null) return;
                if (login) loginListener.onLoginSuccess();
                else loginListener.onLoginFail();
            }
        });
    }

    public static void LogOut() {
        login = false;
    }

    public static void ShowLeaderBoard() {
        activity.startActivity(new Intent(ACTION_SHOW_LEADERBOARD));
    }

    public static void ShowLeaderBoard(String leaderBoardId) {
        activity.startActivity(new Intent(ACTION_SHOW_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, leaderBoardId));
    }

    /** A board keeps the best score sent to it. */
    public static void RegisterLeaderBoardScore(String leaderBoardId, long score) {
        checkLogin();
        Long best = scores.get(leaderBoardId);
        if (best == null || score > best) scores.put(leaderBoardId, score);
    }

    public static void ShowAchievement() {
        activity.startActivity(new Intent(ACTION_SHOW_ACHIEVEMENTS));
    }

    public static void RegisterAchievementUnlock(String achievementId) {
        checkLogin();
        unlocked.add(achievementId);
    }

    public static void RegisterAchievementStep(String achievementId, int step) {
        checkLogin();
        steps.put(achievementId, step);
    }

    private static void checkLogin() {
        if (!login) throw new IllegalStateException("not signed in");
    }

    public static void LoadAchievements(final CompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete();
            }
        });
    }

    /** Unlocked or not, as far as known; defaultValue for an achievement never sent. */
    public static boolean GetCurrentUnlockState(String achievementId, boolean defaultValue) {
        if (unlocked.contains(achievementId)) return true;
        if (steps.containsKey(achievementId)) return false;
        return defaultValue;
    }

    public static void SaveSnapshot(String name, byte[] data) {
        snapshots.put(name, data.clone());
    }

    /** The bytes saved under name, or null. */
    public static byte[] LoadSnapshot(String name) {
        byte[] data = snapshots.get(name);
        return data == null ? null : data.clone();
    }
}
