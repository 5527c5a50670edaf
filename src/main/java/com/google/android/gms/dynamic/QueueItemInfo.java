package com.google.android.gms.dynamic;

/**
 * One entry of a media session's queue: a is the queue id, b the title, c the subtitle.
 */
public final class QueueItemInfo {
    public long a;
    public String b;
    public String c;
}
