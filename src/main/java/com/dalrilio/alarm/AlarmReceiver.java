/*
 * Posts a quiz reminder notification whenever an alarm broadcast reaches this receiver. onReceive
 * reads an alarm index and quiz text from the intent extras. It removes any notification already
 * posted under id 0, then builds a new one whose tap opens AppActivity. On Android O and later it
 * first registers a channel carrying the custom sound, green light and vibration pattern. On older
 * releases the same content is built with NotificationCompat, and the sound is set on the
 * notification itself.
 */
package com.dalrilio.alarm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.buzzpowder.quiz_catchosung.R;

import org.cocos2dx.cpp.AppActivity;

public class AlarmReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        // alarmIndex is used only as the PendingIntent request code below, and sQuiz becomes the
        // notification's body text.
        int alarmIndex = intent.getExtras().getInt("alarmIndex");
        String sQuiz = intent.getExtras().getString("sQuiz");

        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService( Context.NOTIFICATION_SERVICE );
        if( mNotificationManager != null )
        {
            // Every notification built here uses id 0, so clearing that id first keeps at most one
            // quiz notification on screen.
            mNotificationManager.cancel( 0 );
        }

        String sTitle = context.getString(R.string.app_name);
        // Open game window
        Intent mainIntent = new Intent(context, AppActivity.class);
        // With SINGLE_TOP and CLEAR_TOP, an AppActivity already in the task is brought forward and
        // the activities above it are closed, instead of a second game instance being started.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // The request code alarmIndex keeps one PendingIntent per alarm index, and
        // FLAG_UPDATE_CURRENT refreshes an existing one with this intent's extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, alarmIndex, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Bitmap bmpIcon= BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        // The URI names the bundled raw sound by its numeric resource id inside this package.
        Uri soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.defaultalarmsound);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            String channelName = context.getString(R.string.alarm_msg_ch_title);
            String description = context.getString(R.string.alarm_msg_ch_desc);
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();

            // Android keeps a channel's sound, lights and vibration once it exists under this id,
            // so editing those settings here only reaches installs where the channel has not been
            // created yet.
            NotificationChannel mChannel = new NotificationChannel("the_gostop_ani_default_noti", channelName, NotificationManager.IMPORTANCE_DEFAULT);
            mChannel.setDescription(description);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.GREEN);
            mChannel.setSound(soundUri, audioAttributes);
            mChannel.enableVibration(true);
            mChannel.setVibrationPattern(new long[]{100L, 200L, 100L, 200L});
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            mNotificationManager.createNotificationChannel(mChannel);

            Notification.Builder notiBuilder = new Notification.Builder(context, "the_gostop_ani_default_noti");
            notiBuilder.setSmallIcon(R.drawable.icon_noti);
            notiBuilder.setLargeIcon(bmpIcon);
            notiBuilder.setContentTitle(sTitle);
            notiBuilder.setContentText(sQuiz);
            notiBuilder.setWhen(System.currentTimeMillis());
            notiBuilder.setAutoCancel(true);
            notiBuilder.setContentIntent(pendingIntent);
            // The channel must be registered before notify, because a builder that names a missing
            // channel posts nothing on Android O and later.
            mNotificationManager.notify(0, notiBuilder.build());
        }
        else
        {
            NotificationCompat.Builder notiBuilder = new NotificationCompat.Builder(context);
            notiBuilder.setSmallIcon(R.drawable.icon_noti);
            notiBuilder.setLargeIcon(bmpIcon);
            notiBuilder.setContentTitle(sTitle);
            notiBuilder.setContentText(sQuiz);
            notiBuilder.setDefaults(Notification.DEFAULT_SOUND);
            notiBuilder.setWhen(System.currentTimeMillis());
            notiBuilder.setAutoCancel(true);
            notiBuilder.setSound(soundUri);
            notiBuilder.setContentIntent(pendingIntent);
            mNotificationManager.notify(0, notiBuilder.build());
        }
    }
}
