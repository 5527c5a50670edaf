/*
 * Checks connectivity by running the system ping binary once against a public host and reporting
 * whether it exited with status 0; waitFor blocks until ping finishes.
 */
package com.google.android.gms.dynamic;

import java.io.IOException;

public final class NetworkUtils {

    public static boolean hasInternet() {
        boolean problem = false;
        Runtime runtime = Runtime.getRuntime();
        Process pingProcess = null;
        try {
            pingProcess = runtime.exec("/system/bin/ping -c 1 google.com");
            int completed = pingProcess.waitFor();
            // Exit code 0 is the only result that returns true; a failure to start ping, or an
            // interruption, leaves false.
            if (completed == 0)
                problem = true;
        } catch (IOException e) {
            ckm.a(e);
        } catch (InterruptedException e) {
            ckm.a(e);
        } finally {
            if (pingProcess != null) {
                pingProcess.destroy();
            }
        }
        return problem;
    }
}
