// Stand-in for the com.logging report channel: no report service is here, so reports go to the Android log.
package com.logging.report;

import android.util.Log;

public class LogReporter {
    public static void report(String message) {
        Log.i("LogReporter", message);
    }
}
