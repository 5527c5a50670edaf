/*
 * Connects AppsEdgeActivity to its layout. The constructor looks up five views by id in the source
 * view and stores each one in a field of the activity; each lookup requires the view to exist with
 * the stated type. unbind clears those fields once and refuses a second call.
 */
package selsalor.edgeview.appsedge.activity;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.jpardogo.android.googleprogressbar.library.GoogleProgressBar;
import com.tools.vietbm.peopledge.R;

public class AppsEdgeActivity_ViewBinding implements Unbinder {
    private AppsEdgeActivity target;

    public AppsEdgeActivity_ViewBinding(AppsEdgeActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted field description if the id is missing or
        // the view has another type, so a changed layout shows up here at binding time.
        target.progress_loading = Utils.findRequiredViewAsType(source, R.id.progress_loading, "field 'progress_loading'", GoogleProgressBar.class);
        target.tv_change_title = Utils.findRequiredViewAsType(source, R.id.tv_change_title, "field 'tv_change_title'", TextView.class);
        target.tv_add_folder = Utils.findRequiredViewAsType(source, R.id.tv_add_folder, "field 'tv_add_folder'", TextView.class);
        target.sw_enable_one_line = Utils.findRequiredViewAsType(source, R.id.sw_enable_one_line, "field 'sw_enable_one_line'", SwitchCompat.class);
        // The spinner with id spIconPack is stored in the field iconPacks.
        target.iconPacks = Utils.findRequiredViewAsType(source, R.id.spIconPack, "field 'iconPacks'", Spinner.class);
    }

    @Override
    public void unbind() {
        AppsEdgeActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws instead of clearing fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progress_loading = null;
        target.tv_change_title = null;
        target.tv_add_folder = null;
        target.sw_enable_one_line = null;
        target.iconPacks = null;
    }
}
