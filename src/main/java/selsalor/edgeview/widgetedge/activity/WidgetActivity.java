/*
 * Shows the user's app widgets stacked in a scrolling column and lets the user add more.
 * LoadWidgetsTask gets the list from ctp.h(storage) on a pool thread and turns each entry into a
 * host view through the shared AppWidgetManager and EdgeWidgetHost. It then hands the list, with
 * unshowable entries removed, to ctp.l. Adding runs pickWidget, then onActivityResult, then an
 * optional provider configuration step, then addWidgetFromIntent, which appends to the same
 * widgets list. A broadcast with action ctj.ba triggers a full reload, and the host listens for
 * widget updates only between onStart and onStop.
 */
package selsalor.edgeview.widgetedge.activity;

import android.annotation.SuppressLint;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.dynamic.ckm;
import com.google.android.gms.dynamic.BaseActivity;
import com.google.android.gms.dynamic.PrefStore;
import com.google.android.gms.dynamic.ctj;
import com.google.android.gms.dynamic.ctp;
import com.google.android.gms.dynamic.WidgetItem;
import com.google.android.gms.dynamic.EdgeWidgetHost;
import com.google.android.gms.dynamic.EdgeWidgetHostView;
import com.tools.vietbm.peopledge.R;

import java.util.ArrayList;

public class WidgetActivity extends BaseActivity {

    @BindView(R.id.main_layout)
    LinearLayout mainlayout;
    @BindView(R.id.widget_scrool_view)
    ScrollView widget_scrool_view;
    @BindView(R.id.add_widget)
    FloatingActionButton add_widget;

    Context context;
    AppWidgetManager appWidgetManager;
    EdgeWidgetHost appWidgetHost;
    PrefStore storage;
    String logTag = "WidgetActivityBM";
    /**
     * Request codes that let onActivityResult tell the picker's result from the configuration
     * screen's; the two values must differ.
     */
    int pickWidgetRequest = 4567;
    int configureWidgetRequest = 4568;
    /**
     * In-memory list of widget entries. Each LoadWidgetsTask replaces it as a whole,
     * addWidgetFromIntent appends to it, and its size gates the add button.
     */
    ArrayList<WidgetItem> widgets;

    @SuppressLint("StaticFieldLeak")
    final class LoadWidgetsTask extends AsyncTask {

        @Override
        protected final Object doInBackground(Object[] params) {
            return ctp.h(storage);
        }

        @Override
        protected final void onPreExecute() {
            if (mainlayout != null) {
                mainlayout.removeAllViews();
            }
            super.onPreExecute();
        }

        @Override
        protected final void onPostExecute(Object result) {
            ArrayList<WidgetItem> loaded = (ArrayList) result;
            super.onPostExecute(loaded);
            // Clear again here so that an earlier load finishing first leaves no views behind.
            mainlayout.removeAllViews();
            widgets = loaded;
            for (int i = 0; i < widgets.size(); i++) {
                WidgetItem item = widgets.get(i);
                int widgetId = item.a;
                try {
                    AppWidgetProviderInfo appWidgetInfo = appWidgetManager.getAppWidgetInfo(widgetId);
                    // Each view is created from the application context with the id's current
                    // provider info. If the id is no longer bound, getAppWidgetInfo returns null
                    // and the following lines throw, which lands in the catch below.
                    EdgeWidgetHostView widgetHostView = (EdgeWidgetHostView) appWidgetHost.createView(context.getApplicationContext(), widgetId, appWidgetInfo);
                    widgetHostView.setAppWidget(widgetId, appWidgetInfo);
                    widgetHostView.setTag(appWidgetInfo.provider.getPackageName());
                    // The default is full width (-1 is MATCH_PARENT) by 500 pixels. A d other than
                    // -1 replaces the width, and e always replaces the height. Example: d = -1 and
                    // e = 720 give MATCH_PARENT by 720.
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, 500);
                    if (item.d != -1) {
                        layoutParams.width = item.d;
                    }
                    layoutParams.height = item.e;
                    widgetHostView.setLayoutParams(layoutParams);
                    mainlayout.addView(widgetHostView);
                } catch (Exception e) {
                    ckm.a(e);
                    // the widget can no longer be shown: release its id and drop it from the list
                    if (widgetId != -1) {
                        try {
                            // Removing shifts later items down one slot, so i steps back to
                            // revisit this index. Example: with three items and index 1 failing,
                            // the old third item moves to index 1 and is checked next. If
                            // deleteAppWidgetId throws, or the id is -1, the item stays in the
                            // list.
                            appWidgetHost.deleteAppWidgetId(widgetId);
                            widgets.remove(i);
                            i--;
                        } catch (Exception ignored) {
                        }
                    }
                }
            }
            ctp.l(widgets, context, storage);
        }

    }

    final void pickWidget() {
        // A fresh id is allocated before the picker opens, and the picker binds the chosen
        // provider to it. The id comes back in the result's appWidgetId extra, and a cancelled
        // pick frees it in onActivityResult. The empty customInfo and customExtras lists add no
        // extra entries to the picker.
        int allocateAppWidgetId = appWidgetHost.allocateAppWidgetId();
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_PICK);
        intent.putExtra("appWidgetId", allocateAppWidgetId);
        intent.putParcelableArrayListExtra("customInfo", new ArrayList());
        intent.putParcelableArrayListExtra("customExtras", new ArrayList());
        startActivityForResult(intent, pickWidgetRequest);
    }

    /**
     * Shows the widget whose id is in the intent's appWidgetId extra, then records it. Height is
     * 500 unless the provider's minHeight is larger: 300 gives 500, and 720 gives 720. The entry
     * gets d = -1, so LoadWidgetsTask keeps full width on reload, and e = height, so the reload
     * keeps the same height. Any exception, such as a missing extra or null provider info, goes to
     * ckm.a.
     */
    private void addWidgetFromIntent(Intent intent) {
        AppWidgetProviderInfo appWidgetInfo;
        int height = 500;
        try {
            int widgetId = intent.getExtras().getInt("appWidgetId", -1);
            appWidgetInfo = appWidgetManager.getAppWidgetInfo(widgetId);
            EdgeWidgetHostView hostView = (EdgeWidgetHostView) appWidgetHost.createView(context.getApplicationContext(), widgetId, appWidgetInfo);
            EdgeWidgetHostView widgetView = hostView;
            hostView.setAppWidget(widgetId, appWidgetInfo);
            widgetView.setTag(appWidgetInfo.provider.getPackageName());
            Log.d("TEST_CREATE_WIDGET", appWidgetInfo.minHeight + "");

            if (appWidgetInfo.minHeight > 500) {
                height = appWidgetInfo.minHeight;
            }
            widgetView.setLayoutParams(new LinearLayout.LayoutParams(-1, height));
            mainlayout.addView(widgetView);
            if (widgetId != -1) {
                WidgetItem item = new WidgetItem();
                if (Build.VERSION.SDK_INT >= 21) {
                    item.f = appWidgetInfo.loadLabel(getPackageManager());
                } else {
                    item.f = appWidgetInfo.label;
                }
                item.a = widgetId;
                item.c = appWidgetInfo.minHeight;
                item.b = appWidgetInfo.minWidth;
                item.e = height;
                item.d = -1;
                widgets.add(item);
                ctp.l(widgets, context, storage);
                ctp.d(ctj.aZ, context);
            }
        } catch (Exception e) {
            ckm.a(e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful pick either hands the id to the provider's configuration activity or adds
        // the widget at once. A successful configuration adds the widget using the intent from the
        // configure result.
        if (resultCode == RESULT_OK) {
            if (requestCode == pickWidgetRequest) {
                try {
                    int widgetId = data.getExtras().getInt("appWidgetId", -1);
                    Log.d(logTag, String.valueOf(widgetId));
                    AppWidgetProviderInfo appWidgetInfo = appWidgetManager.getAppWidgetInfo(widgetId);
                    // When the provider declares a configuration activity, nothing is added yet.
                    // The same id goes to that activity, and adding waits for its
                    // configureWidgetRequest result.
                    if (appWidgetInfo.configure != null) {
                        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE);
                        intent.setComponent(appWidgetInfo.configure);
                        intent.putExtra("appWidgetId", widgetId);
                        startActivityForResult(intent, configureWidgetRequest);
                        return;
                    }
                    addWidgetFromIntent(data);
                    return;
                } catch (Exception e) {
                    ckm.a(e);
                    return;
                }
            }
            if (requestCode == configureWidgetRequest) {
                addWidgetFromIntent(data);
            }
        } else if (resultCode == RESULT_CANCELED && data != null) {
            // release the id allocated for a cancelled pick or configuration
            int cancelledId = data.getIntExtra("appWidgetId", -1);
            // -1 is the fallback when the extra is absent, and then nothing is deleted.
            if (cancelledId != -1) {
                appWidgetHost.deleteAppWidgetId(cancelledId);
            }
        }
    }

    /**
     * Reloads the whole column whenever action ctj.ba arrives. WidgetSettingsActivity passes that
     * same action to ctp.d in its onDestroy.
     */
    private BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        @SuppressLint("StaticFieldLeak")
        public final void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if (action != null && action.equals(ctj.ba)) {
                    new LoadWidgetsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                }
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_widget);
        try {
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            toolbar.setTitle(getString(R.string.a_title_widget_edge));
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            ckm.a(e);
        }
        context = WidgetActivity.this;
        // Binding comes after setContentView so the @BindView views exist when they are looked up.
        ButterKnife.bind(this);
        storage = ctp.b(context);
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ctj.ba);
            // A failed registration is swallowed here, which is why onDestroy tolerates
            // IllegalArgumentException when unregistering.
            context.registerReceiver(updateReceiver, intentFilter);
        } catch (Exception ignored) {
        }
        appWidgetManager = AppWidgetManager.getInstance(this.getApplicationContext());
        appWidgetHost = new EdgeWidgetHost(this.getApplicationContext());
        widgets = new ArrayList();

        add_widget.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // When ctp.m(storage) is true, there is no limit. Otherwise the picker opens only
                // while fewer than two widgets are in the list. With two already present, a tap
                // shows the upgrade_support message through ctp.a instead.
                if (ctp.m(storage)) {
                    pickWidget();
                    return;
                }
                if (widgets.size() < 2) {
                    pickWidget();
                } else {
                    ctp.a(context.getString(R.string.upgrade_support), mainlayout);
                }
            }
        });
        // Started last because onPostExecute uses storage, context, appWidgetManager and
        // appWidgetHost, all of which are set above.
        new LoadWidgetsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_widget_settings, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            this.context.unregisterReceiver(this.updateReceiver);
        } catch (IllegalArgumentException ignored) {
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.action_settings:
                try {
                    Intent intent = new Intent(this.context, WidgetSettingsActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP
                    intent.setFlags(335544320);
                    this.context.startActivity(intent);
                    return true;
                } catch (ActivityNotFoundException e) {
                    ckm.a(e);
                    return true;
                }
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Host views receive provider updates only while the host is listening, so listening is
        // tied to the span between onStart and onStop.
        appWidgetHost.startListening();
    }

    @Override
    protected void onStop() {
        super.onStop();
        appWidgetHost.stopListening();
    }

}
