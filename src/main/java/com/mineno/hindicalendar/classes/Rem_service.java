/*
 * Turns a reminder intent into a status-bar notification and a sound. IntentService runs
 * onHandleIntent on a worker thread, one intent at a time; it copies the extras into fields, then
 * sendNotification reads those fields to choose the note or main style. A "note" reminder opens
 * Show_Reminder when tapped and plays the alarm tone; a "main" reminder has no tap action and
 * plays the notification tone. The wake lock taken by Reminder_recv is released after each intent.
 */
package com.mineno.hindicalendar.classes;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.mineno.hindicalendar.R;
import com.mineno.hindicalendar.activity.Show_Reminder;

public class Rem_service extends IntentService {
    public Rem_service() {
        super("Rem_service");
    }
    private NotificationManager alarmNotificationManager;
    /**
     * Shared by the two methods: onHandleIntent must set cls, and id for notes, before
     * sendNotification reads them.
     */
    String date,id,title,cls;
    NotificationCompat.Builder alarmNotificationBuilder;
    @Override
    public void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        // Without extras no notification is posted, but the wake lock is still released below.
        if (extras != null)
        {
            cls = extras.getString("class");
            if(cls.equalsIgnoreCase("note"))
            {
                id = extras.getString("n_id");
            }
            date = extras.getString("date");
            title = extras.getString("title");
            // The message joins title and date, e.g. title "Meeting" and date "05/03" give
            // "Meeting event on 05/03".
            sendNotification(title+" event on "+date);
        }
        // Releases the wake lock that Reminder_recv took when it started this service.
        Reminder_recv.completeWakefulIntent(intent);
    }
    private void sendNotification(String msg) {
        alarmNotificationManager = (NotificationManager) this
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if(cls.equalsIgnoreCase("note"))
        {
            Intent intent = new Intent(getApplicationContext(),Show_Reminder.class);
            intent.putExtra("ID", id);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Request code 1 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
            // extras, so a tap opens the ID from the latest note reminder.
            PendingIntent contentIntent = PendingIntent.getActivity(getApplicationContext(), 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            alarmNotificationBuilder = new NotificationCompat.Builder(
                    this).setContentTitle("Reminder").setSmallIcon(R.drawable.ic_launcher)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(msg)).setContentText(msg).setAutoCancel(true).setContentIntent(contentIntent);
            try {
                // A failure to find or play the tone is printed and skipped, so the notification
                // is still posted.
                Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
                Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), notification);
                r.play();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }else if(cls.equalsIgnoreCase("main"))
        {
            alarmNotificationBuilder = new NotificationCompat.Builder(
                    this).setContentTitle("Reminder").setSmallIcon(R.drawable.ic_launcher)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(msg)).setContentText(msg).setAutoCancel(true);
            try {
                Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), notification);
                r.play();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        // The fixed id 1 makes each new reminder replace the one already shown.
        alarmNotificationManager.notify(1, alarmNotificationBuilder.build());
        alarmNotificationBuilder.setAutoCancel(true);
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // START_REDELIVER_INTENT asks the system to deliver the intent again if the process dies
        // before it is handled.
        return START_REDELIVER_INTENT;
    }

}
