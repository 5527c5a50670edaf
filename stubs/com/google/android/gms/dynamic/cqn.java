// Stand-in for ThinDownloadManager (not served), written from its callers: it owns a started
// request queue until released.
package com.google.android.gms.dynamic;

public class cqn
{
    /** The request queue; null once released. */
    public cqj a;

    /** The argument is the thread-pool size; 0 takes the default. */
    public cqn(final int threadPoolSize) {
        a = new cqj(threadPoolSize);
        a.a();
    }

    /** isReleased. */
    public boolean a() {
        return a == null;
    }

    /** checkReleased: throws the message when the manager was released. */
    public void a(final String message) {
        if (a()) {
            throw new IllegalStateException(message);
        }
    }
}
