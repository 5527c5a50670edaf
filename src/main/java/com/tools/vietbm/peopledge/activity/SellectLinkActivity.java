/*
 * Lets the user browse folders on external storage and pick one. openDirectory shows the path and
 * starts a DirectoryLoadTask, which loads the listing in the background and hands it to the list
 * adapter when done. FileItemClickListener calls openDirectory when a directory row is tapped. The
 * back key and the back button move to the parent of the File in FileBrowserUtils.b and stop at
 * the storage root. Done returns that File's absolute path as the FOLDER_PATH extra.
 */
package com.tools.vietbm.peopledge.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.gms.dynamic.ckm;
import com.google.android.gms.dynamic.BaseActivity;
import com.google.android.gms.dynamic.PrefStore;
import com.google.android.gms.dynamic.ctp;
import com.google.android.gms.dynamic.FileBrowserUtils;
import com.google.android.gms.dynamic.FileListing;
import com.google.android.gms.dynamic.FileListAdapter;
import com.google.android.gms.dynamic.du;
import com.tools.vietbm.peopledge.R;

import java.io.File;

public class SellectLinkActivity extends BaseActivity implements View.OnClickListener
{
    private static PrefStore preferences;
    private Context context;
    String TAG = "SellectLinkActivity";
    /**
     * Empty-folder view: FileItemClickListener shows it for a readable directory with no entries,
     * and both back actions hide it again.
     */
    LinearLayout noFileView;
    private RecyclerView recyclerView;
    /**
     * Replaced by DirectoryLoadTask each time a load completes.
     */
    FileListing fileTree;
    private LinearLayoutManager layoutManager;
    FileListAdapter adapter;
    private FileListAdapter.OnFileClickListener itemListener;
    private AppCompatImageView backButton;
    private TextView cancelButton, doneButton, pathText, titleText;

    @SuppressLint("StaticFieldLeak")
    public final void openDirectory(File file)
    {
        // The path label updates immediately, but the rows change only when the task completes, so
        // for a moment they may still show the previous folder.
        pathText.setText(file.getAbsolutePath());
        (new DirectoryLoadTask(this, file)).execute(new Void[0]);
    }

    @SuppressLint("StaticFieldLeak")
    class LoadDirectoryTask extends AsyncTask
    {
        private File directory;

        LoadDirectoryTask(File file)
        {
            directory = file;
        }

        /**
         * Returns null when FileBrowserUtils.b throws, and the exception goes to ckm.a.
         */
        private FileListing loadDirectory()
        {
            FileListing fileBrowserData = null;
            try
            {
                fileBrowserData = FileBrowserUtils.b(directory);
            }
            catch (Exception e)
            {
                ckm.a(e);
            }
            return fileBrowserData;
        }

        /**
         * DirectoryLoadTask overrides this and calls it first. Only a non-null listing is
         * forwarded to AsyncTask.onPostExecute.
         */
        protected void deliverResult(FileListing fileBrowserData)
        {
            if (null != fileBrowserData)
            {
                super.onPostExecute(fileBrowserData);
            }
        }

        @Override
        protected Object doInBackground(Object[] objects)
        {
            // Runs on a background thread, so the file system is not read on the main thread.
            return loadDirectory();
        }

        @Override
        protected void onPostExecute(Object result)
        {
            deliverResult((FileListing) result);
        }

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
        }
    }

    @Override
    public void onBackPressed()
    {
        File file = null;
        noFileView.setVisibility(View.GONE);
        try
        {
            // getParentFile returns null at the file-system root, which makes the next line throw
            // and leads to the catch branch.
            file = FileBrowserUtils.b.getParentFile();
            // Example: if external storage is /storage/emulated/0 and that folder is shown, its
            // parent /storage/emulated matches and the activity is left. From
            // /storage/emulated/0/DCIM, the parent is opened instead.
            if (!file.getAbsolutePath().equals(Environment.getExternalStorageDirectory().getParentFile().getAbsolutePath()))
            {
                openDirectory(file);
            }
            else
            {
                super.onBackPressed();
                Log.d(TAG, "Root dir");
            }
        }
        catch (Exception e)
        {
            // Every failure first runs the default back behaviour; when no parent File was
            // obtained, external storage is then opened as well.
            super.onBackPressed();
            if (file != null && file.isDirectory())
            {
                Log.d(TAG, "unable to load dir");
            }
            else if (file != null && !file.isDirectory())
            {
                Log.d(TAG, "unable to open file");
            }
            else if (file == null)
            {
                file = Environment.getExternalStorageDirectory();
                openDirectory(file);
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void onClick(View view)
    {
        File file = null;
        switch (view.getId())
        {
            // Same navigation as onBackPressed, except that at the storage root the button only
            // logs and leaves the activity open.
            case R.id.btn_back:
                noFileView.setVisibility(View.GONE);
                try
                {
                    file = FileBrowserUtils.b.getParentFile();

                    if (!file.getAbsolutePath().equals(Environment.getExternalStorageDirectory()
                            .getParentFile().getAbsolutePath()))
                    {
                        openDirectory(file);
                    }
                    else
                    {
                        Log.d(TAG, "Root dir");
                    }
                }
                catch (Exception e)
                {
                    if (file != null && file.isDirectory())
                    {
                        Log.d(TAG, "unable to load dir");
                    }
                    else if (file != null && !file.isDirectory())
                    {
                        Log.d(TAG, "unable to open file");
                    }
                    else if (file == null)
                    {
                        openDirectory(Environment.getExternalStorageDirectory());
                    }
                }
                break;

            case R.id.action_cancel:
                // Finishing without setResult leaves the caller with RESULT_CANCELED.
                finish();
                break;

            // Returns the folder that is shown.
            case R.id.action_done:
                setResult(RESULT_OK, new Intent().putExtra("FOLDER_PATH", FileBrowserUtils.b.getAbsolutePath()));
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        context = this;
        preferences = ctp.b(context);
        setContentView(R.layout.activity_sellect_link);
        ButterKnife.bind(this);

        context = this;

        recyclerView = findViewById(R.id.recyclerView);
        backButton = findViewById(R.id.btn_back);
        noFileView = findViewById(R.id.view_no_file);
        pathText = findViewById(R.id.file_path);
        titleText = findViewById(R.id.action_title);
        cancelButton = findViewById(R.id.action_cancel);
        doneButton = findViewById(R.id.action_done);

        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is created with this empty listing. DirectoryLoadTask later replaces
        // fileTree and passes the new listing to adapter.a.
        fileTree = new FileListing();

        itemListener = new FileItemClickListener(SellectLinkActivity.this);
        adapter = new FileListAdapter(fileTree, context, itemListener, null);
        recyclerView.setAdapter(adapter);
        du.a(recyclerView);

        // The first load starts before the button listeners are attached and completes
        // asynchronously.
        openDirectory(Environment.getExternalStorageDirectory());

        backButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;

        switch (item.getItemId())
        {
            // The action-bar home button closes the picker without a result, the same as Cancel.
            case android.R.id.home:
                finish();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }
}
