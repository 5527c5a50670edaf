/*
 * Dismiss listener of the name dialog that finishes the activity, so closing the dialog in any way
 * also closes the screen.
 */
package com.tools.vietbm.peopledge.activity;

import android.content.DialogInterface;

final class DialogActivityCustom$2 implements DialogInterface.OnDismissListener {
   final DialogActivityCustom outer;

   DialogActivityCustom$2(DialogActivityCustom outer) {
      this.outer = outer;
   }

   @Override
   public final void onDismiss(DialogInterface dialog) {
      this.outer.finish();
   }
}
