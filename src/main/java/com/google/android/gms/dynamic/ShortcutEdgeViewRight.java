/*
 * Shows a grid of link shortcuts in an edge panel, the same way as ShortcutEdgeViewLeft, but for
 * the second link set: it reads linkEdgeOneLine2, loads items with ctp.l, inflates
 * shortcut_edge_view and opens LinkEdgeActivity with LINK_TYPE 2. The constructor registers
 * shortcutReceiver, inflates the layout, picks the column count, and starts a LoadShortcutsTask
 * whose list becomes an EdgeAppsAdapter2 on the main thread. It listens for
 * actionUpdateLinkEdgeView2 and actionUpdateOneLineLink2, so updates for the first set never reach
 * it. recyclerView, adapter, shortcuts and layoutManager are shared by the loader callbacks and
 * the receiver.
 */
package com.google.android.gms.dynamic;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tools.vietbm.peopledge.R;

import java.util.ArrayList;

import selsalor.edgeview.linkedge.activity.LinkEdgeActivity;

/**
 * Serves as the click listener for three views in the inflated layout, dispatched by view id in
 * onClick.
 */
public final class ShortcutEdgeViewRight extends ConstraintLayout implements View.OnClickListener{
    public TextView h;
    public ConstraintLayout i;
    RecyclerView recyclerView;
    private GridLayoutManager layoutManager;
    /**
     * Null until the first load completes; the update branch of the receiver relies on that null
     * to decide between creating and updating.
     */
    EdgeAppsAdapter2 adapter;
    Context context;
    EdgeAppsAdapter2.OnAppClickListener clickListener;
    /**
     * Replaced as a whole by each finished load, and the adapter holds this same list reference.
     */
    ArrayList<ShortcutItem> shortcuts;
    private PrefStore preferences;

    public ShortcutEdgeViewRight(final Context context) {
        super(context);
        this.context = context;
        // This store feeds both the ctk.a column check and ctp.l in loadShortcuts.
        this.preferences = ctp.b(context);
        IntentFilter intentFilter=new IntentFilter();
        intentFilter.addAction(Constants.configurationChangedAction);
        intentFilter.addAction(Constants.actionUpdateLinkEdgeView2);
        intentFilter.addAction(Constants.actionUnregisterAllCustomView);
        intentFilter.addAction(Constants.actionUpdateOneLineLink2);
        // shortcutReceiver is set before this line because field initializers run before the rest
        // of the constructor body.
        this.context.registerReceiver(shortcutReceiver, intentFilter);
        // With attachToRoot true the inflated views are added under this view, which is what the
        // findViewById calls below rely on.
        LayoutInflater.from(context).inflate(R.layout.shortcut_edge_view,this,true);
        this.recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        this.h = (TextView) findViewById(R.id.btn_edit);
        View container = findViewById(R.id.info_contain);
        i=(ConstraintLayout)findViewById(R.id.sellected_app);

        // One column in one-line mode, otherwise 3 in landscape and 2 in portrait
        if(ctk.a(preferences, Constants.linkEdgeOneLine2, 0) == 0) {
            // Any nonzero ctk.a value forces one column. Example: 7 shortcuts give ceil(7/2) = 4
            // rows in portrait, ceil(7/3) = 3 in landscape, 7 in one-line mode.
            if(getResources().getConfiguration().orientation== Configuration.ORIENTATION_LANDSCAPE) {
                layoutManager = new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false);
            } else {
                layoutManager = new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false);
            }
        } else {
            layoutManager = new GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false);
        }

        recyclerView.setLayoutManager(layoutManager);

        shortcuts = new ArrayList<>();
        // Each tap passes actionRemoveEdgeView to ctp.d before attempting to open anything.
        clickListener = new EdgeAppsAdapter2.OnAppClickListener() {
            @Override
            public void onAppClick(ShortcutItem appData) {
                ctp.d(Constants.actionRemoveEdgeView, ShortcutEdgeViewRight.this.context);
                // An empty url opens the editor directly; anything else is first tried as an
                // ACTION_VIEW URI.
                if (!appData.url.equals("")){
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appData.url));
                        // Starting an activity from a context that is not an Activity requires
                        // NEW_TASK.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ShortcutEdgeViewRight.this.context.startActivity(intent);
                    } catch (Exception e){
                        try {
                            Intent editActivity = new Intent(ShortcutEdgeViewRight.this.context, LinkEdgeActivity.class);
                            editActivity.putExtra("LINK_TYPE", 2);
                            // With CLEAR_TOP, an existing LinkEdgeActivity in the task is brought
                            // forward with the activities above it closed.
                            editActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            ShortcutEdgeViewRight.this.context.startActivity(editActivity);
                        } catch (ActivityNotFoundException e1){

                        }
                    }
                } else {
                    try {
                        Intent editActivity = new Intent(ShortcutEdgeViewRight.this.context, LinkEdgeActivity.class);
                        editActivity.putExtra("LINK_TYPE", 2);
                        editActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        ShortcutEdgeViewRight.this.context.startActivity(editActivity);
                    } catch (ActivityNotFoundException e){

                    }
                }

            }
        };
        // This override always creates a fresh adapter, so it replaces any adapter a faster reload
        // from the receiver set first.
        LoadShortcutsTask loadShortcutsTask = new LoadShortcutsTask(context) {
            @Override
            protected void onShortcutsLoaded(ArrayList<ShortcutItem> shortcutItems) {
                super.onShortcutsLoaded(shortcutItems);
                ShortcutEdgeViewRight.this.shortcuts = shortcutItems;
                // The last argument here is 2, matching the LINK_TYPE this class uses for the
                // editor.
                ShortcutEdgeViewRight.this.adapter = new EdgeAppsAdapter2(ShortcutEdgeViewRight.this.shortcuts, context, ShortcutEdgeViewRight.this.clickListener, 2);
                ShortcutEdgeViewRight.this.recyclerView.setAdapter(ShortcutEdgeViewRight.this.adapter);
                du.a(ShortcutEdgeViewRight.this.recyclerView);
            }
        };
        // The pool executor lets this load run in parallel with other AsyncTasks;
        // onShortcutsLoaded is then reached on the main thread.
        loadShortcutsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        this.i.setOnClickListener(this);
        h.setOnClickListener(this);
        container.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Both sellected_app and info_contain only pass actionRemoveEdgeView to ctp.d, while
        // btn_edit also opens LinkEdgeActivity with LINK_TYPE 2. Other ids fall through unhandled.
        switch (view.getId()) {
            case R.id.sellected_app:
                ctp.d(Constants.actionRemoveEdgeView, this.context);
                break;
            case R.id.btn_edit:
                ctp.d(Constants.actionRemoveEdgeView, this.context);
                try {
                    Intent editActivity = new Intent(this.context, LinkEdgeActivity.class);
                    editActivity.putExtra("LINK_TYPE", 2);
                    editActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    this.context.startActivity(editActivity);
                }catch (ActivityNotFoundException e){

                }
                break;
            case R.id.info_contain:
                ctp.d(Constants.actionRemoveEdgeView, this.context);
                break;
        }
    }

    /**
     * Reacts to four actions: configuration change and actionUpdateOneLineLink2 rebuild the layout
     * manager, actionUpdateLinkEdgeView2 reloads items, and actionUnregisterAllCustomView
     * unregisters this receiver.
     */
    BroadcastReceiver shortcutReceiver = new BroadcastReceiver() {
        @SuppressLint("StaticFieldLeak")
        @Override
        public void onReceive(Context context, Intent intent) {
            // Both null checks guard the equals chain below from a null intent or action.
            if (intent != null) {
                String action = intent.getAction();
                if (action != null) {
                    if(action.equals(Constants.configurationChangedAction)) {
                        try {
                            // The runnable is queued on the looper of the thread running onReceive
                            // and runs after this call returns, so the column choice is made in a
                            // later main-thread message.
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    if(ctk.a(preferences, Constants.linkEdgeOneLine2, 0) == 0) {
                                        if(getResources().getConfiguration().orientation== Configuration.ORIENTATION_LANDSCAPE) {
                                            layoutManager = new GridLayoutManager(ShortcutEdgeViewRight.this.context, 3, GridLayoutManager.VERTICAL, false);
                                        } else {
                                            layoutManager = new GridLayoutManager(ShortcutEdgeViewRight.this.context, 2, GridLayoutManager.VERTICAL, false);
                                        }
                                    } else {
                                        layoutManager = new GridLayoutManager(ShortcutEdgeViewRight.this.context, 1, GridLayoutManager.VERTICAL, false);
                                    }

                                    // Swapping in a new layout manager re-lays the existing items
                                    // with the new span count without reloading them.
                                    recyclerView.setLayoutManager(layoutManager);
                                }
                            });
                        } catch (Exception ignored) {
                        }
                    } else if(action.equals(Constants.actionUpdateLinkEdgeView2)) {
                        // This reuses the adapter made by the constructor's load and replaces its
                        // items. If that load has not finished yet, the adapter is created here.
                        new LoadShortcutsTask(ShortcutEdgeViewRight.this.context) {
                            @Override
                            protected void onShortcutsLoaded(ArrayList<ShortcutItem> shortcutItems) {
                                super.onShortcutsLoaded(shortcutItems);
                                shortcuts = shortcutItems;
                                if (adapter == null) {
                                    adapter = new EdgeAppsAdapter2(shortcuts, ShortcutEdgeViewRight.this.context, clickListener, 2);
                                    recyclerView.setAdapter(adapter);
                                    du.a(recyclerView);
                                } else {
                                    adapter.updateApps(shortcuts);
                                }
                            }
                        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }  else if(action.equals(Constants.actionUnregisterAllCustomView)) {
                        try {
                            // IllegalArgumentException means the receiver was already
                            // unregistered, so repeated broadcasts are harmless. Once
                            // unregistered, this view receives no more updates.
                            ShortcutEdgeViewRight.this.context.unregisterReceiver(shortcutReceiver);
                        } catch (IllegalArgumentException ignored) {

                        }
                    } else if (action.equals(Constants.actionUpdateOneLineLink2)) {
                        // Applies the constructor's column rule at once, without the Handler post
                        // used for configuration changes.
                        if(ctk.a(preferences, Constants.linkEdgeOneLine2, 0) == 0) {
                            if(getResources().getConfiguration().orientation== Configuration.ORIENTATION_LANDSCAPE) {
                                layoutManager = new GridLayoutManager(ShortcutEdgeViewRight.this.context, 3, GridLayoutManager.VERTICAL, false);
                            } else {
                                layoutManager = new GridLayoutManager(ShortcutEdgeViewRight.this.context, 2, GridLayoutManager.VERTICAL, false);
                            }
                        } else {
                            layoutManager = new GridLayoutManager(ShortcutEdgeViewRight.this.context, 1, GridLayoutManager.VERTICAL, false);
                        }

                        recyclerView.setLayoutManager(layoutManager);
                    }
                }
            }
        }
    };

    /**
     * Only the superclass runs here; the receiver is removed only by the unregister action.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Uses raw types: doInBackground returns Object, and onPostExecute casts it back before
     * calling the onShortcutsLoaded hook on the main thread.
     */
    @SuppressLint("StaticFieldLeak")
    class LoadShortcutsTask extends AsyncTask {
        private Context context;

        private LoadShortcutsTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * The list starts empty, so when ctp.l throws, the exception goes to ckm.a and an empty
         * list is returned instead of null.
         */
        private ArrayList<ShortcutItem> loadShortcuts() {
            ArrayList<ShortcutItem> items = new ArrayList<ShortcutItem>();
            try{
                items = ctp.l(ShortcutEdgeViewRight.this.preferences);

            } catch(Exception e){
                ckm.a(e);
            }
            return items;
        }

        /**
         * Overrides call this through super; it reaches AsyncTask's own onPostExecute rather than
         * the override below, so there is no loop between the two.
         */
        protected void onShortcutsLoaded(ArrayList<ShortcutItem> shortcutItems) {
            super.onPostExecute(shortcutItems);
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            return loadShortcuts();
        }

        @Override
        protected void onPostExecute(Object object) {
            // The cast works because doInBackground returns only the ArrayList from loadShortcuts.
            onShortcutsLoaded((ArrayList<ShortcutItem>) object);
        }
    }
}
