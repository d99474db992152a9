/*
 * Shows a reading screen and asks NFCReaderHelper to read on each resume. When an NFC intent
 * arrives, it runs NFCReadTask on a background pool to get a card-info string. That string picks
 * one of three paths. An empty string posts a message to MyHandler. A string of at most two
 * characters is an error code. A longer string is parsed by Jackson into IdentityCardZ, flattened
 * to JSON and returned as the "data" extra with RESULT_OK, which NFCReader.onActivityResult reads.
 * nfcTask acts as a busy flag so one read runs at a time, and MyHandler turns the helper's message
 * codes into progress and error dialogs.
 */
package com.lanravex.nfcReader;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import cn.com.senter.model.IdentityCardZ;

import java.util.concurrent.Executors;

import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONException;
import org.json.JSONObject;

public class NFCReaderActivity extends Activity {
    /**
     * Server address and port are handed to the helper in onCreate.
     */
    private String server_address = "senter-online.cn";
    private int server_port = 10002;
    private NFCReaderHelper mNFCReaderHelper;
    /**
     * Non-null while a read runs. onNewIntent ignores further NFC intents until onPostExecute
     * clears it.
     */
    private AsyncTask<Void, Void, String> nfcTask = null;
    Dialog errorDialog;
    /**
     * A single progress dialog, reused, that the user cannot dismiss by touch or back. MyHandler
     * shows it, and both the success path and the error dialog dismiss it.
     */
    private ProgressDialog processDia;
    private Handler uiHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        UIDraw();

        processDia = new ProgressDialog(this);
        processDia.setCanceledOnTouchOutside(false);
        processDia.setCancelable(false);
        processDia.setIndeterminate(true);

        // Built on the main thread in onCreate, so messages the helper posts from any thread are
        // handled on the UI thread.
        uiHandler = new MyHandler(this);
        mNFCReaderHelper = new NFCReaderHelper(this, uiHandler);
        mNFCReaderHelper.setServerAddress(server_address);
        mNFCReaderHelper.setServerPort(server_port);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called on every resume, not only once after onCreate.
        mNFCReaderHelper.read();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Intents that isNFC rejects are only logged and start no read.
        if (mNFCReaderHelper.isNFC(intent) == true) {
            if (nfcTask == null) {
                Log.e("MainActivity", "返回的intent可用");
                // Each accepted intent gets its own new cached thread pool rather than AsyncTask's
                // shared serial executor.
                nfcTask = new NFCReadTask(intent).executeOnExecutor(Executors.newCachedThreadPool());
            }
        } else {
            Log.e("MainActivity", "返回的intent不可用");
        }
    }

    private class NFCReadTask extends AsyncTask<Void, Void, String> {
        private Intent mIntent = null;

        public NFCReadTask(Intent intent) {
            mIntent = intent;
        }

        @Override
        protected String doInBackground(Void... arg0) {
            // Runs on the pool thread. The returned string is the only channel for both card data
            // and error codes.
            String strCardInfo = mNFCReaderHelper.readCardWithIntent(mIntent);
            return strCardInfo;
        }

        @Override
        protected void onPostExecute(String strCardInfo) {
            // onPostExecute runs on the main thread, so it can show dialogs and finish the
            // activity.
            if (TextUtils.isEmpty(strCardInfo)) {
                uiHandler.sendEmptyMessage(90000009);
                nfcTask = null;
            } else if (strCardInfo.length() <= 2) {
                readCardFailed(strCardInfo);
                nfcTask = null;
            } else {
                ObjectMapper objectMapper = new ObjectMapper();
                IdentityCardZ mIdentityCardZ = new IdentityCardZ();
                try {
                    // If mapping fails, a read-failed dialog is shown and nfcTask is cleared so
                    // the next tap can retry.
                    mIdentityCardZ = objectMapper.readValue(strCardInfo, IdentityCardZ.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    Dialog("读卡失败!");
                    nfcTask = null;
                    return;
                }
                readCardSuccess(mIdentityCardZ);
                // Every branch clears nfcTask; leaving one out would block all later reads in this
                // activity.
                nfcTask = null;
                super.onPostExecute(strCardInfo);
            }
        }
    }


    private void readCardSuccess(IdentityCardZ identityCard) {
        processDia.dismiss();
        // If the card is null, only the progress dialog is dismissed and the activity stays open.
        if (identityCard != null) {

            JSONObject result = new JSONObject();

            try {
                result.put("name", identityCard.name);
                result.put("address", identityCard.address);
                result.put("author", identityCard.authority);
                // The avatar bytes become a PNG data URI so the web page can display it directly.
                // Base64.DEFAULT inserts line breaks into long output.
                result.put("image", "data:image/png;base64,"+Base64.encodeToString(identityCard.avatar,Base64.DEFAULT));
                result.put("birthday", identityCard.birth);
                result.put("idCardNo", identityCard.cardNo);
                result.put("nation", identityCard.ethnicity);
                result.put("sex", identityCard.sex);
                result.put("validDate", identityCard.period);

                // period is split on '-', e.g. "20100101-20200101" gives effDate "20100101" and
                // expDate "20200101".
                result.put("effDate",identityCard.period.split("-")[0]);
                result.put("expDate",identityCard.period.split("-")[1]);
                result.put("country", "中华人民共和国");

            } catch (JSONException e) {
                // Keys put before the exception remain, and the partial object is still returned.
                e.printStackTrace();
            }

            Intent intent = new Intent();
            intent.putExtra("data", result.toString());
            // setResult must come before finish, so the plugin receives RESULT_OK and the "data"
            // extra.
            setResult(Activity.RESULT_OK, intent);
            finish();
        }

    }

    private void readCardFailed(String strcardinfo) {
        // Codes without a case fall to default and leave errMessage empty, so the dialog shows a
        // blank message.
        int bret = Integer.parseInt(strcardinfo);

        String errMessage = "";

        switch (bret) {
            case -1:
                errMessage = "服务器连接失败!";
                break;
            case -2:
                errMessage = "读卡失败!";
                break;
            case 1:
                errMessage = "读卡失败!";
                break;
            case 2:
                errMessage = "读卡失败!";
                break;
            case 3:// 网络超时
                errMessage = "网络超时!";
                break;
            case 4://读卡失败
                errMessage = "读卡失败!";
                break;
            case 5://照片解码失败
                errMessage = "照片解码失败!";
                break;
            default:
                break;
        }
        Dialog(errMessage);
    }

    /**
     * 提示工具
     *
     * @param msg 要提示的内容
     */
    private void Dialog(String msg) {
        // Dismisses progress first. The first call builds and shows the alert, and later calls
        // replace its message and show it again.
        processDia.dismiss();
        if (errorDialog != null) {
            ((AlertDialog) errorDialog).setMessage(msg);
            errorDialog.show();
        } else {
            errorDialog = new AlertDialog.Builder(this)
                    .setTitle("提示").setMessage(msg).setPositiveButton("确定", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
        }
    }

    /**
     * 显示ProgressDialog
     *
     * @param msg 要显示的内容
     */
    private void showLoadingDialog(String msg) {
        // Cancels any showing dialog before setting the new message, so a second call replaces the
        // first text.
        if (processDia.isShowing()) {
            cancelLoadingDialog();
        }
        processDia.setMessage(msg);
        processDia.show();
    }

    /**
     * 关闭ProgressDialog
     */
    private void cancelLoadingDialog() {

        if (processDia.isShowing()) {
            processDia.cancel();
        }
    }

    private void UIDraw() {
        Resources resources = getResources();
        // Layout, button and color are looked up by name at runtime through getIdentifier, so they
        // resolve against the host package's resources.
        setContentView(resources.getIdentifier("nfc_reader_activity_main", "layout", getPackageName()));

        Button cancelBtn = (Button) findViewById(resources.getIdentifier("cancel_action_btn",
                "id", getPackageName()));
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing without setResult reports RESULT_CANCELED to the caller, which
                // NFCReader rejects with 0.
                finish();
            }
        });

        // Applies only above API 21, so level 21 itself keeps the default status bar.
        if (Build.VERSION.SDK_INT > 21) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(resources.getColor(resources.getIdentifier("colorPrimary", "color", getPackageName())));
        }
    }

    /**
     * Maps message codes posted by the helper and by NFCReadTask to dialogs: 10000001 and 20000002
     * show progress, and the rest show alerts.
     */
    class MyHandler extends Handler {
        private NFCReaderActivity activity = null;

        MyHandler(NFCReaderActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 10000001: {
                    activity.showLoadingDialog("正在读卡......");
                }
                break;
                case 90000008: {
                    String str = (String) msg.obj;
                    // Without "card", the text must look like "prefix:decimal"; e.g. "x:255" shows
                    // error code "ff".
                    if (str.indexOf("card") > -1) {
                        activity.Dialog("读卡失败: 卡片丢失,或读取错误!");
                    } else {
                        String[] datas = str.split(":");
                        activity.Dialog("网络超时 错误码: " + Integer.toHexString(new Integer(datas[1])));
                    }
                }
                break;
                case 90000009: {
                    activity.Dialog("无法读取信息请重试!");
                }
                break;
                case 90000001: {
                    activity.Dialog("服务器连接失败! 请检查网络。");
                }
                break;
                case 113: {
                    // For this code, obj carries a device name that is shown in the failure text.
                    String devname = (String) msg.obj;
                    activity.Dialog(devname + "连接失败!");
                }
                break;

                case 20000002: {
                    activity.showLoadingDialog("正在读卡......");
                }
                break;
                default:
                    break;
            }
        }
    }
}
