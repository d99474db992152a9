/*
 * Base activity that finds nearby Bluetooth devices and hands the one the user picks to a
 * DeviceScanListener. scanDevices runs a classic discovery and a BLE scan at the same time, and
 * both add to one list. When the BLE scan finishes, that list replaces the saved devices in
 * dataStore and is offered through showDeviceChoice. startScan sets up BleManager before scanning,
 * and loadingDialog is created in onCreate, so scans must start after it.
 */
package com.tortanor.commissionagent.scan;

import android.app.Application;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.tortanor.commissionagent.data.BlueDeviceRepository;
import com.tortanor.commissionagent.data.entity.BlueDeviceData;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptButton;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptButtonListener;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.tortanor.commissionagent.util.StringUtil;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.a.a.AppComponent;
import com.jess.arms.entity.Result;
import com.jess.arms.mvp.IPresenter;

import java.util.ArrayList;
import java.util.List;

public abstract class DeviceScanActivity<T extends IPresenter> extends BaseActivity<T> {
    protected PromptDialog loadingDialog;
    /**
     * Shared with subclasses, which read the devices saved by the last finished scan.
     */
    protected BlueDeviceRepository dataStore=new BlueDeviceRepository();

    public void startScan(DeviceScanListener callback2){
        initBle(getApplication());
        scanDevices(callback2);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog=new PromptDialog(this);
    }

    public void initBle(Application application) {//think of a better way to use
        BleManager.getInstance().init(application);
        BleManager.getInstance().enableLog(true)
                .setReConnectCount(1, 5000)
                .setOperateTimeout(5000);
    }

    public void scanDevices(DeviceScanListener callback2) {
        final DeviceScanListener listener=callback2;
        loadingDialog.showLoading("正在搜索蓝牙设备...");
        // Both scanners append to this list, so its content when onScanFinished runs is what gets
        // saved and shown; a P1000 device from the classic scan is included only if found by then.
        final List<BlueDeviceData> devices=new ArrayList<>();

         // A new scanner per scan, so its found flag starts false each time.
         ClassicBluetoothScanner classicBluetoothScanner=new ClassicBluetoothScanner(this);
         classicBluetoothScanner.startDiscovery(new ClassicBluetoothScanner.DeviceFoundListener() {
             @Override
             public void onDeviceFound(BlueDeviceData data) {
                 devices.add(data);
             }
         });
        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
                // A failed start reports the error to the listener and closes the loading view.
                if(!success){
                    listener.onError(new Result(-1,"请先开启蓝牙"));
                    loadingDialog.dismissImmediately();
                }
            }

            @Override
            public void onLeScan(BleDevice device) {
                super.onLeScan(device);
            }

            @Override
            public void onScanning(final BleDevice bleDevice) {
                if (!StringUtil.isEmpty(bleDevice.getName())) {
                    loadingDialog.promptView.setText("找到设备:"+bleDevice.getName()+"...");
                }
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                List<BleDevice> all=new ArrayList<>();
                if(scanResultList!=null&&scanResultList.size()>0){
                    for(BleDevice dev:scanResultList){
                        BlueDeviceData data=new BlueDeviceData();
                        // BLE devices without a name are dropped, so no empty name reaches the
                        // saved list or a button label.
                        if(!StringUtil.isEmpty(dev.getName())){
                            data.realmSet$mac(dev.getMac());
                            data.realmSet$name(dev.getName());
                            all.add(dev);
                            devices.add(data);
                        }
                    }
                }
                // Saved history is replaced, not merged: a scan that finds nothing leaves the
                // store empty.
                dataStore.deleteAll(BlueDeviceData.class);
                dataStore.insertList(devices);
                loadingDialog.dismissImmediately();

                showDeviceChoice(devices, listener);

            }
        });
    }

    /**
     * Zero devices reports an error, exactly one is selected without a dialog, and two or more get
     * a sheet. For example, three devices give a four-button array: cancel at index 0 and device j
     * at index j+1.
     */
    public void showDeviceChoice(final List<BlueDeviceData> devices, final DeviceScanListener listener) {
         if(devices.size()==0){
             listener.onError(new Result(-1,"没有找到蓝牙设备"));
        }else if(devices.size()==1){
             connectDevice(devices.get(0),listener);
         } else {
             PromptButton cancel=new PromptButton("取消",null);
             cancel.setTextColor(Color.parseColor("#0076ff"));
             cancel.setTextSize(12);

             PromptButton[] btns=new PromptButton[1+devices.size()];
             int i=0;
             btns[i++]=cancel;
             for(int j=0;j<devices.size();j++,i++){
                 PromptButton btn=new PromptButton(devices.get(j).realmGet$name(),null);
                 btns[i]=btn;
                 // Final copy of j so each button selects its own device.
                 final int k=j;
                 btn.setListener(new PromptButtonListener() {
                     @Override
                     public void onClick(PromptButton button) {
                         final BlueDeviceData target=devices.get(k);
                         connectDevice(target,listener);
                     }
                 });
             }
             try{
                 loadingDialog.showAlertSheet("选择蓝牙设备", true, btns);
             }catch(Exception e){
                 loadingDialog=new PromptDialog(this);
                 loadingDialog.showAlertSheet("选择蓝牙设备", true, btns);
             }

         }
    }

    /**
     * Only forwards to the listener; DeviceConnectActivity's scanCallback turns this into a
     * connection attempt.
     */
    public void connectDevice(final BlueDeviceData sel,final DeviceScanListener listener){
       listener.onDeviceSelected(sel);
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any running BLE scan before BleManager is torn down.
        BleManager.getInstance().cancelScan();
        BleManager.getInstance().destroy();
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return 0;
    }



    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }


}
