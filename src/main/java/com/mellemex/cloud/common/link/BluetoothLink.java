/*
 * Carries the Link byte stream over a Bluetooth RFCOMM socket to a device given by its MAC
 * address. connect opens the socket to the serial-port service and caches the socket's two
 * streams. read, write and disconnect then work on those cached fields, so connect must succeed
 * first. disconnect closes and clears all three, and connect refuses to run while a socket is
 * still held, so the two must alternate.
 */
package com.mellemex.cloud.common.link;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

public class BluetoothLink implements Link {
    public static final String tag = BluetoothLink.class.getSimpleName();
    /**
     * The standard Serial Port Profile UUID, used to ask the remote device for its RFCOMM serial
     * channel.
     */
    public static final UUID MY_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private BluetoothAdapter adapter = null;
    private InputStream inputStream = null;
    private OutputStream outputStream = null;
    private BluetoothSocket socket = null;
    private String address = null;
    /**
     * Marked volatile so a thread checking isConnected sees the value that connect or disconnect
     * wrote on another thread.
     */
    private volatile boolean connected = false;

    public BluetoothLink(String address) {
        adapter = BluetoothAdapter.getDefaultAdapter();
        this.address = address;
    }
    @Override
    public void connect() throws Exception {
        if (address == null) {
            throw new Exception("蓝牙设备MAC为NULL");
        }
        // A leftover socket means an earlier connect succeeded and disconnect was not called.
        // Refusing here keeps the open streams from being replaced without being closed.
        if (socket != null) {
            throw new Exception("已经存在一个连接，禁止再次建立连接");
        }
        if (!adapter.isEnabled()) {
            throw new Exception("手机的蓝牙没有打开");
        }
        // An active discovery scan slows down RFCOMM connection attempts, so it is cancelled
        // before connecting.
        adapter.cancelDiscovery();
        try {
            BluetoothDevice device = adapter.getRemoteDevice(address);
            socket = device.createRfcommSocketToServiceRecord(MY_UUID);
            socket.connect();
            inputStream = socket.getInputStream();
            outputStream = socket.getOutputStream();
            connected = true;
        }
        catch (Exception e) {
            // On any failure, each of the three resources is closed and nulled in its own try
            // block, which returns the link to the state connect requires. A resource that was
            // never opened fails its close call, and that failure is only logged. The original
            // exception is then rethrown.
            try {
                inputStream.close();
            }
            catch (Exception ec) {
                Log.e(tag, Log.getStackTraceString(ec));
            }
            finally {
                inputStream = null;
            }
            try {
                outputStream.close();
            }
            catch (Exception ec) {
                Log.e(tag, Log.getStackTraceString(ec));
            }
            finally {
                outputStream = null;
            }
            try {
                socket.close();
            }
            catch (Exception ec) {
                Log.e(tag, Log.getStackTraceString(ec));
            }
            finally {
                socket = null;
            }
            throw e;
        }
    }

    @Override
    public void disconnect() {
        // Each resource is null-checked, so calling disconnect twice or before connect does
        // nothing harmful. A close error is logged, and the field is still cleared in finally.
        if (inputStream != null) {
            try {
                inputStream.close();
            }
            catch (IOException ec) {
                Log.e(tag, Log.getStackTraceString(ec));
            }
            finally {
                inputStream = null;
            }
        }
        if (outputStream != null) {
            try {
                outputStream.close();
            }
            catch (IOException ec) {
                Log.e(tag, Log.getStackTraceString(ec));
            }
            finally {
                outputStream = null;
            }
        }
        if (socket != null) {
            try {
                socket.close();
            }
            catch (IOException ec) {
                Log.e(tag, Log.getStackTraceString(ec));
            }
            finally {
                socket = null;
            }
        }
        connected = false;
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    @Override
    public int read(byte[] buffer) throws Exception {
        int read = 0;
        // Does not block. When no bytes are waiting it returns 0, so callers have to poll. It
        // needs a prior successful connect, because inputStream is null until then.
        if (inputStream.available() > 0) {
            read = inputStream.read(buffer);
        }
        return read;
    }

    @Override
    public void write(byte[] buffer, int offset, int length) throws Exception {
        // Passes the bytes from offset for length bytes straight to the socket stream, with no
        // buffering or flush of its own.
        outputStream.write(buffer, offset, length);
    }
}
