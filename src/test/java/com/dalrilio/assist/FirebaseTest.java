/*
 * Checks that StartFireBase, once the main looper has run, turns on analytics collection and
 * messaging auto-init and writes at least one log line under the FCM tag.
 */
package com.dalrilio.assist;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class FirebaseTest extends AppRun
{
    @Test
    public void startFireBaseTurnsAnalyticsAndMessagingOn() throws Exception
    {
        start();
        G.StartFireBase();
        idle();
        assertTrue(FirebaseAnalytics.getInstance(activity).isAnalyticsCollectionEnabled());
        assertTrue(FirebaseMessaging.getInstance().isAutoInitEnabled());
        assertFalse(ShadowLog.getLogsForTag("FCM").isEmpty());
    }
}
