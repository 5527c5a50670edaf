/*
 * Connects NewFolderAppsActivity to its layout. The constructor finds the progress bar and the
 * folder name field by id and stores them in the activity, requiring each view to exist with the
 * stated type. unbind clears both fields once and throws on a second call.
 */
package selsalor.edgeview.appsedge.activity;

import android.support.v7.widget.AppCompatEditText;
import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.jpardogo.android.googleprogressbar.library.GoogleProgressBar;
import com.tools.vietbm.peopledge.R;

public class NewFolderAppsActivity_ViewBinding implements Unbinder {
    private NewFolderAppsActivity target;

    public NewFolderAppsActivity_ViewBinding(NewFolderAppsActivity target, View source) {
        this.target = target;

        // Fails with the quoted field description if the layout lacks this id or the view has
        // another type.
        target.progress_loading = Utils.findRequiredViewAsType(source, R.id.progress_loading, "field 'progress_loading'", GoogleProgressBar.class);
        target.edt_folder_name = Utils.findRequiredViewAsType(source, R.id.edt_folder_name, "field 'edt_folder_name'", AppCompatEditText.class);
    }

    @Override
    public void unbind() {
        NewFolderAppsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progress_loading = null;
        target.edt_folder_name = null;
    }
}
