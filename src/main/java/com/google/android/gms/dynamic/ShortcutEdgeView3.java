/*
 * Shows a right-side edge panel with a grid of soft-key shortcuts and turns a tap into a device
 * action. The constructor registers a receiver for three broadcasts, inflates the panel layout,
 * chooses one or two grid columns by orientation, and starts a background LoadShortcutsTask. The
 * main-thread callback of that task creates the EdgeShortcutAdapter and reveals the edit button.
 * Afterwards the receiver reloads items into that adapter, swaps the layout manager on
 * configuration changes, or unregisters itself.
 */
package com.google.android.gms.dynamic;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tools.vietbm.peopledge.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import selsalor.edgeview.softkeyedge.activity.SoftKeyActivity;

public final class ShortcutEdgeView3 extends ConstraintLayout implements View.OnClickListener {
    Context context;
    public ConstraintLayout selectedAppLayout;
    public TextView editButton;
    private GridLayoutManager layoutManager;
    /**
     * Never edited in place: each completed load assigns a new list. It is empty, not null, before
     * the first load.
     */
    ArrayList<SoftKeyButton> items;
    RecyclerView recyclerView;
    /**
     * Stays null until the initial load finishes; the update path tests for this.
     */
    EdgeShortcutAdapter adapter;
    EdgeShortcutAdapter.OnShortcutClickListener listener;
    /**
     * Read from a worker thread by loadItems, so it must be set before the first task starts.
     */
    private PrefStore store;

    public ShortcutEdgeView3(Context context) {
        super(context);
        this.context = context;
        store = ctp.b(context);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(EdgeConstants.configurationChangedAction);
        intentFilter.addAction(EdgeConstants.actionUpdateSoftkeyEdgeView);
        intentFilter.addAction(EdgeConstants.actionUnregisterAllCustomView);
        // The receiver field is non-null at this point, since field initializers run before the
        // constructor body that follows super().
        this.context.registerReceiver(this.receiver, intentFilter);
        LayoutInflater.from(context).inflate(R.layout.shortcut_edge_view, this, true);
        this.recyclerView = findViewById(R.id.recyclerView);
        this.editButton = findViewById(R.id.btn_edit);
        View infoContainer = findViewById(R.id.info_contain);
        this.selectedAppLayout = findViewById(R.id.sellected_app);
        // A value of 2 means landscape, which gives two columns; every other orientation gets a
        // single column. The 1 passed next selects vertical scrolling.
        if (getResources().getConfiguration().orientation == 2) {
            this.layoutManager = new GridLayoutManager(context, 2, 1, false);
        } else {
            this.layoutManager = new GridLayoutManager(context, 1, 1, false);
        }
        this.recyclerView.setLayoutManager(this.layoutManager);
        items = new ArrayList<>();
        listener = new EdgeShortcutAdapter.OnShortcutClickListener() {
            @Override
            public void onShortcutClick(SoftKeyButton model) {
                // Hiding happens first on every tap, even when the key is null or no case matches.
                ctp.d(EdgeConstants.actionHideEdgeImmediately, ShortcutEdgeView3.this.context);
                try {
                    if (model.key != null) {
                        // the key goes to the branch that does its job (DeviceActions.toolCase)
                        switch (DeviceActions.toolCase(model.key)) {
                            case -1678476202:
                                DeviceActions.openNotifications(ShortcutEdgeView3.this.context);
                                break;
                            case -445727478:
                                DeviceActions.toggleRecentApps(ShortcutEdgeView3.this.context);
                                break;
                            case 222519126:
                                DeviceActions.performBack(getContext());
                                break;
                            case 222711630:
                                DeviceActions.goHome(ShortcutEdgeView3.this.context);
                                break;
                            case 222830490:
                                DeviceActions.lockScreen(ShortcutEdgeView3.this.context);
                                break;
                            // Values outside the listed cases fall through silently; only the hide
                            // above has taken effect.
                            default:
                                break;
                        }
                    }
                } catch (Exception e) {
                    try {
                        Intent START_SOFT_KEY = new Intent(ShortcutEdgeView3.this.context, SoftKeyActivity.class);
                        START_SOFT_KEY.setFlags(872415232);
                        ShortcutEdgeView3.this.context.startActivity(START_SOFT_KEY);
                    } catch (Throwable ignored) {

                    }
                }
            }
        };
        // Started on the parallel pool, so an update-triggered reload may overlap it; the last
        // task to reach onItemsLoaded decides items.
        new LoadShortcutsTask(this) {
            @Override
            protected void onItemsLoaded(ArrayList<SoftKeyButton> loaded) {
                super.onItemsLoaded(loaded);
                ShortcutEdgeView3.this.items = loaded;
                // This is the only place the adapter is made. Earlier update broadcasts just
                // replace the items field.
                adapter = new EdgeShortcutAdapter(ShortcutEdgeView3.this.items, context, listener);
                recyclerView.setAdapter(adapter);
                // The edit button is kept hidden until there is a loaded list.
                editButton.setVisibility(View.VISIBLE);
                du.a(recyclerView);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        this.editButton.setOnClickListener(this);
        infoContainer.setOnClickListener(this);
        // Clicks on these three views all go to onClick below.
        selectedAppLayout.setOnClickListener(this);
    }

    /**
     * Built by a field initializer, ahead of its registration in the constructor. With no handler
     * given, onReceive runs on the main thread.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        @SuppressLint("StaticFieldLeak")
        public final void onReceive(Context context, Intent intent) {
            // A null intent, a null action or any other action is a no-op.
            if (intent != null) {
                String action = intent.getAction();
                if (action != null) {
                    if (action.equals(EdgeConstants.actionUpdateSoftkeyEdgeView)) {
                        // Fetches a fresh list off the main thread. If an adapter exists it
                        // receives the list; if not, only the field is updated.
                        new LoadShortcutsTask(ShortcutEdgeView3.this){
                            @Override
                            protected void onItemsLoaded(ArrayList<SoftKeyButton> items) {
                                super.onItemsLoaded(items);
                                ShortcutEdgeView3.this.items = items;
                                if (adapter != null) {
                                    adapter.updateItems(ShortcutEdgeView3.this.items);
                                }
                            }
                        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                    } else if (action.equals(EdgeConstants.actionUnregisterAllCustomView)) {
                        try {
                            // Context throws IllegalArgumentException when the receiver is not
                            // registered; that case is silently dropped.
                            ShortcutEdgeView3.this.context.unregisterReceiver(this);
                        } catch (IllegalArgumentException ignored) {

                        }
                    } else if (action.equals(EdgeConstants.configurationChangedAction)) {
                        try {
                            // The new Handler uses the main looper of this onReceive call,
                            // deferring the grid rebuild to a later message.
                            new Handler().post(new Runnable() {
                                @Override
                                public final void run() {
                                    if (ShortcutEdgeView3.this.getResources().getConfiguration().orientation == 2) {
                                        // Repeats the constructor's choice: landscape gives two
                                        // columns, anything else one. A fresh manager is set each
                                        // time.
                                        ShortcutEdgeView3.this.layoutManager = new GridLayoutManager(ShortcutEdgeView3.this.context, 2, 1, false);
                                    } else {
                                        ShortcutEdgeView3.this.layoutManager = new GridLayoutManager(ShortcutEdgeView3.this.context, 1, 1, false);
                                    }
                                    ShortcutEdgeView3.this.recyclerView.setLayoutManager(ShortcutEdgeView3.this.layoutManager);
                                }
                            });
                        } catch (Exception ignored) {

                        }
                    }
                }
            }
        }
    };

    @Override
    public final void onClick(View v) {
        // Unknown ids reach default and nothing happens.
        switch (v.getId()) {
            case R.id.btn_edit:
                // The edge view goes away before SoftKeyActivity opens. If the launch throws, the
                // error is swallowed and the edge stays removed.
                ctp.d(EdgeConstants.actionRemoveEdgeView, this.context);
                try {
                    Intent START_SOFT_KEY = new Intent(context, SoftKeyActivity.class);
                    START_SOFT_KEY.setFlags(872415232);
                    context.startActivity(START_SOFT_KEY);
                } catch (Throwable ignored) {

                }
                return;
            case R.id.info_contain:
                // For the info area the only effect is removing the edge view.
                ctp.d(EdgeConstants.actionRemoveEdgeView, this.context);
                return;
            default:
        }
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @SuppressLint("StaticFieldLeak")
    class LoadShortcutsTask extends AsyncTask {
        /**
         * Read in loadItems to reach the view's context.
         */
        WeakReference<ShortcutEdgeView3> outerRef;

        private LoadShortcutsTask(ShortcutEdgeView3 outer) {
            outerRef = new WeakReference<>(outer);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        private ArrayList<SoftKeyButton> loadItems() {
            ArrayList<SoftKeyButton> keyButtons = new ArrayList<>();
            try {
                // A cleared reference makes get() null. The resulting NullPointerException and any
                // store failure are caught, and the task returns the empty list created above.
                keyButtons = ctp.i(outerRef.get().getContext(), store);
            } catch (Exception e) {
                ckm.a(e);
            }
            return keyButtons;
        }

        protected void onItemsLoaded(ArrayList<SoftKeyButton> items) {
            // Only forwards to AsyncTask.onPostExecute; overriding subclasses call this first.
            super.onPostExecute(items);
        }

        @Override
        protected Object doInBackground(Object[] values) {
            return loadItems();
        }

        @Override
        /*
         * call on main thread
         *
         * */
        protected void onPostExecute(Object o) {
            // Safe to cast because doInBackground hands back the list built by loadItems.
            onItemsLoaded((ArrayList<SoftKeyButton>) o);
        }

    }
}
