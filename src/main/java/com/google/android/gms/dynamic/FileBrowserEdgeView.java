/*
 * Shows the contents of a storage directory in a RecyclerView panel, starting at the external
 * storage directory, and lets the user open entries, go up a level, create a folder or ask for
 * storage permission. The constructor registers the receiver l, inflates the layout, decides
 * whether the permission prompt p is shown, wires a FileListAdapter to tap and long-press
 * callbacks and starts the first load. Each change of directory goes through a(File), which runs a
 * LoadDirectoryTask in the background and then, on the main thread, stores the result in m and
 * hands it to the adapter n. The back button, the new-folder dialog and the ctj.bf reload read the
 * File held in the static FileBrowserUtils.a rather than any field of this view. A ctj.aH
 * broadcast unregisters l.
 */
package com.google.android.gms.dynamic;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tools.vietbm.peopledge.R;
import com.tools.vietbm.peopledge.activity.DialogActivityCustom;

import java.io.File;

import selsalor.edgeview.filebrowseredge.view.BrowserActionViewInfo;

/**
 * File browser edge view
 */

public final class FileBrowserEdgeView extends ConstraintLayout implements android.view.View.OnClickListener {
    public RelativeLayout k;
    /**
     * Log tag used by every Log.d call in this view.
     */
    String g = "FileBrowserEdgeView";
    Context h;
    /**
     * Empty-folder view: shown when an opened directory is readable and has no entries, and hidden
     * again by the back button and by the ctj.bf reload.
     */
    LinearLayout i;
    public TextView j;
    /**
     * Storage permission prompt: visible only on API 23 and later while b() reports a missing
     * permission, and hidden by a ctj.bf broadcast once both permissions are granted.
     */
    private LinearLayout p;
    /**
     * Panel with details of a long-pressed entry; a tap on any row hides it and a tap on
     * info_contain dismisses it.
     */
    private BrowserActionViewInfo o;
    /**
     * Listing from the latest finished load, or null when that load failed; it starts as an empty
     * FileListing so the adapter has data before the first load ends.
     */
    FileListing m;
    FileListAdapter n;

    public FileBrowserEdgeView(Context context) {
        super(context);
        // h has to be set first because the receiver registration, the inflation and b() all read
        // it.
        this.h = context;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ctj.bf);
        intentFilter.addAction(ctj.aH);
        // The receiver is registered before any view exists and stays registered until a ctj.aH
        // broadcast arrives.
        this.h.registerReceiver(l, intentFilter);
        LayoutInflater.from(this.h).inflate(R.layout.file_browser_edge_view, this, true);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        AppCompatImageView backButton = (AppCompatImageView) findViewById(R.id.btn_back);
        i = (LinearLayout) findViewById(R.id.view_no_file);
        View infoContainer = (View) findViewById(R.id.info_contain);
        j = (TextView) findViewById(R.id.btn_new_folder);
        o = (BrowserActionViewInfo) findViewById(R.id.browser_action_view);
        k = (RelativeLayout) findViewById(R.id.sellected_app);
        p = (LinearLayout) findViewById(R.id.request_permision_root_view);
        TextView permissionContent = (TextView) findViewById(R.id.permision_content);
        AppCompatButton requestPermissionButton = (AppCompatButton) findViewById(R.id.btn_rq_permision);
        permissionContent.setText(this.h.getString(R.string.grant_storage_permission));
        // Runtime permissions exist only from API 23, so below that level the prompt is always
        // hidden.
        if (Build.VERSION.SDK_INT >= 23) {
            if (b()) {
                p.setVisibility(View.VISIBLE);
            } else {
                p.setVisibility(View.GONE);
            }
        } else {
            p.setVisibility(View.GONE);
        }
        requestPermissionButton.setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.h));
        m = new FileListing();
        FileListAdapter.OnFileClickListener itemClickListener = new FileListAdapter.OnFileClickListener() {
            @Override
            public final void a(String path) {
                // An open info panel is hidden first so it does not keep describing an entry of
                // the directory being left.
                FileBrowserEdgeView.this.o.hide(FileBrowserEdgeView.this.h);
                File file = null;
                try {
                    file = new File(path);
                    if (file.isDirectory()) {
                        FileBrowserEdgeView.this.a(file);
                        // canRead is checked before listFiles because listFiles returns null for a
                        // directory it cannot list; a null would throw and end in the catch. The
                        // load started just above runs in the background, so this emptiness test
                        // makes its own listFiles call instead of waiting for the loaded data.
                        if (file.canRead() && file.listFiles().length == 0) {
                            FileBrowserEdgeView.this.i.setVisibility(View.VISIBLE);
                        }
                    } else if (file.isFile()) {
                        Log.d(FileBrowserEdgeView.this.g, "is file");
                        // Plain files are handed to FileBrowserUtils.a with the context instead of
                        // being loaded as a listing.
                        FileBrowserUtils.a(FileBrowserEdgeView.this.h, file);
                    }
                } catch (Exception e) {
                    // Any exception from the checks or the handlers goes to ckm.a; the log line
                    // then depends on whether the path is a directory.
                    ckm.a(e);
                    if (file != null && file.isDirectory()) {
                        Log.d(FileBrowserEdgeView.this.g, "unable to load dir");
                    } else if (file != null && !file.isDirectory()) {
                        Log.d(FileBrowserEdgeView.this.g, "unable to open file");
                    }
                }
            }
        };
        FileListAdapter.OnFileLongClickListener itemLongClickListener = new FileListAdapter.OnFileLongClickListener() {
            @Override
            public final void a(String path, String title) {
                // 8 is View.GONE: a hidden panel is shown for this entry, and a visible one only
                // has its info replaced. show takes the path first, setFileInfo takes the title
                // first.
                if (FileBrowserEdgeView.this.o.getVisibility() == 8) {
                    FileBrowserEdgeView.this.o.show(path, FileBrowserEdgeView.this.h, title);
                } else {
                    FileBrowserEdgeView.this.o.setFileInfo(title, path);
                }
            }
        };
        // The adapter starts with the empty listing m; later loads replace its data through n.a.
        n = new FileListAdapter(m, this.h, itemClickListener, itemLongClickListener);
        recyclerView.setAdapter(n);
        du.a(recyclerView);
        // The first load always starts at the external storage directory.
        a(Environment.getExternalStorageDirectory());
        backButton.setOnClickListener(this);
        infoContainer.setOnClickListener(this);
        j.setOnClickListener(this);
    }

    /**
     * Loads the listing of file off the main thread. The anonymous subclass's onPostExecute routes
     * to its own a(FileListing), which stores the result in m and passes it to n even when it is
     * null, so a failed load shows zero rows because the adapter counts a null listing as empty.
     * execute uses AsyncTask's default serial executor on API 11 and later, so loads started one
     * after another finish in call order.
     */
    @SuppressLint({"StaticFieldLeak"})
    public final void a(File file) {
        new LoadDirectoryTask(file) {
            @Override
            protected final void a(FileListing listData) {
                super.a(listData);
                m = listData;
                n.a(listData);
            }

            @Override
            protected final void onPostExecute(Object listData) {
                a((FileListing) listData);
            }
        }.execute(new Void[0]);
    }

    /**
     * Background loader for the single directory a fixed at construction. doInBackground returns
     * the result of FileBrowserUtils.a(a), or null after passing any exception to ckm.a;
     * onPostExecute forwards the result to a(FileListing), the hook that subclasses override.
     */
    @SuppressLint({"StaticFieldLeak"})
    class LoadDirectoryTask extends AsyncTask {
        private File a;

        private LoadDirectoryTask(File file) {
            a = file;
        }

        private FileListing a() {
            try {
                return FileBrowserUtils.a(a);
            } catch (Exception e) {
                ckm.a(e);
                return null;
            }
        }

        // The base hook forwards only non-null results to AsyncTask's own onPostExecute; an
        // overriding class decides what a null result means.
        protected void a(FileListing listData) {
            if (listData != null) {
                super.onPostExecute(listData);
            }
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return a();
        }

        @Override
        protected void onPostExecute(Object result) {
            a((FileListing) result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * Handles two actions: ctj.bf reloads the directory in FileBrowserUtils.a and refreshes the
     * prompt and empty view, and ctj.aH unregisters this receiver.
     */
    BroadcastReceiver l = new BroadcastReceiver() {
        @Override
        @SuppressLint({"StaticFieldLeak"})
        public final void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if (action == null) {
                    return;
                }
                if (action.equals(ctj.bf)) {
                    // The prompt is only ever hidden here, once both permissions are granted; this
                    // receiver never shows it again.
                    if (Build.VERSION.SDK_INT >= 23 && !FileBrowserEdgeView.this.b()) {
                        FileBrowserEdgeView.this.p.setVisibility(GONE);
                    }
                    File file = null;
                    try {
                        // Reloads the directory held in FileBrowserUtils.a; nothing happens when it is null.
                        file = FileBrowserUtils.a;
                        if (file != null) {
                            FileBrowserEdgeView.this.a(file);
                            // The empty view is hidden first and shown again only when the
                            // reloaded File is a readable directory with no entries; the canRead
                            // test also keeps listFiles from returning null.
                            FileBrowserEdgeView.this.i.setVisibility(GONE);
                            if (file.canRead() && file.isDirectory() && file.listFiles().length == 0) {
                                FileBrowserEdgeView.this.i.setVisibility(VISIBLE);
                            }
                        }
                    } catch (Exception e) {
                        if (file != null && file.isDirectory()) {
                            Log.d(FileBrowserEdgeView.this.g, "unable to load dir");
                        } else if (file != null && !file.isDirectory()) {
                            Log.d(FileBrowserEdgeView.this.g, "unable to open file");
                        }
                    }
                } else if (action.equals(ctj.aH)) {
                    try {
                        // unregisterReceiver throws IllegalArgumentException when l is no longer
                        // registered, so a second ctj.aH is simply ignored.
                        FileBrowserEdgeView.this.h.unregisterReceiver(FileBrowserEdgeView.this.l);
                    } catch (IllegalArgumentException e) {
                    }
                }
            }
        }
    };

    /**
     * Returns true when the write or the read storage permission is missing.
     */
    public final boolean b() {
        boolean noWritePermission = false;
        boolean noReadPermission = false;
        // checkSelfPermission returns 0 (PackageManager.PERMISSION_GRANTED) for a granted
        // permission, so any other value counts as missing. Example: read granted and write denied
        // gives true.
        if (ContextCompat.checkSelfPermission(h, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
            noWritePermission = true;
        }
        if (ContextCompat.checkSelfPermission(h, "android.permission.READ_EXTERNAL_STORAGE") != 0) {
            noReadPermission = true;
        }
        return noWritePermission || noReadPermission;
    }

    @Override
    public final void onClick(View view) {
        File parent = null;
        switch (view.getId()) {
            case R.id.info_contain:
                o.dismiss(h);
                break;
            case R.id.btn_back:
                ctp.d(ctj.aC, h);
                // The empty view is cleared before going up, since the parent directory is not
                // known to be empty.
                i.setVisibility(View.GONE);
                try {
                    // Going back stops at the external storage root. With root
                    // /storage/emulated/0, the parent /storage/emulated equals its parent and is
                    // not loaded. A null FileBrowserUtils.a or parent throws with parent unset, so nothing is
                    // logged.
                    parent = FileBrowserUtils.a.getParentFile();
                    if (!parent.getAbsolutePath().equals(Environment.getExternalStorageDirectory().getParentFile().getAbsolutePath())) {
                        a(parent);
                    } else {
                        Log.d(g, "Root dir");
                    }
                } catch (Exception e) {
                    if (parent != null && parent.isDirectory()) {
                        Log.d(g, "unable to load dir");
                    } else if (parent != null && !parent.isDirectory()) {
                        Log.d(g, "unable to open file");
                    }
                }
                break;
            case R.id.btn_rq_permision:
                try {
                    ctp.d(ctj.cc, h);
                    // Opens DialogActivityCustom with ctj.cl set to 3 and empty ctj.cj and ctj.ck
                    // values. FLAG_ACTIVITY_NEW_TASK lets startActivity work when h is not an
                    // Activity; any failure is swallowed, so the tap may do nothing.
                    Intent dialogActivityIntent = new Intent(h, DialogActivityCustom.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt(ctj.cl, 3);
                    bundle.putString(ctj.cj, "");
                    bundle.putString(ctj.ck, "");
                    dialogActivityIntent.putExtras(bundle);
                    dialogActivityIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    h.startActivity(dialogActivityIntent);
                } catch (Exception e) {
                }
                break;
            case R.id.btn_new_folder:
                try {
                    ctp.d(ctj.cc, h);
                    String title = h.getResources().getString(R.string.new_folder);
                    Intent dialogActivityIntent = new Intent(h, DialogActivityCustom.class);
                    Bundle bundle = new Bundle();
                    // Same dialog, with ctj.cl set to 1, the new_folder string as ctj.cj and the
                    // path of FileBrowserUtils.a as ctj.ck.
                    bundle.putInt(ctj.cl, 1);
                    bundle.putString(ctj.cj, title);
                    // A null FileBrowserUtils.a throws here and no dialog opens.
                    bundle.putString(ctj.ck, FileBrowserUtils.a.getAbsolutePath());
                    dialogActivityIntent.putExtras(bundle);
                    dialogActivityIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    h.startActivity(dialogActivityIntent);
                } catch (Exception e) {
                }
                break;
        }
    }
}
