// Stand-in for the com.logger debug logger: writes to the Android log.
package com.logger.core;

import android.util.Log;

public class Logger2 {
    public static void log(String message) {
        Log.d("Logger2", message);
    }
}
