/*
 * Task started from the name dialog with the folder path and the trimmed name; on a true result it
 * calls ctp.d with ctj.bf and the activity.
 */
package com.tools.vietbm.peopledge.activity;

import com.google.android.gms.dynamic.ctj;
import com.google.android.gms.dynamic.ctp;
import com.google.android.gms.dynamic.RenameFileTask;

final class DialogActivityCustom$1$2 extends RenameFileTask {
   final DialogActivityCustom$1 this$1;

   DialogActivityCustom$1$2(DialogActivityCustom$1 listener, String folderPath, String name) {
      super(folderPath, name);
      this.this$1 = listener;
   }

   @Override
   protected final void onPostExecute(Boolean result) {
      this.a(result);
   }

   @Override
   protected final void a(Boolean result) {
      // super.a runs first, and a false result skips the ctp.d call.
      super.a(result);
      if (result) {
         ctp.d(ctj.bf, this.this$1.outer);
      }

   }
}
