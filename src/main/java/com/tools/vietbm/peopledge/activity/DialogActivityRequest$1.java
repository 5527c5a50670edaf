/*
 * OK handler of the request dialog that opens a system screen chosen by the action type and then
 * finishes the activity. Type 1 opens the accessibility settings. Type 2 asks for LockScreenAdmin
 * to be enabled as a device admin, with an explanation string. Other types do nothing and leave
 * closing to the dismiss listener.
 */
package com.tools.vietbm.peopledge.activity;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;

import com.tools.vietbm.peopledge.R;
import com.tools.vietbm.peopledge.receiver.LockScreenAdmin;

final class DialogActivityRequest$1 implements DialogInterface.OnClickListener {
   final int actionType;
   final DialogActivityRequest outer;

   DialogActivityRequest$1(DialogActivityRequest outer, int actionType) {
      this.outer = outer;
      this.actionType = actionType;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      switch(this.actionType) {
      case 1:
         this.outer.startActivity(new Intent("android.settings.ACCESSIBILITY_SETTINGS"));
         this.outer.finish();
         break;
      case 2:
         try {
            ComponentName adminComponent = new ComponentName(this.outer, LockScreenAdmin.class);
            Intent intent = new Intent("android.app.action.ADD_DEVICE_ADMIN");
            intent.putExtra("android.app.extra.DEVICE_ADMIN", adminComponent);
            intent.putExtra("android.app.extra.ADD_EXPLANATION", this.outer.getString(R.string.enable_admin_instructions));
            // Any exception from building or starting this request is caught with no action, and
            // the activity finishes either way.
            this.outer.startActivityForResult(intent, DialogActivityRequest.adminRequestCode);
         } catch (Exception e) {
         }
         this.outer.finish();
         break;
      default:
         break;
      }
   }
}
