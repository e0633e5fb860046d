/*
 * Robolectric tests of AppActivity's start-up, of the G calls that reach activities, system
 * services and the native side, and of the alarm notification. Each test checks its effect on the
 * shadows or on ShadowG's recorded calls.
 */
package com.dalrilio.assist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.os.Vibrator;

import com.buzzpowder.quiz_catchosung.R;
import com.dalrilio.alarm.AlarmReceiver;
import com.dalrilio.framework.AppManager;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

public class AppActivityTest extends AppRun
{
    @Test
    public void startHandsTheActivityOnAndReadsTheNotice() throws Exception
    {
        // start waits until 노출 is set, so the fields parsed from this page can be checked at once.
        start("{노출}1{/노출}{제목}T{/제목}");

        assertSame(activity, AppManager.GetMainActivity());
        assertNotNull(AppActivity.m_NativeHandler);
        assertEquals("1", AppSet.GetInstance().노출);
        assertEquals("T", AppSet.GetInstance().제목);
        // HelpersTest shows -1 once the cross packages are installed; here any pick is accepted.
        assertTrue(G.GetCrossID() >= 0);
    }

    @Test
    public void appInfoReachesTheNativeGameBothWays() throws Exception
    {
        start();
        // The same call is expected both ways except for the fifth argument: "000" from the direct
        // call and "null" when the handler runs it.
        String info = "nativeCallAppInfo(214, 2, 104, ver 1.0.4, %s, " + AppManager.MODEL + ", 2, 2)";

        G.CallAppInfo();
        assertTrue(ShadowG.calls().contains(String.format(info, "000")));

        Message message = new Message();
        message.what = G.HANDLER_REQUESTAPPINFO;
        AppActivity.m_NativeHandler.sendMessage(message);
        // waitForNative keeps running the main looper until the call is recorded, for up to 5
        // seconds.
        waitForNative(String.format(info, "null"));
    }

    @Test
    public void vibrateRunsTheVibrator() throws Exception
    {
        start();
        G.Vibrate(300);
        idle();

        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // 20 ms is expected although 300 was passed, so the argument is not the duration the
        // vibrator receives.
        assertEquals(20, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void sharesOpenTheChooser() throws Exception
    {
        start();
        String appName = activity.getString(R.string.app_name);
        String shareMessage = activity.getString(R.string.app_share_msg);

        G.CallAppShare();
        idle();
        assertEquals(appName + "\n" + D.GetShareURL(), sharedIntent().getStringExtra(Intent.EXTRA_TEXT));

        G.CallAppShareWithString("42");
        idle();
        // The string share is the share message, then a blank line, then the text.
        assertEquals(shareMessage + "\n\n42", sharedIntent().getStringExtra(Intent.EXTRA_TEXT));

        G.CallAppShareWithImage(new File(activity.getFilesDir(), "missing.jpg").getPath());
        idle();
        // A missing image starts no chooser at all.
        assertNull(nextStarted());

        File image = new File(activity.getFilesDir(), "capture.jpg");
        try (FileOutputStream out = new FileOutputStream(image))
        {
            out.write(1);
        }
        G.CallAppShareWithImage(image.getPath());
        idle();
        Intent send = sharedIntent();
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The file is offered through the app's FileProvider authority rather than as a file path,
        // with type image/jpeg.
        assertEquals("content://com.buzzpowder.quiz_catchosung.fileprovider/files/capture.jpg", uri.toString());
        assertEquals("image/jpeg", send.getType());
    }

    /**
     * Takes the next started activity, which must be a chooser wrapping an ACTION_SEND intent, and
     * returns that inner intent.
     */
    private Intent sharedIntent()
    {
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send;
    }

    @Test
    public void purchaseReportsFailure() throws Exception
    {
        start();
        G.StartPurchase(3);
        // The purchase ends in a failure report to the native side, and waitForNative gives that
        // report time to arrive.
        waitForNative("nativeEndPurchase(0, -1, 0, false)");
    }

    @Test
    public void finishReachesTheNativeGame() throws Exception
    {
        start();
        G.NativeAppFinishCall();
        waitForNative("nativeAppFinish()");
    }

    @Test
    public void alarmPostsTheNotificationThatOpensTheApp()
    {
        Context context = RuntimeEnvironment.getApplication();
        Intent alarm = new Intent(context, AlarmReceiver.class).putExtra("alarmIndex", 3).putExtra("sQuiz", "ㄱㄴ?");
        // The receiver is called directly with the application context, as for a fired alarm,
        // without starting the app.
        new AlarmReceiver().onReceive(context, alarm);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is read under id 0 although alarmIndex is 3.
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals(context.getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("ㄱㄴ?", notification.extras.getString(Notification.EXTRA_TEXT));
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(AppActivity.class.getName(), open.getComponent().getClassName());
    }
}
