/*
 * OK handler of the name dialog: it reads and trims the typed text and, if any text remains,
 * starts a task on AsyncTask's thread pool. Type 1 starts the folder task with a File for the new
 * path, and type 2 starts the rename task with the folder and the name. Any other type does
 * nothing.
 */
package com.tools.vietbm.peopledge.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;

import java.io.File;

final class DialogActivityCustom$1 implements DialogInterface.OnClickListener {
   final int dialogType;
   final DialogActivityCustom outer;
   final AppCompatEditText text;

   DialogActivityCustom$1(DialogActivityCustom outer, AppCompatEditText text, int dialogType) {
      this.outer = outer;
      this.text = text;
      this.dialogType = dialogType;
   }

   @Override
   @SuppressLint({"StaticFieldLeak"})
   public final void onClick(DialogInterface dialog, int which) {
      if (this.text.getText() != null) {
         String inputName = this.text.getText().toString().trim();
         // Whitespace-only input trims to an empty string and starts nothing.
         if (!TextUtils.isEmpty(inputName)) {
            // With folderPath "/a" and input " b ", the path is "/a/b".
            String destPath = this.outer.folderPath + "/" + inputName;
            File f = new File(destPath);
            switch(this.dialogType) {
            case 1:
               (new DialogActivityCustom$1$1(this, f)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
               break;
            case 2:
               (new DialogActivityCustom$1$2(this, this.outer.folderPath, inputName)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
               break;
            default:
               break;
            }
         }
      }

   }
}
