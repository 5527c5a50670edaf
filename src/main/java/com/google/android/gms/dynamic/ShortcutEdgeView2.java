/*
 * Builds a ConstraintLayout panel from the shortcut_edge_view layout that lists ShortcutInfo items
 * in a grid and launches whichever one is tapped. Setup runs in the constructor: it creates a
 * BroadcastReceiver and an item listener, registers the receiver, inflates the layout, chooses the
 * column count and starts a LoadShortcutsTask. That task's main-thread callback creates the
 * EdgeAppsAdapter4 and reveals the edit button. Afterwards broadcasts reload the items into that
 * adapter, swap in a new GridLayoutManager, or unregister the receiver. Columns follow
 * keyOneLineShortcuts2: one when it is 1, otherwise three in landscape and two in portrait.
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
 * Acts as the click listener for the edit button, the info_contain area and selectedApp.
 */
public final class ShortcutEdgeView2 extends ConstraintLayout implements View.OnClickListener {
    /**
     * Null until the first load finishes; every later reload feeds this same instance.
     */
    EdgeAppsAdapter4 adapter;
    public TextView editButton;
    /**
     * Replaced as a whole by each load's result.
     */
    ArrayList<ShortcutInfo> items;
    EdgeAppsAdapter4.OnEdgeAppClickListener itemListener;
    private GridLayoutManager layoutManager;
    Context context;
    RecyclerView recyclerView;
    /**
     * Comes from ctp.b(context); read for keyOneLineShortcuts2 and handed to ctp.e on the loader
     * thread.
     */
    private PrefStore settings;
    public ConstraintLayout selectedApp;

    public ShortcutEdgeView2(Context context) {
        super(context);
        // Assigned before context and settings exist, which works because onReceive only reads
        // them after registration, and registration follows their assignment.
        this.receiver = new BroadcastReceiver() {
            @SuppressLint("StaticFieldLeak")
            @Override
            public final void onReceive(Context context, Intent intent) {
                if (intent != null) {
                    String str = intent.getAction();
                    // A null action is skipped, so none of the equals calls below can throw on it.
                    if (str != null) {
                        if (str.equals(ctj.configurationChangedAction)) {
                            try {
                                // The relayout is posted to a Handler on the current thread's
                                // Looper instead of running inside onReceive; any exception from
                                // creating or posting it is swallowed.
                                new Handler().post(new Runnable() {
                                    @Override
                                    public final void run() {
                                        // Example: with no stored value, ctk.a is given default 0,
                                        // so a portrait screen gets 2 spans and landscape 3; a
                                        // stored 1 yields 1 span either way.
                                        int layoutType = ctk.a(ShortcutEdgeView2.this.settings, ctj.keyOneLineShortcuts2, 0);
                                        if (!(layoutType == 1)) {
                                            if (ShortcutEdgeView2.this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                                ShortcutEdgeView2.this.layoutManager = new GridLayoutManager(ShortcutEdgeView2.this.context,3,LinearLayout.VERTICAL, false);
                                            } else {
                                                ShortcutEdgeView2.this.layoutManager = new GridLayoutManager(ShortcutEdgeView2.this.context,2,LinearLayout.VERTICAL, false);
                                            }
                                        } else {
                                            ShortcutEdgeView2.this.layoutManager = new GridLayoutManager(ShortcutEdgeView2.this.context, 1,LinearLayout.VERTICAL, false);
                                        }
                                        // Setting a new manager makes the RecyclerView lay out its
                                        // items again with the new span count.
                                        ShortcutEdgeView2.this.recyclerView.setLayoutManager(ShortcutEdgeView2.this.layoutManager);
                                    }
                                });
                            } catch (Exception e) {
                            }
                        } else if (str.equals(ctj.actionUpdateShortcutEdgeView2)) {
                            // Reloads the slots off the main thread and pushes them into the
                            // existing adapter. Before the initial load has created the adapter,
                            // only items is updated.
                            new LoadShortcutsTask(ShortcutEdgeView2.this, (byte) 0) {
                                @Override
                                protected final void onAppsLoaded(ArrayList<ShortcutInfo> arrayList) {
                                    super.onAppsLoaded(arrayList);
                                    ShortcutEdgeView2.this.items = arrayList;
                                    if (ShortcutEdgeView2.this.adapter != null) {
                                        ShortcutEdgeView2.this.adapter.updateItems(ShortcutEdgeView2.this.items);
                                    }
                                }
                            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                        } else if (str.equals(ctj.actionUnregisterAllCustomView)) {
                            // unregisterReceiver throws IllegalArgumentException when the receiver
                            // is already gone, so a second unregister broadcast is ignored.
                            ShortcutEdgeView2 shortcutEdgeView2 = ShortcutEdgeView2.this;
                            try {
                                shortcutEdgeView2.context.unregisterReceiver(shortcutEdgeView2.receiver);
                            } catch (IllegalArgumentException ex) {
                            }
                        } else if (str.equals(ctj.actionUpdateOneLineShortcuts2)) {
                            // Same column rule as the configuration branch, applied immediately
                            // instead of posted.
                            int layoutType = ctk.a(ShortcutEdgeView2.this.settings, ctj.keyOneLineShortcuts2, 0);
                            if (!(layoutType == 1)) {
                                if (ShortcutEdgeView2.this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                    ShortcutEdgeView2.this.layoutManager = new GridLayoutManager(ShortcutEdgeView2.this.context,3,LinearLayout.VERTICAL, false);
                                } else {
                                    ShortcutEdgeView2.this.layoutManager = new GridLayoutManager(ShortcutEdgeView2.this.context,2,LinearLayout.VERTICAL, false);
                                }
                            } else {
                                ShortcutEdgeView2.this.layoutManager = new GridLayoutManager(ShortcutEdgeView2.this.context, 1,LinearLayout.VERTICAL, false);
                            }
                            ShortcutEdgeView2.this.recyclerView.setLayoutManager(ShortcutEdgeView2.this.layoutManager);
                        }
                    }
                }
            }
        };
        // Must be assigned before the initial load's callback builds the adapter, which takes this
        // listener; the constructor sets it first.
        this.itemListener = new EdgeAppsAdapter4.OnEdgeAppClickListener() {
            @Override
            public final void onAppClick(ShortcutInfo shortcutItem) {
                ShortcutEdgeView2 outerClass = ShortcutEdgeView2.this;
                // ctp.d is called with actionRemoveEdgeView before the launch, so it happens
                // whether or not the launch succeeds.
                ctp.d(ctj.actionRemoveEdgeView, outerClass.context);
                try {
                    // A non-empty label launches the item's stored Intent; an empty label opens
                    // ShortcutEdgeActivity with SHORTCUT_TYPE 2. A null label throws and goes to
                    // the catch.
                    if (!shortcutItem.label.equals("")) {
                        Intent shortcutIntent = shortcutItem.intent;
                        // The flags are written onto the item's own Intent object.
                        // FLAG_ACTIVITY_NEW_TASK is required for startActivity from a non-Activity
                        // Context.
                        shortcutIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        outerClass.context.startActivity(shortcutIntent);
                    } else {
                        Intent shortcutIntent = new Intent(outerClass.context, ShortcutEdgeActivity.class);
                        shortcutIntent.putExtra("SHORTCUT_TYPE", 2);
                        shortcutIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        outerClass.context.startActivity(shortcutIntent);
                    }
                } catch (Exception ex) {
                    try {
                        // Only a failed CALL intent gets a second attempt: if checkSelfPermission
                        // for CALL_PHONE is not 0 (PERMISSION_GRANTED), the permission dialog
                        // activity opens with extraDialogType 5. Other failures, and errors during
                        // this check, are dropped.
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
        // context and settings are assigned only here, after the receiver and listener are built.
        this.context = context;
        this.settings = ctp.b(context);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ctj.configurationChangedAction);
        filter.addAction(ctj.actionUpdateShortcutEdgeView2);
        filter.addAction(ctj.actionUnregisterAllCustomView);
        filter.addAction(ctj.actionUpdateOneLineShortcuts2);
        // Registered on the supplied Context, so it outlives detachment from a window; in this
        // class only the actionUnregisterAllCustomView broadcast unregisters it.
        this.context.registerReceiver(this.receiver, filter);
        LayoutInflater.from(context).inflate(R.layout.shortcut_edge_view, this, true);
        this.recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        this.editButton = (TextView) findViewById(R.id.btn_edit);
        View outsideClickView = findViewById(R.id.info_contain);
        this.selectedApp = (ConstraintLayout) findViewById(R.id.sellected_app);
        // Initial column count, chosen by the same rule as the receiver branches.
        int layoutType = ctk.a(this.settings, ctj.keyOneLineShortcuts2, 0);
        if (!(layoutType == 1)) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                this.layoutManager = new GridLayoutManager(context,3,LinearLayout.VERTICAL, false);
            } else {
                this.layoutManager = new GridLayoutManager(context,2,LinearLayout.VERTICAL, false);
            }
        } else {
            this.layoutManager = new GridLayoutManager(context, 1,LinearLayout.VERTICAL, false);
        }
        this.recyclerView.setLayoutManager(this.layoutManager);
        // Empty placeholder until the background load delivers.
        this.items = new ArrayList();
        // Uses the thread-pool executor so the load does not wait behind other AsyncTasks on the
        // default serial executor.
        new LoadShortcutsTask(this, (byte) 0) {
            @Override
            protected final void onAppsLoaded(ArrayList<ShortcutInfo> arrayList) {
                super.onAppsLoaded(arrayList);
                ShortcutEdgeView2.this.items = arrayList;
                // Only place the adapter is created; subsequent reloads call updateItems on it
                // instead of replacing it.
                ShortcutEdgeView2.this.adapter = new EdgeAppsAdapter4(ShortcutEdgeView2.this.items, context, ShortcutEdgeView2.this.itemListener, 2);
                ShortcutEdgeView2.this.recyclerView.setAdapter(ShortcutEdgeView2.this.adapter);
                // The edit button becomes visible only once the first list is in place.
                ShortcutEdgeView2.this.editButton.setVisibility(VISIBLE);
                // du.a gets the RecyclerView only after the adapter is attached.
                du.a(ShortcutEdgeView2.this.recyclerView);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        this.editButton.setOnClickListener(this);
        outsideClickView.setOnClickListener(this);
        this.selectedApp.setOnClickListener(this);
    }

    /**
     * For btn_edit, ctp.d runs before the launch, and the break keeps a failed launch from falling
     * into the next case. info_contain only calls ctp.d, and a click on selectedApp matches no
     * case.
     */
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_edit:
                ctp.d(ctj.actionRemoveEdgeView, this.context);
                try {
                    Intent shortcutIntent = new Intent(this.context, ShortcutEdgeActivity.class);
                    shortcutIntent.putExtra("SHORTCUT_TYPE", 2);
                    shortcutIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    this.context.startActivity(shortcutIntent);
                } catch (ActivityNotFoundException ex) {
                }
                break;
            case R.id.info_contain:
                ctp.d(ctj.actionRemoveEdgeView, this.context);
        }
    }

    /**
     * Only calls super; the receiver stays registered after detach.
     */
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    BroadcastReceiver receiver;

    /**
     * Non-static inner class: doInBackground reads the outer settings field directly, while
     * ownerRef holds the view weakly to get its Context. Callers subclass it anonymously and
     * override onAppsLoaded, which runs on the main thread through onPostExecute.
     */
    @SuppressLint("StaticFieldLeak")
    class LoadShortcutsTask extends AsyncTask {
        private WeakReference<ShortcutEdgeView2> ownerRef;

        private LoadShortcutsTask(ShortcutEdgeView2 dragView2) {
            this.ownerRef = new WeakReference<>(dragView2);
        }

        /**
         * The byte parameter is unused; it only exposes a package-visible constructor that
         * delegates to the private one.
         */
        LoadShortcutsTask(ShortcutEdgeView2 dragView2, byte b) {
            this(dragView2);
        }

        /**
         * Base hook that just forwards to AsyncTask's onPostExecute; overrides call it first and
         * then apply the list.
         */
        protected void onAppsLoaded(ArrayList<ShortcutInfo> arrayList) {
            super.onPostExecute(arrayList);
        }

        /**
         * If ctp.e throws, including when get() returns null because the view was collected, the
         * exception goes to ckm.a and the empty list created here is returned instead.
         */
        protected Object doInBackground(Object[] objArr) {
            ArrayList<ShortcutInfo> arrayList = new ArrayList();
            try {
                arrayList = ctp.e(ownerRef.get().getContext(), ShortcutEdgeView2.this.settings);
            } catch (Exception ex) {
                ckm.a(ex);
            }
            return arrayList;
        }

        /**
         * Called on the main thread, so onAppsLoaded may update views; the Object result is cast
         * back to the list type.
         */
        protected void onPostExecute(Object arrayList) {
            onAppsLoaded((ArrayList<ShortcutInfo>) arrayList);
        }

        protected void onPreExecute() {
            super.onPreExecute();
        }
    }
}
