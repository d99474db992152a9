/*
 * Lets the user pick a Bluetooth reader and starts the reader type that matches the device name.
 * connect stores the ConnectResultListener that later steps report to. It then offers the devices
 * saved in dataStore, or runs the inherited scan when none are saved; the scan's pick arrives
 * through scanCallback. connectToDevice maps the name to a ReaderStarter and calls start2. A
 * result delivered to onActivityResult in the resultKey extra is parsed as a JSON Result and
 * becomes onSuccess or onError. The dialogs are built in onCreate, so connect must not run before
 * it.
 */
package com.tortanor.commissionagent.bluetooth;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.google.gson.Gson;
import com.tortanor.commissionagent.data.entity.BlueDeviceData;
import com.tortanor.commissionagent.reader.BluetoothReaderConnector;
import com.tortanor.commissionagent.reader.CdinvsReaderStarter;
import com.tortanor.commissionagent.reader.KaerReaderStarter;
import com.tortanor.commissionagent.reader.MiaolianReaderStarter;
import com.tortanor.commissionagent.reader.ReaderCallback;
import com.tortanor.commissionagent.reader.ReaderStarter;
import com.tortanor.commissionagent.reader.S80ReaderStarter;
import com.tortanor.commissionagent.reader.SenRuiReaderStarter;
import com.tortanor.commissionagent.reader.SenterReaderStarter;
import com.tortanor.commissionagent.reader.ShenSiReaderStarter;
import com.tortanor.commissionagent.scan.DeviceScanActivity;
import com.tortanor.commissionagent.scan.DeviceScanListener;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptButton;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptButtonListener;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.jess.arms.entity.Result;
import com.jess.arms.mvp.IPresenter;

import java.util.ArrayList;
import java.util.List;

public abstract class DeviceConnectActivity<T extends IPresenter> extends DeviceScanActivity<T> {
    /**
     * Key for MAC Address extra.
     */
    public static String MAC_ADDRESS_KEY = "macAddress";
    /**
     * Intent extra that holds the JSON-encoded Result read in onActivityResult.
     */
    protected final String resultKey = "result";
    /**
     * Sheet for the device list; showModelChoice dismisses it before opening modelDialog, the
     * sheet for the ST model choice.
     */
    protected PromptDialog deviceDialog;
    protected PromptDialog modelDialog;

    @Override
    public void initBle(Application application) {
        super.initBle(application);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deviceDialog=new PromptDialog(this);
        modelDialog=new PromptDialog(this);
    }

    /**
     * Lists the stored devices if there are any, otherwise scans the nearby devices
     * and lets the user pick one to connect.
     */
    public void connect(final ConnectResultListener listener) {
        // Stored first because scanCallback, connectToDevice and onActivityResult all report to
        // this field; a later connect call replaces it.
        this.listener=listener;
        List<BlueDeviceData> list=dataStore.getBlueDevices();
        // A null or empty saved list falls through to a fresh scan, and that scan replaces the
        // saved list with what it finds.
        if(list!=null&&list.size()>0){
            showDeviceList(list);
            return;
        }
        startScan(scanCallback);
    }

    /**
     * Bridges the inherited scan to this class: a picked device goes straight to connectToDevice,
     * and scan errors pass unchanged to the current listener.
     */
    DeviceScanListener scanCallback=new DeviceScanListener() {
        @Override
        public void onDeviceSelected(BlueDeviceData device) {
            connectToDevice(device);
        }

        @Override
        public void onError(Result result) {
            listener.onError(result);
        }
    };

    public void showDeviceList(final List<BlueDeviceData>  devices){
        PromptButton cancel=new PromptButton("取消",null);
        cancel.setTextColor(Color.parseColor("#0076ff"));
        cancel.setTextSize(12);

        PromptButton research=new PromptButton("重新搜索",null);
        research.setTextColor(Color.parseColor("#0076ff"));
        research.setTextSize(12);

        PromptButton clear=new PromptButton("清除记录",null);
        clear.setTextColor(Color.parseColor("#0076ff"));
        clear.setTextSize(12);

        // Sheet order is cancel, clear, rescan, then one button per saved device in list order.
        List<PromptButton> btns=new ArrayList<>();

        //set up the default button
        btns.add(cancel);
        btns.add(clear);
        btns.add(research);

        research.setListener(new PromptButtonListener() {
            @Override
            public void onClick(PromptButton button) {
                startScan(scanCallback);
            }
        });
        clear.setListener(new PromptButtonListener() {
            @Override
            public void onClick(PromptButton button) {
               // Only empties the store; the open sheet's buttons stay as built, and the next
               // connect call scans because the list is then empty.
               dataStore.deleteAll(BlueDeviceData.class);
            }
        });
        for(int i=0;i<devices.size();i++){
            String name=devices.get(i).realmGet$name();
            PromptButton btn=new PromptButton(name,null);
            btn.setTextSize(14);
            btns.add(btn);
            // Final copy of i so each button connects the device at its own index.
            final int j=i;
            btn.setListener(new PromptButtonListener() {
                @Override
                public void onClick(PromptButton button) {
                    BlueDeviceData sel=devices.get(j);
                    connectToDevice(sel);
                }
            });
        }

        PromptButton[] buttons=new PromptButton[btns.size()];
        btns.toArray(buttons);
        deviceDialog.showAlertSheet("设备列表", true, buttons);

    }

    /**
     * Picks a reader by device name, so branch order matters: the exact names ST710E, ST710B and
     * ST710-B are tested before the bare ST prefix. For example KT100 gets KaerReaderStarter and
     * ST710-B gets SenterReaderStarter, while ST800 reaches the ST branch and asks for the model.
     */
    public void connectToDevice(final BlueDeviceData sel){
        ReaderStarter starter=null;
            if(sel.realmGet$name().startsWith("SR")){
                starter=new SenRuiReaderStarter();
            }else if(sel.realmGet$name().startsWith("KT")){
                starter=new KaerReaderStarter();
            }else if(sel.realmGet$name().equals("ST710E")){
                starter=new KaerReaderStarter();
            }else if(sel.realmGet$name().equals("ST710B")||sel.realmGet$name().equals("ST710-B")){
                starter=new SenterReaderStarter();
            }else if(sel.realmGet$name().startsWith("JY")){
                starter=new MiaolianReaderStarter();
            }else if(sel.realmGet$name().startsWith("DY")){
                starter=new S80ReaderStarter();
            }else if(sel.realmGet$name().startsWith("INVS")){
                starter=new CdinvsReaderStarter();
            }else if(sel.realmGet$name().startsWith("SS")){
                starter=new ShenSiReaderStarter();
            }else if(sel.realmGet$name().startsWith("ST")){
                //ask the user to specify the model
                showModelChoice(new ReaderCallback() {
                    @Override
                    public void onSuccess() {
                        // ReaderCallback works as a two-way choice here: onSuccess means ST710E,
                        // onError means ST710B. Either way the name is rewritten in place on sel
                        // and connectToDevice recurses, so the second pass matches an exact-name
                        // branch instead of the prefix.
                        sel.realmSet$name("ST710E");
                        connectToDevice(sel);
                    }

                    @Override
                    public void onError() {
                        sel.realmSet$name("ST710B");
                        connectToDevice(sel);
                    }
                });
                // Nothing is reported yet; the listener hears back only after a model is picked
                // and the recursive call runs.
                return;
            }else if(sel.realmGet$name().startsWith("P1000")){
                starter=new BluetoothReaderConnector();
            }

        // A name that matches no branch, such as AB12, leaves starter null and reports error -1;
        // ST names never get here because their branch returns.
        if(starter==null){
            //unknown model, ST devices are handled by the model choice
            if(!sel.realmGet$name().startsWith("ST")){
                listener.onError(new Result(-1,"不支持该设备"));
            }
        }else{
            starter.start2(sel,this,listener);
        }
    }

    /**
     * Set by connect; while it is null, onActivityResult drops results.
     */
    ConnectResultListener listener;

    @Override
    public  synchronized void onActivityResult(int requestCode,int resultCode,Intent data){
        super.onActivityResult(requestCode,resultCode,data);
        // Results for this request code are passed to every attached fragment and never reach the
        // listener.
        if(34969==requestCode){
            for (Fragment f : getSupportFragmentManager().getFragments()) {
               f.onActivityResult(requestCode,resultCode,data);
            }
            return;
        }

        // Results that arrive before connect, or while the activity is finishing, are dropped
        // without notice.
        if(listener==null||isFinishing()){
            return;
        }

        if(data==null){
            listener.onError(new Result(-1,"读取失败"));
            return;
        }
        // Any result code other than RESULT_OK that still carries data counts as a read failure.
        if(resultCode== RESULT_OK){
            String result=null;
            try{
                result=data.getStringExtra(resultKey);
            }catch(Exception e){
                e.printStackTrace();
            }

            // A missing extra, or one that threw while being read, only shows a toast; the
            // listener is not called.
            if(result==null){
                showToast("解析出错");
               return;
            }
            Gson gson=new Gson();
            Result obj=gson.fromJson(result,Result.class);

            // Gson returns null for empty input, which becomes an error Result here.
            if(obj==null){
                obj=new Result(-1,"解析出错");
            }
            //succ
            if(obj.type==0){
                // Type 0 counts as success and msg becomes the onSuccess argument; any other type
                // forwards msg as an error with code -1.
                listener.onSuccess(obj.msg);
            }else{
                listener.onError(new Result(-1,obj.msg));
            }
        }else{
            listener.onError(new Result(-1,"读取失败"));
        }

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Shows three buttons, cancel, ST710E and ST710B, after closing the device-list sheet so the
     * model sheet takes its place.
     */
    private void showModelChoice(final ReaderCallback callback){
            deviceDialog.dismissImmediately();

            PromptButton cancel=new PromptButton("取消",null);
            cancel.setTextColor(Color.parseColor("#0076ff"));
            cancel.setTextSize(12);

            PromptButton[] btns=new PromptButton[3];
            btns[0]=cancel;

            PromptButton st710e=new PromptButton("ST710E",null);
            PromptButton st710b=new PromptButton("ST710B",null);

            btns[1]=st710e;
            btns[2]=st710b;

            st710e.setListener(new PromptButtonListener() {
                @Override
                public void onClick(PromptButton button) {
                    callback.onSuccess();
                }
            });
            st710b.setListener(new PromptButtonListener() {
                @Override
                public void onClick(PromptButton button) {
                    callback.onError();
                }
            });
            modelDialog.showAlertSheet("选择设备型号", true, btns);

    }
}
