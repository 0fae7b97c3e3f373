/*
 * Robolectric tests of push handling. A message with notification fields becomes one notification
 * whose tap intent opens MainActivity. A message with data only posts nothing. A token refresh
 * logs a debug line under the FCMInstanceIdService tag. Messages are built from a plain Bundle and
 * passed straight to onMessageReceived, so no messaging connection is involved.
 */
package com.calvavo.play.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.calvavo.play.activity.MainActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Push. */
@RunWith(RobolectricTestRunner.class)
public class FCMServiceTest {

    @Test
    public void messageBecomesNotificationThatOpensMain() {
        FCMService service = Robolectric.buildService(FCMService.class).create().get();
        Bundle bundle = new Bundle();
        // RemoteMessage reads its notification title and body from these "gcm.notification."
        // bundle keys.
        bundle.putString("gcm.notification.title", "Nuevo estreno");
        bundle.putString("gcm.notification.body", "Ya disponible en Play!");
        service.onMessageReceived(new RemoteMessage(bundle));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification is posted; its title and text are the message's own.
        assertEquals(1, shadowOf(manager).size());
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals("Nuevo estreno", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Ya disponible en Play!", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void dataOnlyMessageShowsNothing() {
        Bundle bundle = new Bundle();
        // Only a data key and no notification keys, so the service has nothing to show.
        bundle.putString("pelicula", "550");
        Robolectric.buildService(FCMService.class).create().get().onMessageReceived(new RemoteMessage(bundle));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(manager).size());
    }

    @Test
    public void tokenRefreshReadsTheToken() {
        Robolectric.buildService(FCMInstanceIdService.class).create().get().onTokenRefresh();
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FCMInstanceIdService")) {
            // The |= keeps the flag true once any matching debug entry is found, whatever comes
            // after it.
            logged |= item.type == Log.DEBUG && item.msg.equals("FCM Token refreshed");
        }
        assertTrue(logged);
    }
}
