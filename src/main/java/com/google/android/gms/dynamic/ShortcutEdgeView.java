/*
 * Builds a panel of shortcut slots laid out in a grid, with an edit button. The constructor
 * registers a broadcast receiver, inflates shortcut_edge_view, sizes the grid and starts a
 * LoadAppsTask, whose result creates the EdgeAppsAdapter4. The receiver then rebuilds the grid on
 * configuration or one-line broadcasts, reloads the slots on an update broadcast and unregisters
 * itself on the unregister broadcast. Tapping a slot sends actionRemoveEdgeView via ctp.d and then
 * starts the slot's intent, or opens ShortcutEdgeActivity for an empty slot.
 */
package com.google.android.gms.dynamic;

import android.support.v4.app.ActivityCompat;
import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tools.vietbm.peopledge.R;
import com.tools.vietbm.peopledge.activity.DialogActivityRequestPermission;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import selsalor.edgeview.shortcutedge.activity.ShortcutEdgeActivity;

public final class ShortcutEdgeView extends ConstraintLayout implements View.OnClickListener {
    public ConstraintLayout selectedContainer;
    public TextView editButton;
    ArrayList<ShortcutInfo> items;
    EdgeAppsAdapter4.OnEdgeAppClickListener listener;
    EdgeAppsAdapter4 adapter;
    RecyclerView recyclerView;
    private GridLayoutManager layoutManager;
    private PrefStore prefs;
    Context context;
    /**
     * Registered in the constructor for four actions. Because it is registered without a Handler,
     * onReceive runs on the main thread, which the layout-manager changes and the Handler()
     * constructor rely on.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {

        @SuppressLint(value = {"StaticFieldLeak"})
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String actionName = intent.getAction();
            if (actionName == null) {
                return;
            }
            if (actionName.equals(Constants.configurationChangedAction)) {
                try {
                    // The rebuild is posted so that it runs after onReceive returns, and it reads
                    // the orientation at that point.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            // The span count is 1 when ctk.a for shortcutsEdgeOneLine1 returns 1.
                            // Otherwise it is 3 in landscape (orientation 2) and 2 in any other
                            // orientation. The same rule appears for the one-line broadcast and in
                            // the constructor, so changing one copy means changing the others.
                            boolean ignore1 = ctk.a(prefs, Constants.shortcutsEdgeOneLine1, 0) == 1;
                            if (!ignore1) {
                                int holeCount;
                                if (ShortcutEdgeView.this.getResources().getConfiguration().orientation == 2) {
                                    holeCount = 3;
                                } else {
                                    holeCount = 2;
                                }
                                layoutManager = new GridLayoutManager(ShortcutEdgeView.this.context, holeCount, RecyclerView.VERTICAL, false);
                            } else {
                                layoutManager = new GridLayoutManager(ShortcutEdgeView.this.context, 1, RecyclerView.VERTICAL, false);
                            }
                            recyclerView.setLayoutManager(layoutManager);
                        }
                    });
                } catch (Exception ignore) {
                }
                return;
            }

            if (actionName.equals(Constants.actionUpdateShortcutEdgeView)) {
                // Reloads the slots on the thread pool. onPostExecute runs on the main thread and
                // hands the list to the adapter once the constructor's first load has created it.
                new LoadAppsTask(ShortcutEdgeView.this) {
                    @Override
                    protected void onPostExecute(ArrayList<ShortcutInfo> data) {
                        super.onPostExecute(data);
                        items = data;
                        if (adapter != null) {
                            adapter.updateItems(items);
                        }
                    }
                }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                return;
            }

            if (actionName.equals(Constants.actionUnregisterAllCustomView)) {
                try {
                    // Unregistering a receiver that is not registered throws
                    // IllegalArgumentException, which is dropped here so a repeated broadcast does
                    // nothing.
                    ShortcutEdgeView.this.context.unregisterReceiver(ShortcutEdgeView.this.receiver);
                } catch (IllegalArgumentException e) {
                }
                return;
            }

            if (actionName.equals(Constants.actionUpdateOneLineShortcuts1)) {
                boolean ignore1 = ctk.a(prefs, Constants.shortcutsEdgeOneLine1, 0) == 1;
                if (!ignore1) {
                    int holeCount;
                    if (ShortcutEdgeView.this.getResources().getConfiguration().orientation == 2) {
                        holeCount = 3;
                    } else {
                        holeCount = 2;
                    }
                    layoutManager = new GridLayoutManager(ShortcutEdgeView.this.context, holeCount, RecyclerView.VERTICAL, false);
                } else {
                    layoutManager = new GridLayoutManager(ShortcutEdgeView.this.context, 1, RecyclerView.VERTICAL, false);
                }
                recyclerView.setLayoutManager(layoutManager);
            }
        }
    };

    public ShortcutEdgeView(Context context) {

        super(context);

        this.context = context;

        // prefs must be set before the span rule and LoadAppsTask read it.
        this.prefs = ctp.b(context);

        IntentFilter filter = new IntentFilter();
        filter.addAction(Constants.configurationChangedAction);

        filter.addAction(Constants.actionUpdateShortcutEdgeView);
        filter.addAction(Constants.actionUnregisterAllCustomView);
        filter.addAction(Constants.actionUpdateOneLineShortcuts1);
        this.context.registerReceiver(this.receiver, filter);

        LayoutInflater.from(context).inflate(R.layout.shortcut_edge_view, this, true);

        this.recyclerView = findViewById(R.id.recyclerView);
        this.editButton = findViewById(R.id.btn_edit);
        View infoContain = findViewById(R.id.info_contain);
        this.selectedContainer = findViewById(R.id.sellected_app);

        boolean ignore1 = ctk.a(this.prefs, Constants.shortcutsEdgeOneLine1, 0) == 1;
        if (!ignore1) {
            int holeCount;
            if (getResources().getConfiguration().orientation == 2) {
                holeCount = 3;
            } else {
                holeCount = 2;
            }
            this.layoutManager = new GridLayoutManager(context, holeCount, RecyclerView.VERTICAL, false);
        } else {
            this.layoutManager = new GridLayoutManager(context, 1, RecyclerView.VERTICAL, false);
        }
        this.recyclerView.setLayoutManager(this.layoutManager);

        // Empty until the first load finishes, which then replaces this list.
        this.items = new ArrayList<>();

        this.listener = new EdgeAppsAdapter4.OnEdgeAppClickListener() {
            @Override
            public void onAppClick(ShortcutInfo shortcutInfo) {

                // actionRemoveEdgeView is sent through ctp.d before any launch, so it goes out
                // even if the launch then fails.
                ctp.d(Constants.actionRemoveEdgeView, context);

                try {
                    // A slot with a label starts its stored intent. setFlags replaces that
                    // intent's flags in place with NEW_TASK and CLEAR_TOP, and NEW_TASK lets
                    // startActivity work from a non-Activity context.
                    if (!shortcutInfo.label.equals("")) {
                        Intent intent = shortcutInfo.intent;
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent);
                    } else {
                        // An empty slot opens ShortcutEdgeActivity with SHORTCUT_TYPE 1, the same
                        // request the edit button sends.
                        Intent intent = new Intent(context, ShortcutEdgeActivity.class);
                        intent.putExtra("SHORTCUT_TYPE", 1);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent);
                    }
                } catch (Exception e) {
                    // A call shortcut fails without the phone permission: ask for it.
                    try {
                        // Only a call intent without CALL_PHONE granted opens
                        // DialogActivityRequestPermission with diaID 5. Any other failure is
                        // dropped, as is any exception thrown here, such as from a null intent.
                        Intent intent = shortcutInfo.intent;

                        if (android.content.Intent.ACTION_CALL.equals(intent.getAction())) {
                            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {


                                Intent dialogIntent = new Intent(context, DialogActivityRequestPermission.class);

                                Bundle mBundle = new Bundle();
                                mBundle.putInt(Constants.diaID, 5);
                                dialogIntent.putExtras(mBundle);

                                dialogIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                        | Intent.FLAG_ACTIVITY_SINGLE_TOP
                                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                context.startActivity(dialogIntent);
                            }

                        }

                    } catch (Exception e1) {
                    }

                }

            }
        };


        // The adapter, the edit button and the du.a layout animation are applied only when the load
        // returns. Until then adapter is null and the edit button keeps its inflated visibility.
        new LoadAppsTask(this) {
            @Override
            protected void onPostExecute(ArrayList<ShortcutInfo> itemSlots) {
                super.onPostExecute(itemSlots);
                items = itemSlots;
                adapter = new EdgeAppsAdapter4(items, context, listener, 1);
                recyclerView.setAdapter(adapter);
                editButton.setVisibility(View.VISIBLE);
                du.a(recyclerView);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);

        this.editButton.setOnClickListener(this);
        infoContain.setOnClickListener(this);
        this.selectedContainer.setOnClickListener(this);
    }

    public void onClick(View view) {
        // btn_edit sends actionRemoveEdgeView and opens ShortcutEdgeActivity with SHORTCUT_TYPE 1,
        // dropping ActivityNotFoundException. info_contain only sends actionRemoveEdgeView.
        switch (view.getId()) {
            case R.id.btn_edit:
                ctp.d(Constants.actionRemoveEdgeView, context);
                try {
                    Intent intent = new Intent(context, ShortcutEdgeActivity.class);
                    intent.putExtra("SHORTCUT_TYPE", 1);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                }
                break;
            case R.id.info_contain:
                ctp.d(Constants.actionRemoveEdgeView, context);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Loads the slot list through ctp.d on a background thread. Callers override onPostExecute to
     * use the result on the main thread. The view is held through a WeakReference, while prefs is
     * read from the enclosing view.
     */
    @SuppressLint(value = {"StaticFieldLeak"})
    class LoadAppsTask extends AsyncTask<Void, Void, ArrayList<ShortcutInfo>> {
        private WeakReference<ShortcutEdgeView> viewRef;

        private ArrayList<ShortcutInfo> loadApps() {
            ArrayList<ShortcutInfo> list = new ArrayList<>();
            // If the view has been collected, get() returns null and the call throws. That
            // exception, like any other here, goes to ckm.a, and the catch path returns an empty
            // list rather than null.
            try {
                return ctp.d(this.viewRef.get().getContext(), prefs);
            } catch (Exception e) {
                ckm.a(e);
                return list;
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected void onPostExecute(ArrayList<ShortcutInfo> itemSlots) {
            super.onPostExecute(itemSlots);
        }

        protected ArrayList<ShortcutInfo> doInBackground(Void... voids) {
            return loadApps();
        }

        // Private, yet the anonymous subclasses in the enclosing view can call it because they
        // share its top-level class.
        private LoadAppsTask(ShortcutEdgeView view) {
            this.viewRef = new WeakReference<>(view);
        }
    }
}
