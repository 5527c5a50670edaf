/*
 * Task started from the name dialog with a File under the chosen folder; on a true result it calls
 * ctp.d with ctj.bf and the dialog activity.
 */
package com.tools.vietbm.peopledge.activity;

import com.google.android.gms.dynamic.ctj;
import com.google.android.gms.dynamic.ctp;
import com.google.android.gms.dynamic.CreateFolderTask;

import java.io.File;

final class DialogActivityCustom$1$1 extends CreateFolderTask {
   final DialogActivityCustom$1 this$1;

   DialogActivityCustom$1$1(DialogActivityCustom$1 listener, File file) {
      super(file);
      this.this$1 = listener;
   }

   @Override
   protected final void onPostExecute(Boolean result) {
      // Routing through a makes the parent's super.a run before that call.
      this.a(result);
   }

   @Override
   protected final void a(Boolean result) {
      super.a(result);
      if (result) {
         ctp.d(ctj.bf, this.this$1.outer);
      }

   }
}
