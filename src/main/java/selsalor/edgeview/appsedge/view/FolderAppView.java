package selsalor.edgeview.appsedge.view;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.google.android.gms.dynamic.AppInfo;
import com.google.android.gms.dynamic.EdgeAppsListAdapter;
import com.google.android.gms.dynamic.ctj;
import com.google.android.gms.dynamic.ctp;
import com.tools.vietbm.peopledge.R;

import java.util.ArrayList;

/**
 * The open folder over an apps panel: the folder's name and its apps. A tap on an app closes the
 * edge and launches it (through UnlockActivity while the keyguard is locked). Hidden until a
 * folder is shown.
 */
public class FolderAppView extends ConstraintLayout {
    private TextView folderName;
    private RecyclerView folderApps;

    public FolderAppView(Context context) {
        this(context, null);
    }

    public FolderAppView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.folder_app_view, this, true);
        folderName = findViewById(R.id.tv_folder_name);
        folderApps = findViewById(R.id.rv_folder_apps);
        folderApps.setLayoutManager(new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false));
        setVisibility(GONE);
    }

    public void showFolder(String label, ArrayList<AppInfo> apps, final Context context) {
        folderName.setText(label);
        folderApps.setAdapter(new EdgeAppsListAdapter(apps, context, new EdgeAppsListAdapter.ListClickListener() {
            @Override
            public void onListAppClick(AppInfo appInfo) {
                ctp.d(ctj.cc, context);
                ctp.c(context, appInfo.action);
            }
        }));
        setVisibility(VISIBLE);
    }

    public void closeFolder(Context context) {
        setVisibility(GONE);
    }
}
