// Stand-in for ThinDownloadManager's DownloadRequest (not served), written from its callers.
package com.google.android.gms.dynamic;

import android.net.Uri;

public class cqi
{
    /** The source address. */
    final Uri uri;
    /** The id given by the queue when the request is added. */
    public int b;
    /** The state (cqj.STATUS_*). */
    volatile int c = cqj.STATUS_PENDING;
    /** The destination file. */
    public Uri d;
    /** The retry policy. */
    public cqg e = new cqg();
    /** The caller's download context, kept as given. */
    public Object j;
    /** The status listener. */
    public cqk i;
    /** The priority. */
    public a l = cqi.a.b;

    public cqi(final Uri uri) {
        if (uri == null) {
            throw new NullPointerException();
        }
        String scheme = uri.getScheme();
        if (!"http".equals(scheme) && !"https".equals(scheme)) {
            throw new IllegalArgumentException("Can only download HTTP/HTTPS URIs: " + uri);
        }
        this.uri = uri;
    }

    /** Priority: LOW, NORMAL, HIGH. */
    public enum a
    {
        a, b, c
    }
}
