// Stand-in for ThinDownloadManager's DownloadStatusListener (not served), written from its callers.
package com.google.android.gms.dynamic;

public interface cqk
{
    /** onDownloadComplete. */
    void a(cqi request);

    /** onDownloadFailed. */
    void a(cqi request, int errorCode, String errorMessage);

    /** onProgress: the total size and the percentage done. */
    void a(cqi request, long totalBytes, int progress);
}
