/*
 * Runs classic Bluetooth discovery for at most ten seconds and reports the first device whose name
 * starts with P1000. startDiscovery switches the adapter on if needed, registers receiver for
 * found-device and adapter-state broadcasts, and schedules stopDiscovery on the activity's
 * handler. The found flag, shared by receiver and stopDiscovery, keeps the receiver from being
 * unregistered more than once.
 */
package com.tortanor.commissionagent.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.tortanor.commissionagent.data.entity.BlueDeviceData;
import com.jess.arms.base.BaseActivity;

public class ClassicBluetoothScanner {
    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    BaseActivity activity;

    public ClassicBluetoothScanner(BaseActivity activity) {
        this.activity=activity;
    }

    DeviceFoundListener listener;
    boolean found;
    public void startDiscovery(DeviceFoundListener listener) {
        this.listener=listener;

        if (adapter == null) {
            // Device does not support Bluetooth
            activity.showToast2("当前设备不支持蓝牙");
            return;
        }

        if (!adapter.isEnabled()) {
            // enable is asynchronous, and startDiscovery fails while the adapter is off; the
            // state-change branch in receiver starts discovery once the adapter is on.
            adapter.enable();
        }

        // Register for broadcasts when a device is discovered
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        activity.registerReceiver(receiver, filter);

        if (!adapter.isDiscovering()) {
            adapter.startDiscovery();
        }

        //10 seconds limit
        activity.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                stopDiscovery();

            }
        }, 10000);
    }


    protected void stopDiscovery(){
        if(activity!=null&&activity.isFinishing()){
            return;
        }
        // Set after a P1000 match has already stopped discovery and unregistered, so the
        // ten-second timeout returns here instead of unregistering again, which would throw.
        if(found){
            return;
        }
        adapter.cancelDiscovery();
        activity.unregisterReceiver(receiver);
    }

    private final BroadcastReceiver receiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action=intent.getAction();

            // Start discovery once the adapter has finished switching on
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)
                    && intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR) == BluetoothAdapter.STATE_ON
                    && !adapter.isDiscovering()) {
                adapter.startDiscovery();
            }

            // When discovery finds a device
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                // Get the BluetoothDevice object from the Intent
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

                BlueDeviceData data=new BlueDeviceData();
                data.realmSet$mac(device.getAddress());
                data.realmSet$name(device.getName());

                // Names can be null for unnamed devices; only P1000 names are reported, and all
                // other found devices are ignored.
                if(data.realmGet$name()!=null&&data.realmGet$name().startsWith("P1000")){
                    //stop
                    if(listener!=null){
                        listener.onDeviceFound(data);
                    }
                    stopDiscovery();
                    // Must come after stopDiscovery: set first, the flag would make that call
                    // return early and leave discovery running and the receiver registered.
                    found=true;
                }
            }
        }
    };
    interface DeviceFoundListener{
        void onDeviceFound(BlueDeviceData data);
    }
}
