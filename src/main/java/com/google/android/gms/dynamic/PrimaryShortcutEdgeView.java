/*
 * Builds an edge panel that shows the first shortcut set as a vertical grid and keeps it in step
 * with broadcasts. The constructor registers receiver for four actions, inflates the layout and
 * picks the column count. It then starts a PrimaryAppListLoader, and when that load finishes it
 * creates the AppListAdapter4 and shows the edit button. Later broadcasts reload the list into
 * that same adapter, rebuild the grid after a configuration or one-line change, or unregister the
 * receiver. Taps on a shortcut, the edit button or the info area first pass actionRemoveEdgeView
 * to ctp.d; shortcut and edit taps then start an activity with new-task flags.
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
import android.content.res.Configuration;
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

import selsalor.edgeview.whatsappedge.activity.WhatsAppEdgeActivity;

public final class PrimaryShortcutEdgeView extends ConstraintLayout implements View.OnClickListener {

    public ConstraintLayout selectedAppLayout;
    public TextView editButton;
    /**
     * Holds the latest loaded list; each load replaces it as a whole rather than editing it in
     * place.
     */
    ArrayList<ShortcutInfo> items;
    Context context;
    /**
     * Each column-count change builds a new instance instead of changing this one, and the new
     * instance is then set on recyclerView.
     */
    private GridLayoutManager layoutManager;
    /**
     * Stays null until the constructor's load completes, so the update broadcast checks it before
     * calling updateApps.
     */
    AppListAdapter4 adapter;
    RecyclerView recyclerView;
    AppListAdapter4.AppSelectListener shortcutListener;

    /**
     * Read on the main thread for the grid's column rule and on the loader's background thread
     * through ctp.c.
     */
    private PrefStore prefs;

    /**
     * Registered without a handler, so onReceive runs on the main thread and may touch views
     * directly.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @SuppressLint("StaticFieldLeak")
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if (action == null) {
                    return;
                }
                // The rebuild is posted to the main looper rather than done now, so orientation is
                // read in a later message instead of during this broadcast.
                if (action.equals(Constants.configurationChangedAction)) {
                    try {
                        Handler handler = new Handler();
                        handler.post(new Runnable() {
                            public void run() {
                                // Column rule, used in three places: a preference value of 1 gives
                                // one column; any other value, including the default 0, gives 3 in
                                // landscape and 2 otherwise. For example, 0 in portrait yields a
                                // 2-span grid. The 1 passed after the span count is
                                // GridLayoutManager.VERTICAL.
                                boolean enlargeItems = ctk.a(prefs, Constants.whatsappEdgeOneLine1, 0) == 1;
                                if (!enlargeItems) {
                                    if (PrimaryShortcutEdgeView.this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                        layoutManager = new GridLayoutManager(PrimaryShortcutEdgeView.this.context, 3, 1, false);
                                    } else {
                                        layoutManager = new GridLayoutManager(PrimaryShortcutEdgeView.this.context, 2, 1, false);
                                    }
                                } else {
                                    layoutManager = new GridLayoutManager(PrimaryShortcutEdgeView.this.context, 1, 1, false);
                                }
                                PrimaryShortcutEdgeView.this.recyclerView.setLayoutManager(layoutManager);
                            }
                        });
                    } catch (Exception ignored) {

                    }
                } else if (action.equals(Constants.actionUpdateWhatsappEdgeView)) {
                    // Reloads off the main thread. If the adapter does not exist yet, the new list
                    // is only stored in items, and the constructor's load later overwrites it with
                    // its own result.
                    new PrimaryAppListLoader(PrimaryShortcutEdgeView.this) {
                        @Override
                        protected void onLoaded(ArrayList<ShortcutInfo> shortcutItems) {
                            super.onLoaded(shortcutItems);
                            items = shortcutItems;
                            if (adapter != null) {
                                adapter.updateApps(items);
                            }
                        }
                    }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                } else if (action.equals(Constants.actionUnregisterAllCustomView)) {
                    try {
                        // A second unregister throws IllegalArgumentException, which is swallowed,
                        // so repeated broadcasts are harmless. After this the view stays on screen
                        // but ignores all four actions.
                        PrimaryShortcutEdgeView.this.context.unregisterReceiver(receiver);
                    } catch (IllegalArgumentException ignored) {
                    }
                } else if (action.equals(Constants.actionUpdateOneLineWhatsapp1)) {
                    // Same column rule as the configuration branch, but applied at once instead of
                    // posted.
                    boolean enlargeItem = ctk.a(prefs, Constants.whatsappEdgeOneLine1, 0) == 1;
                    if (!enlargeItem) {
                        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            layoutManager = new GridLayoutManager(PrimaryShortcutEdgeView.this.context, 3, 1, false);
                        } else {
                            layoutManager = new GridLayoutManager(PrimaryShortcutEdgeView.this.context, 2, 1, false);
                        }
                    } else {
                        layoutManager = new GridLayoutManager(PrimaryShortcutEdgeView.this.context, 1, 1, false);
                    }
                    PrimaryShortcutEdgeView.this.recyclerView.setLayoutManager(layoutManager);
                }
            }
        }
    };

    /**
     * Order matters: findViewById only works after the inflate, and recyclerView gets its layout
     * manager before the loader's adapter arrives. Because the receiver is registered first, a
     * broadcast can find adapter still null.
     */
    public PrimaryShortcutEdgeView(Context context) {
        super(context);
        this.context = context;
        prefs = ctp.b(context);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Constants.configurationChangedAction);
        filter.addAction(Constants.actionUpdateWhatsappEdgeView);
        filter.addAction(Constants.actionUnregisterAllCustomView);
        filter.addAction(Constants.actionUpdateOneLineWhatsapp1);
        this.context.registerReceiver(this.receiver, filter);
        boolean enlargeItem;
        LayoutInflater.from(context).inflate(R.layout.shortcut_edge_view, this, true);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        editButton = (TextView) findViewById(R.id.btn_edit);
        View infoView = findViewById(R.id.info_contain);
        selectedAppLayout = (ConstraintLayout) findViewById(R.id.sellected_app);

        // Applies the column rule described in the receiver: 1 column if enabled, else 3 in
        // landscape and 2 in portrait.
        enlargeItem = ctk.a(prefs, Constants.whatsappEdgeOneLine1, 0) == 1;
        if (!enlargeItem) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                layoutManager = new GridLayoutManager(context, 3, 1, false);
            } else {
                layoutManager = new GridLayoutManager(context, 2, 1, false);
            }
        } else {
            layoutManager = new GridLayoutManager(context, 1, 1, false);
        }


        recyclerView.setLayoutManager(layoutManager);

        // Empty until the loader's result replaces it.
        items = new ArrayList<>();

        shortcutListener = new AppListAdapter4.AppSelectListener() {
            @Override
            public void onAppSelected(ShortcutInfo shortCut) {
                // Runs before any launch, and also when the launch later fails.
                ctp.d(Constants.actionRemoveEdgeView, context);
                try {
                    // A non-empty label marks a filled slot, whose stored intent is launched;
                    // setFlags overwrites that stored object's existing flags. An empty label
                    // marks a vacant slot and opens the editor with WHATSAPP_TYPE 1.
                    if (!shortCut.label.equals("")) {
                        Intent intent = shortCut.intent;
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, WhatsAppEdgeActivity.class);
                        intent.putExtra("WHATSAPP_TYPE", 1);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent);
                    }
                } catch (Exception e) {
                    // When the launch fails, the permission dialog (dialog id 5) opens only for a
                    // CALL intent without CALL_PHONE granted; every other failure, including one
                    // thrown here, is dropped.
                    try {
                        if ("android.intent.action.CALL".equals(shortCut.intent.getAction())
                                && ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            Intent intent = new Intent(context, DialogActivityRequestPermission.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt(Constants.bundleIdDialog, 5);
                            intent.putExtras(bundle);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            context.startActivity(intent);
                        }
                    } catch (Exception e1) {
                    }
                }

            }
        };


        // Initial load: on the main thread after the background read, it builds the adapter with
        // type 1, makes the edit button visible and passes recyclerView to du.a.
        new PrimaryAppListLoader(this) {
            @Override
            protected void onLoaded(ArrayList<ShortcutInfo> shortcutItems) {
                super.onLoaded(shortcutItems);
                items = shortcutItems;
                adapter = new AppListAdapter4(items, context, shortcutListener, 1);
                recyclerView.setAdapter(adapter);
                editButton.setVisibility(View.VISIBLE);
                du.a(recyclerView);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);


        // selectedAppLayout also gets this listener, but its id matches no case in onClick, so its
        // taps do nothing there.
        editButton.setOnClickListener(this);
        infoView.setOnClickListener(this);
        selectedAppLayout.setOnClickListener(this);
    }

    /**
     * The edit button reopens the editor for type 1 after ctp.d, and a missing activity is
     * ignored. The info area only triggers ctp.d.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_edit:
                ctp.d(Constants.actionRemoveEdgeView, context);
                try {
                    Intent intent = new Intent(context, WhatsAppEdgeActivity.class);
                    intent.putExtra("WHATSAPP_TYPE", 1);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                } catch (ActivityNotFoundException ignored) {
                }
                break;
            case R.id.info_contain:
                ctp.d(Constants.actionRemoveEdgeView, context);
                break;
        }
    }

    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }


    /**
     * Being an inner class, it reads the outer prefs directly; the weak reference serves only to
     * check that the owner still exists. Subclasses put their result handling in onLoaded, which
     * onPostExecute calls on the main thread.
     */
    @SuppressLint("StaticFieldLeak")
    class PrimaryAppListLoader extends AsyncTask<Object, Void, ArrayList<ShortcutInfo>> {
        private WeakReference<PrimaryShortcutEdgeView> ownerRef;

        private PrimaryAppListLoader(PrimaryShortcutEdgeView owner) {
            this.ownerRef = new WeakReference<>(owner);
        }

        protected void onPreExecute() {
            super.onPreExecute();
        }

        private ArrayList<ShortcutInfo> loadApps() {
            ArrayList<ShortcutInfo> apps = new ArrayList<>();
            try {
                // If the owner has been collected, get() returns null and this line throws. The
                // catch passes the exception to ckm.a and an empty list is returned, which is also
                // what happens on any failure inside ctp.c.
                ownerRef.get().getContext();
                apps = ctp.c(prefs);
            } catch (Exception e) {
                ckm.a(e);
            }
            return apps;
        }

        /**
         * The base version only calls AsyncTask's own onPostExecute. Overrides call it first and
         * then use apps.
         */
        protected void onLoaded(ArrayList<ShortcutInfo> apps) {
            super.onPostExecute(apps);
        }

        @Override
        protected ArrayList<ShortcutInfo> doInBackground(Object[] objArr) {
            return loadApps();
        }

        @Override
        protected void onPostExecute(ArrayList<ShortcutInfo> objects) {
            onLoaded(objects);
        }
    }

}
