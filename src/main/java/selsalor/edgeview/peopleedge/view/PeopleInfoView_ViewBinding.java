/*
 * Connects PeopleInfoView to its inflated layout. The constructor finds each bound child of source
 * by id and assigns it to the matching field of target, and unbind sets target and all nine fields
 * back to null.
 */
package selsalor.edgeview.peopleedge.view;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.tools.vietbm.peopledge.R;

public class PeopleInfoView_ViewBinding implements Unbinder {
    private PeopleInfoView target;

    /**
     * findRequiredViewAsType throws when an id is absent or has a different type, and the
     * description string names the field in that error. source is the view whose children are
     * searched.
     */
    public PeopleInfoView_ViewBinding(PeopleInfoView target, View source) {
        this.target = target;
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_info_phone, "field 'tv_phone'", TextView.class);
        target.tv_call = Utils.findRequiredViewAsType(source, R.id.tv_info_call, "field 'tv_call'", TextView.class);
        target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_info_message, "field 'tv_msg'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_info_name, "field 'tv_name'", TextView.class);
        target.tv_line = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tv_line'", TextView.class);
        target.tv_viber = Utils.findRequiredViewAsType(source, R.id.tv_viber, "field 'tv_viber'", TextView.class);
        target.tv_skype = Utils.findRequiredViewAsType(source, R.id.tv_skype, "field 'tv_skype'", TextView.class);
        target.tv_whats_app = Utils.findRequiredViewAsType(source, R.id.tv_whats_app, "field 'tv_whats_app'", TextView.class);
        target.icon_contact = Utils.findRequiredViewAsType(source, R.id.info_icon, "field 'icon_contact'", AppCompatImageView.class);
    }

    @Override
    public void unbind() {
        // target is cleared before the fields, so a second unbind finds it null and throws
        // IllegalStateException. After unbind, PeopleInfoView.onClick sees a null tv_phone and
        // returns early.
        PeopleInfoView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tv_phone = null;
        target.tv_call = null;
        target.tv_msg = null;
        target.tv_name = null;
        target.tv_line = null;
        target.tv_viber = null;
        target.tv_skype = null;
        target.tv_whats_app = null;
        target.icon_contact = null;
    }
}
