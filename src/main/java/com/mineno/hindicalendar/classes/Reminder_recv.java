/*
 * Receives reminder broadcasts and starts Rem_service through WakefulBroadcastReceiver, which
 * holds a wake lock until the service calls completeWakefulIntent. The started intent is the
 * received broadcast itself with its component set to Rem_service, so the service reads the
 * broadcast's own "class", "n_id", "date" and "title" extras.
 */
package com.mineno.hindicalendar.classes;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.legacy.content.WakefulBroadcastReceiver;

public class Reminder_recv extends WakefulBroadcastReceiver {
    String date,id,title;
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras != null) {
            Intent i;
            String cls = extras.getString("class");
            // Only "note" reminders have their "n_id" extra read.
            if(cls.equalsIgnoreCase("note"))
            {
                date = extras.getString("date");
                title = extras.getString("title");
                id = extras.getString("n_id");
                i = new Intent(context, Rem_service.class);
                i.putExtra("n_id", id);
                i.putExtra("date", date);
                i.putExtra("title", title);
                i.putExtra("class","note");
            }else if(cls.equalsIgnoreCase("main"))
            {
                date = extras.getString("date");
                title = extras.getString("title");
                i = new Intent(context, Rem_service.class);
                i.putExtra("date", date);
                i.putExtra("title", title);
                i.putExtra("class","main");
            }

            // Start the service, keeping the device awake while it is launching.
            startWakefulService(context, intent.setComponent(new ComponentName(
                    context.getPackageName(), Rem_service.class.getName())));
            // Reports success to the sender when the broadcast is ordered; reached only when
            // extras were present.
            setResultCode(Activity.RESULT_OK);
        }
    }
}
