/*
 * Serves a Cordova "read" action that reads an ID card from a Bluetooth reader identified by MAC
 * address and returns its fields and photo as JSON. execute checks the address on Cordova's thread
 * pool, then read opens the device, checks its SAM status, authenticates the card and reads its
 * base data. Each failing step reports its own error message, and bitmapToBase64 turns the photo
 * into PNG Base64.
 */
package com.lanravex.bluetoothReader.routon;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.graphics.Bitmap;
import android.util.Base64;

import com.Routon.iDRBtLib.iDRBtDev;

import java.io.ByteArrayOutputStream;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.LOG;
import org.json.JSONException;
import org.json.JSONObject;

public class RoutonBluetoothReader extends CordovaPlugin {

	private static final String TAG = "RoutonBluetoothReader";
	private static final String READ = "read";

	/**
	 * Created on the first execute and reused by every later call.
	 */
	private iDRBtDev bluecardreader;

	@Override
	public boolean execute(String action, CordovaArgs args, final CallbackContext callbackContext) throws JSONException {
		if (bluecardreader == null) {
			bluecardreader = new iDRBtDev();
		}
		LOG.d(TAG, "action = " + action);
		boolean result = true;
		if (action.equals(READ)) {
			final String macAddress = args.getString(0);
			cordova.getThreadPool().execute(new Runnable() {

				@Override
				public void run() {
					// Six colon-separated hex pairs, such as 00:1A:2B:3C:4D:5E, pass; anything
					// else gets an error without touching Bluetooth.
					String matches = "([0-9a-fA-F][0-9a-fA-F]:){5}([0-9a-fA-F][0-9a-fA-F])";
					if (macAddress.matches(matches)) {
						read(callbackContext,macAddress);
					}else{
						callbackContext.error("请选择设备！");
					}
				}
			});
		} else {
			result = false;
		}
		return result;
	}

	private void read(CallbackContext callbackContext,String macAddress){
		BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
		BluetoothDevice btDev = btAdapter.getRemoteDevice(macAddress);
		int intId = bluecardreader.openDevice(btDev);

		// A nonzero open code means no connection, so nothing is closed here; past this point the
		// SAM failure path and the end of the method close the device.
		if (intId != 0) {
			callbackContext.error("无法打开设备！");
			return;
		}
		if (bluecardreader.GetSamStaus() != 0) {
			callbackContext.error("无法打开设备！");
			bluecardreader.closeDevice();
			return;
		}

		// A nonzero authentication result is reported as the card not being placed on the reader.
		if (bluecardreader.Authenticate() == 0) {
			iDRBtDev.SecondIDInfo idinfo = bluecardreader.new SecondIDInfo();
			int sta = bluecardreader.ReadBaseMsg(idinfo);
			JSONObject jsonObj = new JSONObject();
			if (sta == 0) {
				try {
					jsonObj.put("name", idinfo.name);
					jsonObj.put("address", idinfo.address);
					jsonObj.put("author", idinfo.agency);
					jsonObj.put("image", "data:image/png;base64," + bitmapToBase64(idinfo.photo));
					jsonObj.put("birthday", idinfo.birthday);
					jsonObj.put("idCardNo", idinfo.id);
					jsonObj.put("nation", idinfo.folk);
					jsonObj.put("sex", idinfo.gender);
					// validDate joins start and end with a hyphen, while effDate and expDate keep
					// them apart.
					jsonObj.put("validDate", idinfo.expireStart + "-" + idinfo.expireEnd);
					jsonObj.put("effDate", idinfo.expireStart);
					jsonObj.put("expDate", idinfo.expireEnd);
					jsonObj.put("country", "中华人民共和国");
					
				} catch (Exception e) {
					e.printStackTrace();
					callbackContext.error("无法读取身份信息！");
					return;
				}
				callbackContext.success(jsonObj);
			}else{
				callbackContext.error("无法读取身份信息！");
			}
		}else{
			callbackContext.error("请将身份证放在设备上！");
		}
		bluecardreader.closeDevice();
	}
	
	/**
	 * bitmap转为base64
	 */
	public static String bitmapToBase64(Bitmap bitmap) {
		String result = null;
		ByteArrayOutputStream baos = null;
		try {
			if (bitmap != null) {
				baos = new ByteArrayOutputStream();
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);

				baos.flush();
				baos.close();

				// toByteArray still works after close, because closing a ByteArrayOutputStream has
				// no effect.
				byte[] bitmapBytes = baos.toByteArray();
				result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (baos != null) {
					baos.flush();
					baos.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}
}
