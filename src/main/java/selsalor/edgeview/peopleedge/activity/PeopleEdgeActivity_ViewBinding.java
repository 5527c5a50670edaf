/*
 * Connects the activity's two switches and title text to their views by id through ButterKnife's
 * required-view lookup, and clears them again in unbind.
 */
package selsalor.edgeview.peopleedge.activity;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.tools.vietbm.peopledge.R;

public class PeopleEdgeActivity_ViewBinding
  implements Unbinder
{
  private PeopleEdgeActivity target;
  
  public PeopleEdgeActivity_ViewBinding(PeopleEdgeActivity target, View view)
  {
    this.target = target;
    target.sw_enable_direct_call = Utils.findRequiredViewAsType(view, R.id.sw_enable_direct_call, "field 'sw_enable_direct_call'", SwitchCompat.class);
    target.sw_enable_one_line = Utils.findRequiredViewAsType(view, R.id.sw_enable_one_line, "field 'sw_enable_one_line'", SwitchCompat.class);
    target.tv_change_title = Utils.findRequiredViewAsType(view, R.id.tv_change_title, "field 'tv_change_title'", TextView.class);
  }
  
  public void unbind()
  {
    PeopleEdgeActivity target = this.target;
    // A second unbind throws, since target is cleared by the first.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.sw_enable_direct_call = null;
    target.sw_enable_one_line = null;
    target.tv_change_title = null;
  }
}
