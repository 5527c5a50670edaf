// Stand-in for ThinDownloadManager's DefaultRetryPolicy (not served), written from its callers:
// a 5 s connect/read timeout, one retry, the timeout doubled after each failed try.
package com.google.android.gms.dynamic;

public class cqg
{
    /** Timeout of the current try in ms. */
    int a = 5000;
    /** Tries made after the first one. */
    int b;
    /** Retries allowed. */
    final int c = 1;

    /** retry: false when no retry is left; otherwise the next try waits longer. */
    boolean a() {
        b++;
        a += a;
        return b <= c;
    }
}
