/*
 * Binds the two @BindView fields of ColorLightingActivity to views found in a source view, and
 * clears them again. The constructor requires both ids to exist with the expected types; unbind
 * nulls the fields and may run only once.
 */
package com.tools.vietbm.peopledge.lightingEdge;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.jpardogo.android.googleprogressbar.library.GoogleProgressBar;
import com.tools.vietbm.peopledge.R;

public class ColorLightingActivity_ViewBinding implements Unbinder {
    private ColorLightingActivity target;

    public ColorLightingActivity_ViewBinding(ColorLightingActivity target, View source) {
        this.target = target;

        target.colorLigtingRecyclerView = Utils.findRequiredViewAsType(source, R.id.colorLigtingRecyclerView, "field 'colorLigtingRecyclerView'", RecyclerView.class);
        target.progress_loading = Utils.findRequiredViewAsType(source, R.id.progress_loading, "field 'progress_loading'", GoogleProgressBar.class);
    }

    @Override
    public void unbind() {
        ColorLightingActivity target = this.target;
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.colorLigtingRecyclerView = null;
        target.progress_loading = null;
    }
}
