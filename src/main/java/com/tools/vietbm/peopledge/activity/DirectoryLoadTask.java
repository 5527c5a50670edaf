/*
 * Runs a directory load for SellectLinkActivity and, once it finishes, stores the listing in the
 * activity's fileTree and passes it to adapter.a.
 */
package com.tools.vietbm.peopledge.activity;

import com.google.android.gms.dynamic.FileListing;

import java.io.File;

final class DirectoryLoadTask extends SellectLinkActivity.LoadDirectoryTask {
   final SellectLinkActivity activity;

    DirectoryLoadTask(SellectLinkActivity sellectLinkActivity,File file) {
        // LoadDirectoryTask is an inner class, so its constructor must be qualified by the
        // enclosing activity instance.
        sellectLinkActivity.super( file);
         activity  = sellectLinkActivity;

    }

    @Override
    protected final void deliverResult( FileListing result) {
        super.deliverResult(result);

         activity.fileTree = result;
         activity.adapter.a(activity.fileTree);
    }

    @Override
    protected final void onPostExecute(Object result) {
        deliverResult((FileListing) result);
    }
}
