/*
 * Shows a file listing that starts at external storage. Tapping a directory loads it through
 * DirectoryLoadTask, and back loads the parent of FileBrowserUtils.b, stopping at external
 * storage. setAction stores the source path and chooses copy or move. done then runs CopyFileTask
 * or MoveFileTask on the thread pool, and each of these ends in notifyClose, which calls ctp.d
 * with ctj.aS. A receiver registered in init reloads the storage root on ctj.bg and unregisters
 * itself on ctj.aH.
 */
package selsalor.edgeview.filebrowseredge.view;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.dynamic.ckm;
import com.google.android.gms.dynamic.ctj;
import com.google.android.gms.dynamic.ctp;
import com.google.android.gms.dynamic.CopyFileTask;
import com.google.android.gms.dynamic.MoveFileTask;
import com.google.android.gms.dynamic.FileBrowserUtils;
import com.google.android.gms.dynamic.FileListing;
import com.google.android.gms.dynamic.FileListAdapter;
import com.google.android.gms.dynamic.du;
import com.tools.vietbm.peopledge.R;

import java.io.File;

/**
 * Destination picker for copy or move. It lists folders, and on done applies actionType to
 * sourcePath with FileBrowserUtils.b as the target.
 */
public class FileBrowserActionView extends RelativeLayout implements View.OnClickListener {
    Context context;
    private View rootView;
    private RecyclerView fileList;
    FileListAdapter browserAdapter;
    /**
     * Starts as a new FileListing for the adapter's constructor and is replaced by each listing
     * that loadDirectory delivers.
     */
    FileListing currentFileInfo;
    private FileListAdapter.OnFileClickListener dirListener;
    private FileListAdapter.OnFileLongClickListener pathListener;
    private AppCompatImageView backButton;
    private LinearLayoutManager layoutManager;

    private LinearLayout infoContainer;
    private TextView filePathText;
    private TextView titleText;
    private TextView cancelText;
    private TextView doneText;

    private String logTag = "FileBrowserActionView";

    private LinearLayout noFileView;
    /**
     * Set only by setAction; done compares it with the empty string, so it has to be set before
     * done is pressed.
     */
    private String sourcePath;
    private int actionType;

    public FileBrowserActionView(Context context) {
        super(context);
        init(context);
    }

    public FileBrowserActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FileBrowserActionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Each instance registers this in init, and it is removed only when ctj.aH arrives. The catch
     * absorbs the IllegalArgumentException thrown for a receiver that is no longer registered.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @SuppressLint("StaticFieldLeak") @Override
        public void onReceive(Context context, Intent intent) {
            if(intent != null){
                String action = intent.getAction();
                if(action.equals(ctj.bg)){
                    loadDirectory(Environment.getExternalStorageDirectory());
                }else if (action.equals(ctj.aH)) {
                    try{
                        FileBrowserActionView.this.context.unregisterReceiver(receiver);
                    } catch (IllegalArgumentException ignored) {
                    }
                }
            }
        }
    };

    /**
     * Registers the receiver, inflates the layout, connects the adapter to the RecyclerView, and
     * starts loading the external storage root, so a listing is already on its way before any
     * setAction call.
     */
    private void init(Context context) {
        this.context = context;
        IntentFilter filter = new IntentFilter();
        filter.addAction(ctj.bg);
        filter.addAction(ctj.aH);
        this.context.registerReceiver(receiver, filter);
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.file_browser_action_view, this);

        fileList = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        backButton = (AppCompatImageView) rootView.findViewById(R.id.btn_back);
        noFileView = (LinearLayout) rootView.findViewById(R.id.view_no_file);
        infoContainer = (LinearLayout) rootView.findViewById(R.id.info_contain);

        filePathText = (TextView) rootView.findViewById(R.id.file_path);
        titleText = (TextView) rootView.findViewById(R.id.action_title);
        cancelText = (TextView) rootView.findViewById(R.id.action_cancel);
        doneText = (TextView) rootView.findViewById(R.id.action_done);

        layoutManager = new LinearLayoutManager(context);
        fileList.setLayoutManager(layoutManager);
        currentFileInfo =  new FileListing();
        // loadDirectory finishes later, so the emptiness check reads the folder directly instead
        // of the new listing. noFileView is shown only for a readable folder with zero entries,
        // and only back hides it again. A path that is not a directory does nothing. If listFiles
        // returns null, the length read throws and the catch only logs.
        dirListener = new FileListAdapter.OnFileClickListener() {
            @Override
            public void a(String folderPath) {
                File file = null;
                try {
                    file = new File(folderPath);
                    if (file.isDirectory()) {
                        loadDirectory(file);
                        if (file.canRead()) {
                            if (file.listFiles().length == 0) {
                                noFileView.setVisibility(VISIBLE);
                            }
                        }
                    }
                } catch (Exception e) {
                    if (file != null) {
                        if (file.isDirectory()) {
                            Log.d(logTag, "unable to load dir");
                        } else if (!file.isDirectory()) {
                            Log.d(logTag, "unable to open file");
                        }
                    }
                }

            }
        };
        // Long presses are passed to the adapter but have no effect here.
        pathListener = new FileListAdapter.OnFileLongClickListener() {
            @Override
            public void a(String folderPath, String folderName) {

            }
        };

        browserAdapter = new FileListAdapter(currentFileInfo, context, dirListener,pathListener);
        fileList.setAdapter(browserAdapter);
        du.a(fileList);
        loadDirectory(Environment.getExternalStorageDirectory());

        backButton.setOnClickListener(this);
        infoContainer.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        doneText.setOnClickListener(this);
    }

    /**
     * The path label changes at once, and the listing arrives later on the main thread. The
     * override stores and hands to the adapter whatever doInBackground returned, including null
     * when FileBrowserUtils.b(dir) threw. execute runs tasks one after another, so quick
     * successive loads arrive in the order they were started.
     */
    @SuppressLint("StaticFieldLeak") public void loadDirectory(File dir) {
        filePathText.setText(dir.getAbsolutePath());
        new DirectoryLoadTask(dir) {
            @Override protected void deliverResult(FileListing files) {
                super.deliverResult(files);
                currentFileInfo = files;
                browserAdapter.a(files);
            }
        }.execute();
    }

    /**
     * 1 titles the panel as copy to and 2 as move to. Any other value leaves the title as it was,
     * and done then neither copies, moves nor closes, because its inner switch matches nothing.
     */
    public void setAction(String path,int i){
        actionType = i;
        switch (i){
            case 1:
                titleText.setText(context.getString(android.R.string.copy) + " to");
                break;
            case 2:
                titleText.setText(context.getString(R.string.action_move) + " to");
                break;
        }
        // Stored after the title switch, so the path is kept for any action number.
        sourcePath = path;
    }

    /**
     * Unlike the detail view's notifyClose, this is not wrapped in a try, so an exception from
     * ctp.d reaches the caller.
     */
    public void notifyClose() {
        ctp.d(ctj.aS, context);
    }

    @SuppressLint("StaticFieldLeak") @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                File dir = null;
                // Back always hides the empty-folder notice before trying to load the parent
                // folder.
                noFileView.setVisibility(GONE);

                try {
                    // Navigation stops below the parent of external storage. With a root of
                    // /storage/emulated/0 and FileBrowserUtils.b at that root, the parent /storage/emulated is
                    // never loaded and only "Root dir" is logged. If FileBrowserUtils.b is null, dir stays null
                    // and the catch reloads the root.
                    dir = FileBrowserUtils.b.getParentFile();
                    if (!dir.getAbsolutePath().equals(Environment.getExternalStorageDirectory().getParentFile().getAbsolutePath())) {
                        loadDirectory(dir);
                    } else {
                        Log.d(logTag, "Root dir");
                    }
                } catch (Exception e) {
                    if (dir != null) {
                        if (dir.isDirectory()) {
                            Log.d(logTag, "unable to load dir");
                        } else if (!dir.isDirectory()) {
                            Log.d(logTag, "unable to open file");
                        }
                    } else {
                        loadDirectory(Environment.getExternalStorageDirectory());
                    }
                }
                break;
            case R.id.action_done:
                // Needs both a target in FileBrowserUtils.b and a non-empty sourcePath. Otherwise done just
                // closes.
                if(FileBrowserUtils.b != null && !sourcePath.equals("")){
                    File file = new File(sourcePath);
                    switch (actionType){
                        case 1:
                            // Copy closes once CopyFileTask finishes, whatever the result.
                            new CopyFileTask(context,file,FileBrowserUtils.b) {
                                @Override
                                protected void a(Boolean result) {
                                    Log.d(logTag,"onPostExecute: "+ result);
                                    notifyClose();
                                }
                            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            break;
                        case 2:
                            // Move closes and then calls ctp.d with ctj.bf whatever the result.
                            // The delete in FileBrowserActionDetailView makes that call only on
                            // success.
                            new MoveFileTask(context, file,FileBrowserUtils.b){

                                @Override
                                protected void a(Boolean result) {
                                    Log.d(logTag,"onPostExecute: "+ result);
                                    notifyClose();
                                    ctp.d(ctj.bf,context);
                                }
                            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            break;
                    }
                } else {
                    notifyClose();
                }

                break;
            // A tap on the info container closes the panel exactly as cancel does.
            case R.id.info_contain:
            case R.id.action_cancel:
                notifyClose();
                break;
        }
    }

    /**
     * A raw AsyncTask that reads one directory in the background. loadDirectory's subclass
     * overrides deliverResult to receive the listing on the main thread.
     */
    @SuppressLint("StaticFieldLeak") class DirectoryLoadTask extends AsyncTask {
        private File dir;

        DirectoryLoadTask(File dir) {
            this.dir = dir;
        }

        @Override protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override protected Object doInBackground(Object[] objects) {
            return loadInfo();
        }

        @Override protected void onPostExecute(Object object) {
            deliverResult((FileListing) object);
        }

        /**
         * The base version passes only a non-null listing on to AsyncTask.onPostExecute, which
         * does nothing by default, so subclasses do the real work.
         */
        protected void deliverResult(FileListing files) {
            if (files != null) {
                super.onPostExecute(files);
            }
        }

        /**
         * Any exception from FileBrowserUtils.b(dir) is passed to ckm.a, and the task then yields
         * null.
         */
        private FileListing loadInfo() {
            FileListing fileInfo = null;
            try {
                fileInfo = FileBrowserUtils.b(dir);
            } catch (Exception e) {
                ckm.a(e);
            }
            return fileInfo;
        }
    }
}
