/*
 * Shows a confirmation panel for one file, driven by the public filePath and actionType that a
 * caller sets. getDetail fills detailText with the file's name, size and last-modified time. In
 * onClick, done either closes (actionType 1) or deletes the file on the thread pool and then
 * closes (actionType 2), while the cancel text and the info container close at once. Every close
 * goes through notifyClose, which calls ctp.d with ctj.aS; the view never changes its own
 * visibility.
 */
package selsalor.edgeview.filebrowseredge.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.dynamic.ctj;
import com.google.android.gms.dynamic.FileDateFormatter;
import com.google.android.gms.dynamic.ctp;
import com.google.android.gms.dynamic.DeleteFileTask;
import com.google.android.gms.dynamic.FileBrowserUtils;
import com.tools.vietbm.peopledge.R;

import java.io.File;

public class FileBrowserActionDetailView extends RelativeLayout implements View.OnClickListener {
    /**
     * context, filePath and actionType are public and are read only later, by getDetail and
     * onClick, so a caller sets filePath and actionType after construction.
     */
    public Context context;
    public String filePath;
    public int actionType;
    private View rootView;
    private TextView doneText;
    public TextView titleText;
    public TextView cancelText;
    public TextView filePathText;
    private TextView detailText;
    private String logTag = "FileBrowserActionDetailView";

    private LinearLayout infoContainer;

    public FileBrowserActionDetailView(Context context) {
        super(context);
        init(context);
    }

    public FileBrowserActionDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FileBrowserActionDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflates the layout into this view and routes done, cancel and the info container to
     * onClick; the detail text is filled only by getDetail.
     */
    private void init(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.file_browser_action_delete, this);

        filePathText = (TextView) rootView.findViewById(R.id.detail_file_path);
        doneText = (TextView) rootView.findViewById(R.id.detail_action_done);
        titleText = (TextView) rootView.findViewById(R.id.detail_action_title);
        cancelText = (TextView) rootView.findViewById(R.id.detail_action_cancel);
        detailText = (TextView) rootView.findViewById(R.id.detail_text);
        infoContainer = (LinearLayout) rootView.findViewById(R.id.info_contain);


        doneText.setOnClickListener(this);
        infoContainer.setOnClickListener(this);
        cancelText.setOnClickListener(this);
    }

    /**
     * Posted to a Handler, so it runs on a later pass of the calling thread's looper, after the
     * caller's current code finishes. Each block is a label line, the value and a blank line. For
     * a path that does not exist, length and lastModified both return 0, and those zeros are
     * formatted rather than reported as an error. A null filePath throws inside the try, and the
     * text stays as it was.
     */
    public void getDetail(){
        final Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                try{
                    File file = new File(filePath);
                    String info = context.getString(R.string.detail_name) + ":\n" +file.getName() + "\n\n";
                    info += context.getString(R.string.detail_size) + ":\n" + FileBrowserUtils.a(file.length()) + "\n\n";
                    info += context.getString(R.string.detail_last_modified) + ":\n" +FileDateFormatter.a(getContext(),file.lastModified()) + "\n\n";
                    detailText.setText(info);
                }catch (Exception e){

                }
            }
        });
    }

    /**
     * Exceptions from ctp.d are discarded, so a failed close call leaves the panel as it is
     * without crashing the click.
     */
    public void notifyClose() {
        try{
            ctp.d(ctj.aS, context);
        }catch (Exception e){

        }
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.detail_action_done:
                // 1 only closes. 2 runs DeleteFileTask on the file in the thread pool. Any other value leaves
                // the panel open.
                switch (actionType) {
                    case 1:
                        notifyClose();
                        break;
                    case 2:
                        try{
                            File file = new File(filePath);
                            new DeleteFileTask(context,file) {
                                @Override
                                protected void a(Boolean result) {
                                    super.a(result);
                                    notifyClose();
                                    if(result){
                                        ctp.d(ctj.bf,context);
                                    }
                                }
                            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        } catch (Exception e){
                            // If DeleteFileTask cannot be created or started, the panel still closes.
                            notifyClose();
                        }
                        break;
                }
                break;
            // A tap on the info container closes the panel just as cancel does.
            case R.id.info_contain:
            case R.id.detail_action_cancel:
                notifyClose();
                break;
        }

    }
}
