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

@RunWith(RobolectricTestRunner.class)
public class MediaServiceTest {
    @Test
    public void createPostsForegroundNotificationThatOpensTheApp() throws Exception {
        MediaService service = Robolectric.buildService(MediaService.class).create().get();

        assertEquals(1, shadowOf(service).getLastForegroundNotificationId());
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("com.tencent.trtc.apiexample.MediaService", notification.getChannelId());
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("com.tencent.trtc.apiexample.channel_desc",
                manager.getNotificationChannel(notification.getChannelId()).getDescription());
        assertEquals("电子商务自考", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("一键搜题", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertNotNull(notification.getLargeIcon());
        notification.contentIntent.send();
        assertEquals("io.dcloud.PandoraEntry",
                shadowOf(service.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
