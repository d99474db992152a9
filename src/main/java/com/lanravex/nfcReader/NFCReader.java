/*
 * Lets JavaScript check for NFC support and read a card through a separate activity. "isSupport"
 * answers according to whether the device has a default NFC adapter. "read" stores the callback
 * and starts an activity by the custom action "android.intent.action.NFCReader". onActivityResult
 * later resolves that callback with the JSON string the activity put in its "data" extra. Only one
 * callback is kept, so a second "read" before the first result replaces it, and only the latest
 * caller is answered.
 */
package com.lanravex.nfcReader;

import android.app.Activity;
import android.content.Intent;
import android.nfc.NfcAdapter;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NFCReader extends CordovaPlugin {

    public static final String TAG = "NfcCardReader";
    CallbackContext mCallbackContext;
    private NfcAdapter nfcAdapter;

    @Override
    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
        super.initialize(cordova, webView);

        // getDefaultAdapter returns null on devices without NFC, and that null is what "isSupport"
        // reports.
        nfcAdapter = NfcAdapter.getDefaultAdapter(cordova.getActivity().getApplicationContext());
    }

    @Override
    public boolean execute(String action, final JSONArray args, final CallbackContext callbackContext) throws JSONException {

        if ("read".equals(action)) {
            // Kept in a field because the answer comes later, in onActivityResult, not from this
            // call.
            mCallbackContext = callbackContext;
            read();
        }else if("isSupport".equals(action)) {
            if(nfcAdapter==null){
                // Rejects with code 0 when there is no adapter; success carries no payload.
                callbackContext.error(0);
            }else{
                callbackContext.success();
            }
        }
        else {
            // Returning false tells Cordova the action is unknown.
            return false;
        }
        return true;
    }

    private void read() {
        this.cordova.getThreadPool().execute(new Runnable() {
            public void run() {
                Intent intent=new Intent();
                intent.setAction("android.intent.action.NFCReader");
                // Passing this plugin makes Cordova route the result back to onActivityResult
                // here; request code 0 is not checked there.
                NFCReader.this.cordova.startActivityForResult((CordovaPlugin)NFCReader.this,  intent , 0);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Activity curact = this.cordova.getActivity();

        // Any other result rejects with 0. This includes the cancel button, which finishes without
        // setResult and so yields RESULT_CANCELED.
        if (resultCode == curact.RESULT_OK) {
            String data_str = data.getStringExtra("data");
            JSONObject info = null;
            try {
                info = new JSONObject(data_str);
            } catch (JSONException e) {
                // On a parse failure info stays null and is still passed to success.
                e.printStackTrace();
            }
            mCallbackContext.success(info);
        } else {
            mCallbackContext.error(0);
        }
    }
}
