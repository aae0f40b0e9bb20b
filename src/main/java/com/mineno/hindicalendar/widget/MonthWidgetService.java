/*
 * Hands the widget's grid adapter a new GridViewRemoteViewsFactory built from the binding intent.
 */
package com.mineno.hindicalendar.widget;

import android.content.Intent;
import android.widget.RemoteViewsService;

public class MonthWidgetService extends RemoteViewsService {
    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new GridViewRemoteViewsFactory(getApplicationContext(), intent);
    }
}
