/*
 * Hosts app widgets and has onCreateView return an EdgeWidgetHostView for every widget id it is
 * asked to show. The constructor fixes the host id it hands to the framework.
 */
package com.google.android.gms.dynamic;

import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;

/**
 * AppWidgetHost that creates an EdgeWidgetHostView for every widget it hosts.
 */
public final class EdgeWidgetHost extends AppWidgetHost {
    public EdgeWidgetHost(Context context) {
        super(context, 86868686);
    }

    @Override
    protected final AppWidgetHostView onCreateView(Context context, int appWidgetId, AppWidgetProviderInfo appWidget) {
        // appWidgetId and the provider info go unused here, because the framework binds the widget
        // to the returned view after onCreateView.
        return new EdgeWidgetHostView(context);
    }
}
