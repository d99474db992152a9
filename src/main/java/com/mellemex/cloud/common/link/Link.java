/*
 * Abstracts a byte link to a reader: callers connect, exchange bytes through write and read, then
 * disconnect.
 */
package com.mellemex.cloud.common.link;

public interface Link {

    public void connect() throws Exception;

    public void disconnect() throws Exception;

    public boolean isConnected();

    public int read(byte[] buffer) throws Exception;

    public void write(byte[] buffer, int offset, int length) throws Exception;
}
