/*
 * Dismiss listener of the request dialog that finishes the activity whenever the dialog closes,
 * whether by the button or by a cancel.
 */
package com.tools.vietbm.peopledge.activity;

import android.content.DialogInterface;

final class DialogActivityRequest$2 implements DialogInterface.OnDismissListener {
   final DialogActivityRequest outer;

   DialogActivityRequest$2(DialogActivityRequest outer) {
      this.outer = outer;
   }

   @Override
   public final void onDismiss(DialogInterface dialog) {
      this.outer.finish();
   }
}
