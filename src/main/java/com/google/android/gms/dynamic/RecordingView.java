package com.google.android.gms.dynamic;

import java.io.IOException;

/**
 * Callbacks a recording screen implements. a(Recording) may throw IOException.
 */
public interface RecordingView {
    /** Starts a new player on the recording's file. */
    void a(final Recording recording) throws IOException;

    /** Redraws the row at the position. */
    void a(final Integer position);

    /** Shows a short message. */
    void a(final String text);

    /** Moves the seek bar of the row at the position to its recording's progress. */
    void b(final Integer position);

    /** Offers rename and delete for the row at the position. */
    void c(final int position);

    /** Asks for a new name for the row at the position. */
    void d(final int position);

    /** Asks before deleting the row at the position. */
    void e(final int position);

    /** Redraws the whole list. */
    void f();

    /** Shows the played time of the row at the position. */
    void f(final int position);

    /** Hides the list. */
    void g();

    /** Shows the empty-list label. */
    void h();

    /** Pauses the player. */
    void i();

    /** Stops and releases the player. */
    void j();

    /** Resumes the player. */
    void k();
}
