/*
 * Bare success or failure signal that carries no data.
 */
package com.tortanor.commissionagent.reader;

public interface ReaderCallback {
    void onSuccess();
    void onError();
}
