// Interim placeholder, not the app's EdgeService: the real one (issue 21) does not compile yet,
// while the panels' adapters already read this flag. Delete this file when the real EdgeService
// is brought into the build.
package com.tools.vietbm.peopledge.service;

public final class EdgeService {

    /** Hide empty slots (ctj.E); the real service reads it from the prefs when it starts. */
    public static boolean lockedMode = false;

    private EdgeService() {
    }
}
