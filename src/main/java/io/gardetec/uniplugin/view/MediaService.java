/*
 * Runs a started service that, on Android 8.0 (API 26) and later, shows a notification that
 * reopens the app's launcher activity when tapped, and moves itself to the foreground. onCreate
 * builds the notification, registers its channel and calls startForeground, then calls openBtn,
 * whose body is empty. Below API 26 no notification is posted and the service stays in the
 * background.
 */
package io.gardetec.uniplugin.view;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import uni.ujigu.io.uniplugin_module.R;

public class MediaService extends Service {
    /**
     * The builder and the channel both use this id, so the notification is posted on the channel
     * created just before startForeground.
     */
    private final String NOTIFICATION_CHANNEL_ID = "com.tencent.trtc.apiexample.MediaService";

    private final String NOTIFICATION_CHANNEL_NAME = "com.tencent.trtc.apiexample.channel_name";

    private final String NOTIFICATION_CHANNEL_DESC = "com.tencent.trtc.apiexample.channel_desc";

    public MediaService() {
        super();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        startNotification();
        openBtn();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding to this service throws, so it can only be started.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    /**
     * startNotification 打开通知栏
     */
    public void startNotification() {
        // Notification channels exist only from API 26, so this whole path is skipped on older
        // devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent intent = new Intent();
            intent.setClassName(this,"io.dcloud.PandoraEntry");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setAction(Intent.ACTION_MAIN);
            // NEW_TASK is required because the activity is launched from outside an activity
            // context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            // From API 31 every PendingIntent must declare mutability, so FLAG_IMMUTABLE is
            // required there. Below 31, FLAG_UPDATE_CURRENT alone lets the tap intent fire on every tap.
            int pendingFlags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : 0);
            // Request code 0 with FLAG_UPDATE_CURRENT means each call reuses the same
            // PendingIntent slot instead of adding a new one.
            PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent,
                    pendingFlags);
            Notification notification =
                    new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                            .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.logo))
                            .setSmallIcon(R.drawable.logo)
                            .setContentTitle("电子商务自考")
                            .setContentText("一键搜题")
                            .setContentIntent(contentIntent)
                            .build();
            NotificationChannel serviceChannel = new NotificationChannel(
                    NOTIFICATION_CHANNEL_ID,
                    NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT
            );
            serviceChannel.setDescription(NOTIFICATION_CHANNEL_DESC);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(serviceChannel);
            // A foreground notification id must be nonzero, and 1 is the only id this service
            // uses.
            startForeground(1, notification);
        }
    }

    public void openBtn() {
    }
}
