// Stand-in for FastBle 2.3 (com.clj.fastble): scans for BLE devices through Android's BluetoothLeScanner for a fixed time.
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;

import java.util.ArrayList;
import java.util.List;

public class BleManager {
    private static final BleManager INSTANCE = new BleManager();
    /** How long one scan runs, in milliseconds. */
    private static final long SCAN_TIMEOUT = 10000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private BluetoothAdapter adapter;
    private boolean log;
    private Scan scan;

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        BluetoothManager manager = (BluetoothManager) application.getSystemService(Context.BLUETOOTH_SERVICE);
        adapter = manager == null ? null : manager.getAdapter();
    }

    public BleManager enableLog(boolean enable) {
        log = enable;
        return this;
    }

    /** Connection settings: this stand-in only scans, and the app connects on its own. */
    public BleManager setReConnectCount(int count, long interval) {
        return this;
    }

    public BleManager setOperateTimeout(int timeout) {
        return this;
    }

    public void scan(BleScanCallback callback) {
        cancelScan();
        BluetoothLeScanner scanner = adapter != null && adapter.isEnabled() ? adapter.getBluetoothLeScanner() : null;
        if (scanner == null) {
            callback.onScanStarted(false);
            return;
        }
        Scan next = new Scan(scanner, callback);
        try {
            scanner.startScan(next);
        } catch (SecurityException e) {
            if (log) Log.w("FastBle", "scan refused", e);
            callback.onScanStarted(false);
            return;
        }
        scan = next;
        callback.onScanStarted(true);
        handler.postDelayed(next, SCAN_TIMEOUT);
    }

    /** Stops a running scan, which then reports the devices found so far. */
    public void cancelScan() {
        if (scan != null) {
            scan.run();
        }
    }

    /**
     * This only ends a scan. FastBle's destroy also disconnects and releases its connected
     * devices, and this stub never connects any.
     */
    public void destroy() {
        cancelScan();
        handler.removeCallbacksAndMessages(null);
    }

    private class Scan extends ScanCallback implements Runnable {
        private final BluetoothLeScanner scanner;
        private final BleScanCallback callback;
        private final List<BleDevice> found = new ArrayList<>();

        Scan(BluetoothLeScanner scanner, BleScanCallback callback) {
            this.scanner = scanner;
            this.callback = callback;
        }

        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            BleDevice device = new BleDevice(result.getDevice(), result.getRssi());
            callback.onLeScan(device);
            for (BleDevice seen : found) {
                if (seen.getMac().equals(device.getMac())) {
                    return;
                }
            }
            found.add(device);
            callback.onScanning(device);
        }

        @Override
        public void onScanFailed(int errorCode) {
            if (log) Log.w("FastBle", "scan failed: " + errorCode);
            run();
        }

        /** Ends this scan. */
        @Override
        public void run() {
            if (scan != this) {
                return;
            }
            scan = null;
            handler.removeCallbacks(this);
            try {
                scanner.stopScan(this);
            } catch (SecurityException | IllegalStateException e) {
                if (log) Log.w("FastBle", "stop scan", e);
            }
            callback.onScanFinished(found);
        }
    }
}
