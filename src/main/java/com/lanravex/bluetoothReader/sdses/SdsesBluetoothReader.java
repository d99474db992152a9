/*
 * Exposes a Cordova action, read, that connects to a Bluetooth card reader by MAC address, reads
 * one identity card and returns its fields as JSON. execute checks the adapter, creates and starts
 * one BtReaderClient on first use, then connects and reads on Cordova's thread pool.
 * ReceiveBtStateData writes connection state into isConnected. read decrypts the card content and
 * parses it with PullParseXml.
 */
package com.lanravex.bluetoothReader.sdses;

import android.bluetooth.BluetoothAdapter;
import android.util.Base64;

import com.sdses.BtReaderClient;
import com.sdses.Des3;
import com.sdses.IClientCallBack;
import com.sdses.Util;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONException;
import org.json.JSONObject;

public class SdsesBluetoothReader extends CordovaPlugin {

	BluetoothAdapter btAdapt = null;
	private BtReaderClient mClient;
	private IClientCallBack mBtState;
	private Boolean isConnected = false;

	private static final String READ = "read";

	@Override
	public boolean execute(String action, CordovaArgs args, CallbackContext callbackContext) throws JSONException {
		// The error callbacks here do not return, so the action check below still runs; the worker
		// then does nothing unless a client exists from this or an earlier call.
		btAdapt = BluetoothAdapter.getDefaultAdapter();
		if (btAdapt == null) {
			callbackContext.error("此设备不支持蓝牙读卡！");
		} else if (!btAdapt.isEnabled()) {
			// Prompt the user to turn on Bluetooth
			callbackContext.error("请打开设备蓝牙！");
		} else {
			// The client is built once and kept across calls, and its state callback is registered
			// before Start is called.
			if (mClient == null) {
				mClient = new BtReaderClient(cordova.getActivity());
				mBtState = new ReceiveBtStateData();
				mClient.setCallBack(mBtState);
				mClient.Start();
			}
		}

		if (READ.equals(action)) {
			final String macAddress = args.getString(0);
			cordova.getThreadPool().execute(new Runnable() {
				public void run() {
					if (mClient != null) {
						mClient.connectBt(macAddress);
						// The read goes ahead only if the last state that onBtState reported, as
						// of when connectBt returns, was connected.
						if (isConnected) {
							try {
								read(callbackContext);
							} catch (Exception e) {
								e.printStackTrace();
								mClient.disconnectBt();
								callbackContext.error("读卡失败！");
							}
						} else {
							callbackContext.error("连接蓝牙设备失败！");
						}
					}
				}
			});
			// Returning true marks the action as handled, and the result reaches JavaScript later
			// through callbackContext from the worker thread. Other actions return false, which
			// Cordova reports as an invalid action.
			return true;
		}

		return false;

	}

	private void read(CallbackContext callbackContext) throws JSONException {
		// Uses the same key widening and fixed IV as PullParseTotalInfoXML, and disconnects on
		// every outcome: success, decryption failure and empty content.
		String id2Xml = (String) mClient.readCert().get("resultContent");
		if (id2Xml != null && id2Xml.length() > 0) {

			byte[] id2EncryptStr = Base64.decode(id2Xml.getBytes(), Base64.DEFAULT);
			// extend the 16-byte key to 24 bytes for 3DES
			String strKey = mClient.tStr;
			String tdkey1 = strKey.substring(0, 16);
			strKey = strKey + tdkey1;

			byte[] key = Util.hexStringToBytes(strKey);
			byte[] iv = new byte[] { 0, 1, 2, 3, 4, 5, 6, 7 };
			byte[] byte_plain = null;
			try {
				byte_plain = Des3.des3DecodeCBC(key, iv, id2EncryptStr);
			} catch (Exception e) {
				e.printStackTrace();
				mClient.disconnectBt();
				callbackContext.error("读卡失败！");
				return;
			}
			// parse the decrypted ID card xml
			PullParseXml ppa = new PullParseXml();
			Id2Info idcard = ppa.PullParseId2XML(new String(byte_plain));

			JSONObject cardInfo = new JSONObject();
			cardInfo.put("name", idcard.getPartyName());
			cardInfo.put("sex", idcard.getGender());
			cardInfo.put("nation", idcard.getNation());
			cardInfo.put("birthday", idcard.getBornDay());
			// A missing date is written as the text null, so a null effDate with expiry X gives
			// "null-X".
			cardInfo.put("validDate", idcard.getEffDate() + "-" + idcard.getExpDate());
			cardInfo.put("idCardNo", idcard.getCertNumber());
			cardInfo.put("address", idcard.getCertAddress());
			cardInfo.put("author", idcard.getCertOrg());
			cardInfo.put("effDate", idcard.getEffDate());
			cardInfo.put("expDate", idcard.getExpDate());
			cardInfo.put("image", "");
			cardInfo.put("country", "中华人民共和国");
			mClient.disconnectBt();

			callbackContext.success(cardInfo);
		} else {
			mClient.disconnectBt();
			callbackContext.error("读卡失败！");
		}
	}

	class ReceiveBtStateData implements IClientCallBack {
		public void onBtState(boolean is_connect) {
			isConnected = is_connect;
		}
	}

}
