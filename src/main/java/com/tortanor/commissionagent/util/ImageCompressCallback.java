/*
 * Receives the outcome of ImageCompressor: a result file path or an error message.
 */
package com.tortanor.commissionagent.util;

public interface ImageCompressCallback {
    void onSuccess(String path);

    void onError(String msg);
}
