/*
 * Shows a vertical stack of app widgets inside a RelativeLayout. The constructor inflates the
 * layout, binds mainLayout and starts LoadWidgetsTask. That task reads WidgetItem entries through
 * ctp.h off the main thread, then builds one EdgeWidgetHostView per entry, drops entries that fail
 * and passes the list to ctp.l. A receiver reloads the stack on ctj.aZ and unregisters itself on
 * ctj.aH.
 */
package selsalor.edgeview.widgetedge.view;

import android.annotation.SuppressLint;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.dynamic.ckm;
import com.google.android.gms.dynamic.PrefStore;
import com.google.android.gms.dynamic.ctj;
import com.google.android.gms.dynamic.ctp;
import com.google.android.gms.dynamic.WidgetItem;
import com.google.android.gms.dynamic.EdgeWidgetHostView;
import com.tools.vietbm.peopledge.R;
import com.tools.vietbm.peopledge.control.MyApplication;

import java.util.ArrayList;

public class WidgetEdgeView extends RelativeLayout {

    PrefStore widgetStore;
    AppWidgetManager appWidgetManager;
    AppWidgetHost appWidgetHost;
    Context context;

    @BindView(R.id.main_layout)
    LinearLayout mainLayout;

    /**
     * Replaced by each load's result, with entries that failed to render removed before ctp.l sees
     * it.
     */
    ArrayList<WidgetItem> widgetInfos;
    /**
     * Shared by the view itself, the trailing spacer and widgets whose WidgetItem.g is set, so all
     * of them make the same ctp.d call.
     */
    View.OnClickListener clickListener;

    public WidgetEdgeView(Context context) {
        super(context);
        this.context = context;
        widgetStore = ctp.b(context);
        appWidgetManager = MyApplication.widgetManager;
        appWidgetHost = MyApplication.dataStore;
        // Registration failures are swallowed, so the view still builds, just without reloads.
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ctj.aH);
            intentFilter.addAction(ctj.aZ);
            this.context.registerReceiver(widgetChangeReceiver, intentFilter);
        } catch (Exception e){

        }
        LayoutInflater.from(context)
                .inflate(R.layout.widget_edge_view, this, true);

        // Must come after inflation, because binding looks up main_layout among the children just
        // inflated.
        ButterKnife.bind(this);

        widgetInfos = new ArrayList<>();

        clickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                ctp.d(ctj.cc, context);
            }
        };

        setOnClickListener(clickListener);

        // Loading can finish before attachment, and mainLayout is only filled in onPostExecute.
        new LoadWidgetsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void setWidgetBackground(int[] bgColors){
        // Arrays with fewer than two entries are ignored, and only the first colour is applied. A
        // first colour equal to ctj.dC becomes transparent.
        if (bgColors == null || bgColors.length <= 1){
            return;
        }
        if (bgColors[0] == ctj.dC){
            setBackgroundColor(Color.TRANSPARENT);
        } else {
            setBackgroundColor(bgColors[0]);
        }
    }

    @SuppressLint("StaticFieldLeak")
    final class LoadWidgetsTask extends AsyncTask<Void, Void, ArrayList<WidgetItem>>{

        @Override
        protected final ArrayList<WidgetItem> doInBackground(Void[] unused) {
            return ctp.h(widgetStore);
        }

        @Override
        protected final void onPostExecute(ArrayList<WidgetItem> largeParam) {
            super.onPostExecute(largeParam);
            if (mainLayout != null){
                // Clears the previous load's widgets so a reload does not add duplicates.
                mainLayout.removeAllViews();
            }
            widgetInfos = largeParam;
            for (int i = 0 ; i < widgetInfos.size(); i++){
                WidgetItem widgetInfo = widgetInfos.get(i);
                int widgetId = widgetInfo.a;
                try {
                    // A null provider info throws by appWidgetInfo.provider at the latest, which
                    // sends the entry to the catch block.
                    AppWidgetProviderInfo appWidgetInfo = appWidgetManager.getAppWidgetInfo(widgetId);
                    EdgeWidgetHostView widgetHostView = (EdgeWidgetHostView) appWidgetHost
                            .createView(context.getApplicationContext(), widgetId, appWidgetInfo);
                    widgetHostView.setAppWidget(widgetId, appWidgetInfo);
                    widgetHostView.setTag(appWidgetInfo.provider.getPackageName());

                    // Starts at full width and 500 px high. A width of -1 keeps MATCH_PARENT,
                    // while the height always comes from the item.
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 500);
                    if (widgetInfo.d != -1){
                        params.width = widgetInfo.d;
                    }
                    params.height = widgetInfo.e;
                    widgetHostView.setLayoutParams(params);
                    if (widgetInfo.g){
                        widgetHostView.setClickListener(clickListener);
                    }
                    mainLayout.addView(widgetHostView);

                } catch (Exception exception) {
                    ckm.a(exception);
                    // Releases the id and removes the entry. For example, if index 2 of 4 fails,
                    // the old index 3 moves to 2, and the decrement makes the loop visit it next.
                    // An id of -1 stays in the list.
                    if (widgetId != -1){
                        try {
                            appWidgetHost.deleteAppWidgetId(widgetId);
                            widgetInfos.remove(i);
                            // the next entry has moved into this index
                            i--;
                        } catch (Exception ignored){

                        }
                    }
                }

            }
            if (mainLayout != null){
                // A clickable 300 px spacer below the widgets lets that area trigger the shared
                // click action too.
                Space emptySpace = new Space(context);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300);
                emptySpace.setLayoutParams(params);

                emptySpace.setOnClickListener(clickListener);
                mainLayout.addView(emptySpace);
            }
            ctp.l(widgetInfos, context, widgetStore);
        }

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before loading and empties the stack while the task works.
            if (mainLayout != null){
                mainLayout.removeAllViews();
            }
        }

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            // Paired with stopListening in onDetachedFromWindow, so the host receives updates
            // while this view is attached.
            appWidgetHost.startListening();
        } catch (Exception e){
            
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            appWidgetHost.stopListening();
        } catch (Exception e){
            
        }
    }

    BroadcastReceiver widgetChangeReceiver = new BroadcastReceiver() {
        @Override
        @SuppressLint("StaticFieldLeak")
        public final void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }

            String action = intent.getAction();
            if (action != null){
                if (action.equals(ctj.aH)) {
                    try {
                        // Uses the context it registered with. The IllegalArgumentException raised
                        // when the receiver is already gone is ignored.
                        WidgetEdgeView.this.context.unregisterReceiver(widgetChangeReceiver);
                    } catch (IllegalArgumentException ignored){

                    }
                } else if (action.equals(ctj.aZ)) {
                    // Each ctj.aZ broadcast rebuilds the whole stack with a fresh task.
                    new LoadWidgetsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }
        }
    };

}
