/*
 * Checks under Robolectric that creating the service puts it in the foreground with id 1, on a
 * registered channel with a fixed description, title, text and large icon. It also checks that the
 * notification's tap intent launches the app entry activity on every tap.
 */
package io.gardetec.uniplugin.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class MediaServiceTest {
    @Test
    @Config(sdk = {28, 35})
    public void createPostsForegroundNotificationThatOpensTheAppOnEachTap() throws Exception {
        // Only create() runs, so the foreground notification must be posted from onCreate itself.
        MediaService service = Robolectric.buildService(MediaService.class).create().get();

        assertEquals(1, shadowOf(service).getLastForegroundNotificationId());
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("com.tencent.trtc.apiexample.MediaService", notification.getChannelId());
        // Reads the channel back from the system manager, proving the service registered it.
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("com.tencent.trtc.apiexample.channel_desc",
                manager.getNotificationChannel(notification.getChannelId()).getDescription());
        assertEquals("电子商务自考", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("一键搜题", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertNotNull(notification.getLargeIcon());
        // A second send fails if the pending intent fires only once.
        for (int tap = 0; tap < 2; tap++) {
            notification.contentIntent.send();
            // getNextStartedActivity consumes each recorded launch, so every tap must add its own.
            assertEquals("io.dcloud.PandoraEntry",
                    shadowOf(service.getApplication()).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
