/*
 * Builds a ConstraintLayout panel from the shortcut_edge_view_left layout that shows ShortcutInfo
 * items in a grid and launches the one tapped. The constructor creates a BroadcastReceiver and an
 * item listener, registers the receiver, inflates the layout and picks the grid's column count. It
 * then starts a LoadShortcutsTask whose main-thread callback builds the EdgeAppsAdapter4 and shows
 * the edit button. Later broadcasts reload the list into that same adapter, rebuild the
 * GridLayoutManager, or unregister the receiver. The column rule, repeated three times, gives one
 * column when keyOneLineShortcuts1 is 1, otherwise three in landscape and two in portrait.
 */
package com.google.android.gms.dynamic;

import android.support.v4.app.ActivityCompat;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tools.vietbm.peopledge.R;
import com.tools.vietbm.peopledge.activity.DialogActivityRequestPermission;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import selsalor.edgeview.shortcutedge.activity.ShortcutEdgeActivity;

/**
 * The view is its own click listener for the edit button, the info_contain area and selectedApp,
 * all routed through onClick.
 */
public final class LeftShortcutEdgeView extends ConstraintLayout implements View.OnClickListener {
    /**
     * Stays null until the first load completes; reloads reuse it, which is why the update path
     * checks for null.
     */
    EdgeAppsAdapter4 adapter;
    public TextView editButton;
    /**
     * Each load replaces the whole list rather than merging into it.
     */
    ArrayList<ShortcutInfo> items;
    EdgeAppsAdapter4.OnEdgeAppClickListener itemListener;
    Context context;
    /**
     * Set from ctp.b(context) in the constructor, read for the column setting, and passed to the
     * loader's doInBackground.
     */
    private PrefStore settings;
    private GridLayoutManager layoutManager;
    RecyclerView recyclerView;
    public ConstraintLayout selectedApp;

    public LeftShortcutEdgeView(Context context) {
        super(context);
        // The receiver is created before context and settings are assigned, but it only reads them
        // inside onReceive, and it is registered only after both are set.
        this.receiver = new BroadcastReceiver() {
            @SuppressLint("StaticFieldLeak")
            @Override
            public final void onReceive(Context context, Intent intent) {
                if (intent != null){
                String action = intent.getAction();
                // Four actions are handled; any other action does nothing.
                if (action.equals(ctj.configurationChangedAction)) {
                    try {
                        // The relayout is posted to a Handler on the receiving thread's Looper
                        // rather than run inside onReceive; the surrounding catch swallows any
                        // failure from creating or posting it.
                        new Handler().post(new Runnable() {
                            @Override
                            public final void run() {
                                // Example: with nothing stored, ctk.a is given default 0, so
                                // portrait gets 2 spans and landscape 3; a stored 1 gives a single
                                // column in either orientation.
                                int layoutType = ctk.a(LeftShortcutEdgeView.this.settings, ctj.keyOneLineShortcuts1, 0);
                                if (!(layoutType == 1)) {
                                    if (LeftShortcutEdgeView.this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                        LeftShortcutEdgeView.this.layoutManager = new GridLayoutManager(LeftShortcutEdgeView.this.context,3,LinearLayout.VERTICAL, false);
                                    } else {
                                        LeftShortcutEdgeView.this.layoutManager = new GridLayoutManager(LeftShortcutEdgeView.this.context, 2,LinearLayout.VERTICAL,false);
                                    }
                                } else {
                                    LeftShortcutEdgeView.this.layoutManager = new GridLayoutManager(LeftShortcutEdgeView.this.context, 1,LinearLayout.VERTICAL, false);
                                }
                                // A new GridLayoutManager replaces the old one, so the
                                // RecyclerView lays out its children again with the new span
                                // count.
                                LeftShortcutEdgeView.this.recyclerView.setLayoutManager(LeftShortcutEdgeView.this.layoutManager);
                            }
                        });
                    } catch (Exception e) {
                    }
                } else if (action.equals(ctj.actionUpdateShortcutEdgeView)) {
                    // The refreshed list goes into the adapter made by the initial load, if that
                    // load has completed.
                    new LoadShortcutsTask(LeftShortcutEdgeView.this, (byte) 0) {
                        @Override
                        protected final void onAppsLoaded(ArrayList<ShortcutInfo> arrayList) {
                            super.onAppsLoaded(arrayList);
                            LeftShortcutEdgeView.this.items = arrayList;
                            if (LeftShortcutEdgeView.this.adapter != null) {
                                LeftShortcutEdgeView.this.adapter.updateItems(LeftShortcutEdgeView.this.items);
                            }
                        }
                    }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                } else if (action.equals(ctj.actionUnregisterAllCustomView)) {
                    // unregisterReceiver throws IllegalArgumentException for a receiver that is no
                    // longer registered, so a repeated unregister broadcast is ignored instead of
                    // crashing.
                    LeftShortcutEdgeView shortcutEdgeLeftView = LeftShortcutEdgeView.this;
                    try {
                        shortcutEdgeLeftView.context.unregisterReceiver(shortcutEdgeLeftView.receiver);
                    } catch (IllegalArgumentException ex) {
                    }
                } else if (action.equals(ctj.actionUpdateOneLineShortcuts1)) {
                    // Same column rule as the configuration branch, but applied at once rather
                    // than posted.
                    int layoutType = ctk.a(LeftShortcutEdgeView.this.settings, ctj.keyOneLineShortcuts1, 0);
                    if (!(layoutType == 1)) {
                        if (LeftShortcutEdgeView.this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            LeftShortcutEdgeView.this.layoutManager = new GridLayoutManager(LeftShortcutEdgeView.this.context,3,LinearLayout.VERTICAL, false);
                        } else {
                            LeftShortcutEdgeView.this.layoutManager = new GridLayoutManager(LeftShortcutEdgeView.this.context, 2,LinearLayout.VERTICAL, false);
                        }
                    } else {
                        LeftShortcutEdgeView.this.layoutManager = new GridLayoutManager(LeftShortcutEdgeView.this.context, 1,LinearLayout.VERTICAL, false);
                    }
                    LeftShortcutEdgeView.this.recyclerView.setLayoutManager(LeftShortcutEdgeView.this.layoutManager);
                }
                }
            }
        };
        // The adapter built after the first load takes this listener, so it must be assigned
        // before that task's callback runs; the constructor sets it before starting the task.
        this.itemListener = new EdgeAppsAdapter4.OnEdgeAppClickListener() {
            @Override
            public final void onAppClick(ShortcutInfo shortcutItem) {
                LeftShortcutEdgeView outerClass = LeftShortcutEdgeView.this;
                // ctp.d receives actionRemoveEdgeView before any launch, so it runs even when the
                // launch below fails.
                ctp.d(ctj.actionRemoveEdgeView, outerClass.context);
                try {
                    // A non-empty label launches the item's own Intent; an empty label opens
                    // ShortcutEdgeActivity with SHORTCUT_TYPE 1 instead. A null label throws here
                    // and ends up in the catch.
                    if (!shortcutItem.label.equals("")) {
                        Intent shortcutIntent = shortcutItem.intent;
                        // setFlags overwrites the flags on the Intent object the item holds.
                        // NEW_TASK is required when startActivity is called from a non-Activity
                        // Context.
                        shortcutIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        outerClass.context.startActivity(shortcutIntent);
                    } else {
                        Intent shortcutIntent = new Intent(outerClass.context, ShortcutEdgeActivity.class);
                        shortcutIntent.putExtra("SHORTCUT_TYPE", 1);
                        shortcutIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        outerClass.context.startActivity(shortcutIntent);
                    }
                } catch (Exception ex) {
                    try {
                        // Recovery is tried only for CALL intents: if checkSelfPermission for
                        // CALL_PHONE does not return 0 (PERMISSION_GRANTED), the permission dialog
                        // activity is opened with extraDialogType 5. Any other failure, including
                        // a null item intent, is dropped.
                        if ("android.intent.action.CALL".equals(shortcutItem.intent.getAction())) {
                            if (ActivityCompat.checkSelfPermission(outerClass.context, "android.permission.CALL_PHONE") != 0) {
                                Intent shortcutIntent = new Intent(outerClass.context, DialogActivityRequestPermission.class);
                                Bundle bundle = new Bundle();
                                bundle.putInt(ctj.extraDialogType, 5);
                                shortcutIntent.putExtras(bundle);
                                shortcutIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                outerClass.context.startActivity(shortcutIntent);
                            }
                        }
                    } catch (Exception ex2) {
                    }
                }
            }
        };
        this.context = context;
        this.settings = ctp.b(context);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ctj.configurationChangedAction);
        filter.addAction(ctj.actionUpdateShortcutEdgeView);
        filter.addAction(ctj.actionUnregisterAllCustomView);
        filter.addAction(ctj.actionUpdateOneLineShortcuts1);
        // The receiver is registered on the supplied Context, not tied to the view's window, so
        // detaching does not remove it; in this class only the actionUnregisterAllCustomView
        // branch unregisters it.
        this.context.registerReceiver(this.receiver, filter);
        LayoutInflater.from(context).inflate(R.layout.shortcut_edge_view_left, this, true);
        this.recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        this.editButton = (TextView) findViewById(R.id.btn_edit);
        View outsideClickView = findViewById(R.id.info_contain);
        this.selectedApp = (ConstraintLayout) findViewById(R.id.sellected_app);
        // Initial column choice, using the same rule as the receiver branches.
        int layoutType = ctk.a(this.settings, ctj.keyOneLineShortcuts1, 0);
        if (!(layoutType == 1)) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                this.layoutManager = new GridLayoutManager(context,3,LinearLayout.VERTICAL, false);
            } else {
                this.layoutManager = new GridLayoutManager(context, 2,LinearLayout.VERTICAL, false);
            }
        } else {
            this.layoutManager = new GridLayoutManager(context, 1,LinearLayout.VERTICAL, false);
        }
        this.recyclerView.setLayoutManager(this.layoutManager);
        // Holds an empty list until the background load delivers its result.
        this.items = new ArrayList();
        // Runs on the thread-pool executor instead of AsyncTask's default serial one, so it does
        // not wait behind other queued AsyncTasks.
        new LoadShortcutsTask(this, (byte) 0) {
            @Override
            protected final void onAppsLoaded(ArrayList<ShortcutInfo> arrayList) {
                super.onAppsLoaded(arrayList);
                LeftShortcutEdgeView.this.items = arrayList;
                // This is the only place the adapter is created; later reloads go through
                // updateItems on it.
                LeftShortcutEdgeView.this.adapter = new EdgeAppsAdapter4(LeftShortcutEdgeView.this.items, context, LeftShortcutEdgeView.this.itemListener, 1);
                LeftShortcutEdgeView.this.recyclerView.setAdapter(LeftShortcutEdgeView.this.adapter);
                // The edit button is made visible only once the first list is attached.
                LeftShortcutEdgeView.this.editButton.setVisibility(VISIBLE);
                // du.a receives the RecyclerView only after its adapter has been set.
                du.a(LeftShortcutEdgeView.this.recyclerView);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        this.editButton.setOnClickListener(this);
        outsideClickView.setOnClickListener(this);
        this.selectedApp.setOnClickListener(this);
    }

    /**
     * A click on selectedApp matches neither case, so nothing happens for it.
     */
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_edit:
                // When the launch succeeds, ctp.d runs and the method returns. If startActivity
                // throws ActivityNotFoundException, the empty catch lets control fall into the
                // info_contain case, so ctp.d with actionRemoveEdgeView still runs once.
                try {
                    Intent shortcutIntent = new Intent(this.context, ShortcutEdgeActivity.class);
                    shortcutIntent.putExtra("SHORTCUT_TYPE",1);
                    shortcutIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    this.context.startActivity(shortcutIntent);
                    ctp.d(ctj.actionRemoveEdgeView, this.context);
                    return;
                } catch (ActivityNotFoundException ex) {
                }
            case R.id.info_contain:
                ctp.d(ctj.actionRemoveEdgeView, this.context);
        }
    }

    /**
     * Only delegates to super; the broadcast receiver is not unregistered here.
     */
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    BroadcastReceiver receiver;

    /**
     * Non-static inner class: doInBackground reads the outer settings directly, while ownerRef
     * holds the view only weakly to get its Context. Callers subclass it anonymously and override
     * onAppsLoaded, which onPostExecute calls on the main thread.
     */
    @SuppressLint("StaticFieldLeak")
    class LoadShortcutsTask extends AsyncTask {
        private WeakReference<LeftShortcutEdgeView> ownerRef;

        private LoadShortcutsTask(LeftShortcutEdgeView dragView) {
            this.ownerRef = new WeakReference<>(dragView);
        }

        /**
         * The byte argument is ignored; it only selects this package-visible constructor over the
         * private one.
         */
        LoadShortcutsTask(LeftShortcutEdgeView dragView1, byte b) {
            this(dragView1);
        }

        /**
         * The base hook only forwards to AsyncTask's own onPostExecute; overrides call it first
         * and then apply the list.
         */
        protected void onAppsLoaded(ArrayList<ShortcutInfo> arrayList) {
            super.onPostExecute(arrayList);
        }

        /**
         * Any exception, such as get() returning null after the view has been collected, is passed
         * to ckm.a, and the empty list made here is returned.
         */
        protected Object doInBackground(Object[] objArr) {
            ArrayList<ShortcutInfo> arrayList = new ArrayList();
            try {
                arrayList = ctp.d(ownerRef.get().getContext(), LeftShortcutEdgeView.this.settings);
            } catch (Exception ex) {
                ckm.a(ex);
            }
            return arrayList;
        }

        /**
         * Runs on the main thread, which is why onAppsLoaded may touch views; the raw Object
         * result is cast back to the list type.
         */
        protected void onPostExecute(Object arrayList) {
            onAppsLoaded((ArrayList<ShortcutInfo>) arrayList);
        }

        protected void onPreExecute() {
            super.onPreExecute();
        }
    }
}
