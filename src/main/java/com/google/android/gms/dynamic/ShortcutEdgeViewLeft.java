/*
 * Shows a grid of link shortcuts in an edge panel and opens the tapped link, or the
 * LinkEdgeActivity editor with LINK_TYPE 1 when the link is empty or cannot be opened. The
 * constructor registers shortcutReceiver, inflates the layout, picks a column count, and starts a
 * LoadShortcutsTask whose background result becomes an EdgeAppsAdapter2 on the main thread. Later
 * broadcasts rebuild the grid's layout manager, reload the items into the existing adapter, or
 * unregister the receiver. The loader callbacks and the receiver share the fields recyclerView,
 * adapter, shortcuts and layoutManager.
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
 * Acts as its own click listener for three views of the inflated layout; see onClick for what each
 * one does.
 */
public final class ShortcutEdgeViewLeft extends ConstraintLayout implements View.OnClickListener{
    public TextView h;
    public ConstraintLayout i;
    RecyclerView recyclerView;
    private GridLayoutManager layoutManager;
    /**
     * Stays null until the first load finishes, which is why the update branch of shortcutReceiver
     * checks it before use.
     */
    EdgeAppsAdapter2 adapter;
    Context context;
    EdgeAppsAdapter2.OnAppClickListener clickListener;
    /**
     * Starts empty and is replaced as a whole by each finished load; the adapter is given this
     * same list reference.
     */
    ArrayList<ShortcutItem> shortcuts;
    private PrefStore preferences;

    public ShortcutEdgeViewLeft(final Context context) {
        super(context);
        this.context = context;
        // The store kept here is passed to ctk.a for the column choice and to ctp.k when loading
        // shortcuts.
        this.preferences = ctp.b(context);
        IntentFilter intentFilter=new IntentFilter();
        intentFilter.addAction(Constants.configurationChangedAction);
        intentFilter.addAction(Constants.actionUpdateLinkEdgeView);
        intentFilter.addAction(Constants.actionUnregisterAllCustomView);
        intentFilter.addAction(Constants.actionUpdateOneLineLink1);
        // shortcutReceiver is already non-null here because Java runs field initializers before
        // the rest of the constructor body.
        this.context.registerReceiver(shortcutReceiver, intentFilter);
        // attachToRoot is true, so the layout's views become children of this ConstraintLayout and
        // the findViewById calls below search them.
        LayoutInflater.from(context).inflate(R.layout.shortcut_edge_view_left,this,true);

        this.recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        this.h = (TextView) findViewById(R.id.btn_edit);
        View container = findViewById(R.id.info_contain);
        i=(ConstraintLayout)findViewById(R.id.sellected_app);

        // One column in one-line mode, otherwise 3 in landscape and 2 in portrait
        if(ctk.a(preferences, Constants.linkEdgeOneLine1, 0) == 0) {
            // Any value from ctk.a other than 0 selects one column. Example: 9 shortcuts need
            // ceil(9/2) = 5 rows in portrait, 3 rows in landscape and 9 rows with one column.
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
        // Every tap first passes actionRemoveEdgeView to ctp.d and only then tries to open the
        // shortcut.
        clickListener = new EdgeAppsAdapter2.OnAppClickListener() {
            @Override
            public void onAppClick(ShortcutItem appData) {
                ctp.d(Constants.actionRemoveEdgeView, ShortcutEdgeViewLeft.this.context);
                // Only the empty string skips the view attempt and goes straight to
                // LinkEdgeActivity; a non-empty url is offered to whatever app handles ACTION_VIEW
                // for it.
                if (!appData.url.equals("")){
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appData.url));
                        // NEW_TASK is required when startActivity is called from a context that is
                        // not an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ShortcutEdgeViewLeft.this.context.startActivity(intent);
                    } catch (Exception e){
                        try {
                            Intent editActivity = new Intent(ShortcutEdgeViewLeft.this.context, LinkEdgeActivity.class);
                            editActivity.putExtra("LINK_TYPE", 1);
                            // CLEAR_TOP closes activities above an existing LinkEdgeActivity in
                            // the task instead of stacking another copy on top.
                            editActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            ShortcutEdgeViewLeft.this.context.startActivity(editActivity);
                        } catch (ActivityNotFoundException e1){

                        }
                    }
                } else {
                    try {
                        Intent editActivity = new Intent(ShortcutEdgeViewLeft.this.context, LinkEdgeActivity.class);
                        editActivity.putExtra("LINK_TYPE", 1);
                        editActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        ShortcutEdgeViewLeft.this.context.startActivity(editActivity);
                    } catch (ActivityNotFoundException e){

                    }
                }

            }
        };
        // This override always builds a new adapter, even if a reload triggered through
        // shortcutReceiver finished first and created one.
        LoadShortcutsTask loadShortcutsTask = new LoadShortcutsTask(context) {
            @Override
            protected void onShortcutsLoaded(ArrayList<ShortcutItem> shortcutItems) {
                super.onShortcutsLoaded(shortcutItems);
                ShortcutEdgeViewLeft.this.shortcuts = shortcutItems;
                ShortcutEdgeViewLeft.this.adapter = new EdgeAppsAdapter2(ShortcutEdgeViewLeft.this.shortcuts, context, ShortcutEdgeViewLeft.this.clickListener, 1);
                ShortcutEdgeViewLeft.this.recyclerView.setAdapter(ShortcutEdgeViewLeft.this.adapter);
                du.a(ShortcutEdgeViewLeft.this.recyclerView);
            }
        };
        // THREAD_POOL_EXECUTOR runs the load alongside other AsyncTasks instead of queuing it on
        // the default serial executor; the result returns through onPostExecute on the main
        // thread.
        loadShortcutsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        this.i.setOnClickListener(this);
        h.setOnClickListener(this);
        container.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // sellected_app and info_contain only pass actionRemoveEdgeView to ctp.d; btn_edit does
        // the same and then opens LinkEdgeActivity with LINK_TYPE 1. Any other view id does
        // nothing.
        switch (view.getId()) {
            case R.id.sellected_app:
                ctp.d(Constants.actionRemoveEdgeView, this.context);
                break;
            case R.id.btn_edit:
                ctp.d(Constants.actionRemoveEdgeView, this.context);
                try {
                    Intent editActivity = new Intent(this.context, LinkEdgeActivity.class);
                    editActivity.putExtra("LINK_TYPE", 1);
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
     * Handles four actions: deferred re-layout on configuration change, reload on
     * actionUpdateLinkEdgeView, self-unregistering, and immediate re-layout on
     * actionUpdateOneLineLink1.
     */
    BroadcastReceiver shortcutReceiver = new BroadcastReceiver() {
        @SuppressLint("StaticFieldLeak")
        @Override
        public void onReceive(Context context, Intent intent) {
            // Null intents and null actions are ignored, which keeps the equals calls below from
            // running on null.
            if (intent != null) {
                String action = intent.getAction();
                if (action != null) {
                    if(action.equals(Constants.configurationChangedAction)) {
                        try {
                            // Handler() binds to the looper of the thread running onReceive, the
                            // main thread for a receiver registered without a handler, so the
                            // rebuild runs as a later message rather than inside this call.
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    if(ctk.a(preferences, Constants.linkEdgeOneLine1, 0) == 0) {
                                        if(getResources().getConfiguration().orientation== Configuration.ORIENTATION_LANDSCAPE) {
                                            layoutManager = new GridLayoutManager(ShortcutEdgeViewLeft.this.context, 3, GridLayoutManager.VERTICAL, false);
                                        } else {
                                            layoutManager = new GridLayoutManager(ShortcutEdgeViewLeft.this.context, 2, GridLayoutManager.VERTICAL, false);
                                        }
                                    } else {
                                        layoutManager = new GridLayoutManager(ShortcutEdgeViewLeft.this.context, 1, GridLayoutManager.VERTICAL, false);
                                    }

                                    // A new layout manager makes the RecyclerView lay out the same
                                    // adapter items again with the new span count; the items
                                    // themselves are not reloaded.
                                    recyclerView.setLayoutManager(layoutManager);
                                }
                            });
                        } catch (Exception ignored) {
                        }
                    } else if(action.equals(Constants.actionUpdateLinkEdgeView)) {
                        // Reuses the existing adapter from the constructor's load and swaps in the
                        // reloaded items, or creates the adapter if that load has not completed yet.
                        new LoadShortcutsTask(ShortcutEdgeViewLeft.this.context) {
                            @Override
                            protected void onShortcutsLoaded(ArrayList<ShortcutItem> shortcutItems) {
                                super.onShortcutsLoaded(shortcutItems);
                                shortcuts = shortcutItems;
                                if (adapter == null) {
                                    adapter = new EdgeAppsAdapter2(shortcuts, ShortcutEdgeViewLeft.this.context, clickListener, 1);
                                    recyclerView.setAdapter(adapter);
                                    du.a(recyclerView);
                                } else {
                                    adapter.updateApps(shortcuts);
                                }
                            }
                        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    } else if(action.equals(Constants.actionUnregisterAllCustomView)) {
                        try {
                            // unregisterReceiver throws IllegalArgumentException when the receiver
                            // is not registered, so a repeated unregister broadcast is ignored.
                            // After this, none of the four actions reach this view.
                            ShortcutEdgeViewLeft.this.context.unregisterReceiver(shortcutReceiver);
                        } catch (IllegalArgumentException ignored) {

                        }
                    } else if (action.equals(Constants.actionUpdateOneLineLink1)) {
                        // Same column rule as the constructor, applied at once without the Handler
                        // post used for configuration changes.
                        if(ctk.a(preferences, Constants.linkEdgeOneLine1, 0) == 0) {
                            if(getResources().getConfiguration().orientation== Configuration.ORIENTATION_LANDSCAPE) {
                                layoutManager = new GridLayoutManager(ShortcutEdgeViewLeft.this.context, 3, GridLayoutManager.VERTICAL, false);
                            } else {
                                layoutManager = new GridLayoutManager(ShortcutEdgeViewLeft.this.context, 2, GridLayoutManager.VERTICAL, false);
                            }
                        } else {
                            layoutManager = new GridLayoutManager(ShortcutEdgeViewLeft.this.context, 1, GridLayoutManager.VERTICAL, false);
                        }

                        recyclerView.setLayoutManager(layoutManager);
                    }
                }
            }
        }
    };

    /**
     * Only calls the superclass; detaching does not unregister shortcutReceiver, which stays
     * registered until actionUnregisterAllCustomView arrives.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Raw AsyncTask: doInBackground runs loadShortcuts on a pool thread, then onPostExecute casts
     * the Object back to the list and passes it to onShortcutsLoaded, which callers override.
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
         * Starts from an empty list, so if ctp.k throws, the exception goes to ckm.a and the
         * caller gets an empty list instead of null.
         */
        private ArrayList<ShortcutItem> loadShortcuts() {
            ArrayList<ShortcutItem> items = new ArrayList<ShortcutItem>();
            try{
                items = ctp.k(ShortcutEdgeViewLeft.this.preferences);

            } catch(Exception e){
                ckm.a(e);
            }
            return items;
        }

        /**
         * Base hook that overrides call through super. It forwards to AsyncTask's onPostExecute,
         * not to the override below, so the two methods do not call each other in a loop.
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
            // The cast holds because doInBackground returns only the ArrayList built by
            // loadShortcuts.
            onShortcutsLoaded((ArrayList<ShortcutItem>) object);
        }
    }
}
