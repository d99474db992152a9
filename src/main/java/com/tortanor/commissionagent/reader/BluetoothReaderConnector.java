/*
 * Opens an RFCOMM connection to a reader by its stored MAC address on a new background thread, so
 * the blocking connect never runs on the caller's thread. Failures are logged, reported once
 * through the listener on the UI thread, and the partly opened socket is closed.
 */
package com.tortanor.commissionagent.reader;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import com.tortanor.commissionagent.bluetooth.ConnectResultListener;
import com.tortanor.commissionagent.data.entity.BlueDeviceData;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.entity.Result;

import java.io.IOException;
import java.util.UUID;

public class BluetoothReaderConnector implements ReaderStarter {

    /**
     * Service UUID looked up on the remote device when the RFCOMM socket is created; the reader
     * has to advertise it.
     */
    private final static UUID SPP_UUID = UUID.fromString("fa87c0d0-afac-11de-8a39-0800200c9a66");

    @Override
    public void start2(BlueDeviceData deviceData, BaseActivity activity, ConnectResultListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {

                BluetoothSocket mSocket = null;
                try {
                    // Any failure, such as a malformed MAC or no adapter, is passed to the listener
                    // on the main thread.
                    BluetoothDevice mRemoteDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(deviceData.realmGet$mac());
                    mSocket = mRemoteDevice.createRfcommSocketToServiceRecord(SPP_UUID);
                    // connect blocks until the link is up, or throws IOException.
                    if (!mSocket.isConnected())
                        mSocket.connect();

                } catch (Exception e) {
                    e.printStackTrace();
                    // The callback is posted to the UI thread because this code runs on the worker
                    // thread; code -1 marks the failure.
                    activity.runOnUiThread(() -> listener.onError(new Result(-1, "连接失败")));
                    // The socket is still null when the failure happened before it was created,
                    // for example with a bad MAC.
                    if (mSocket != null) {
                        try {
                            mSocket.close();
                        } catch (IOException ignored) {
                        }
                    }
                }

            }
        }).start();
    }
}
