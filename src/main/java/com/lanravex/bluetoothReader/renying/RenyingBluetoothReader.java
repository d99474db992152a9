/*
 * Reads an ID card through a Bluetooth card library on Cordova's thread pool and returns its
 * fields and photo as JSON. The worker opens, initialises, reads and closes the card device,
 * filling idCardInfo with text fields and imgBase64 with the photo, then posts a status code to
 * handler. The handler turns code 0 into a JSON result, -3 into a connection error and any other
 * code into a read error.
 */
package com.lanravex.bluetoothReader.renying;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;

import com.cmcc.nativepackage.IDCard;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.LOG;
import org.json.JSONException;
import org.json.JSONObject;

public class RenyingBluetoothReader extends CordovaPlugin {

	private static final String TAG = "RenyingBluetoothReader";
	private static final String READ = "read";

	private String macAddress;
	private CallbackContext cbc;

	/**
	 * Shared buffers: the worker thread fills them and the handler reads them afterwards, and each
	 * call overwrites them.
	 */
	private String[] idCardInfo = new String[9];
	private byte[] imgBase64 = new byte[53115];

	@Override
	public boolean execute(String action, CordovaArgs args, CallbackContext callbackContext) throws JSONException {
		LOG.d(TAG, "action = " + action);
		cbc = callbackContext;
		boolean result = true;
		macAddress = args.getString(0);
		if (action.equals(READ)) {
			readIDCard();
		} else {
			result = false;
		}
		return result;
	}

	private void readIDCard() {
		cordova.getThreadPool().execute(new Runnable() {

			@Override
			public void run() {
				int result = 0;
				try {
					int conMethod = 2;// 连接方式
					String bluetoothName = macAddress; // 蓝牙Mac地址

					// 打开指定连接方式
					result = IDCard.openIDCard(conMethod, bluetoothName, "");
					// Any nonzero open result becomes -3, so the handler can tell a connection
					// failure apart from later read errors.
					if (result != 0)
						result = -3;

					if (result == 0) {
						result = IDCard.initialIDCard();
						if (result == 0) {
							result = IDCard.getIdCardInfo(idCardInfo, imgBase64);
						}
						// The device is closed whenever it opened; the close code replaces the
						// result only when reading succeeded, so an earlier error code is kept.
						int closeResult = IDCard.closeIDCard();
						if (result == 0)
							result = closeResult;
					}

				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// Posting from finally means the handler receives the last result code even
					// when an exception was thrown.
					Message m = handler.obtainMessage();
					m.what = 1;
					m.arg1 = result;
					m.sendToTarget();
				}
			}
		});
	}

	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				if (msg.arg1 == 0) {
					try {
						JSONObject idCard = new JSONObject();
						idCard.put("name", idCardInfo[0]);
						idCard.put("sex", idCardInfo[1]);
						idCard.put("nation", idCardInfo[2]);
						idCard.put("birthday", idCardInfo[3]);
						idCard.put("address", idCardInfo[4]);
						idCard.put("idCardNo", idCardInfo[5]);
						idCard.put("author", idCardInfo[6]);
						idCard.put("image", "");
						idCard.put("validDate", idCardInfo[7]);
						idCard.put("effDate", idCardInfo[7]);
						idCard.put("expDate", idCardInfo[7]);
						idCard.put("country", "中华人民共和国");
						
						try {
							File cacheDir = cordova.getActivity().getCacheDir();
							File imgFile = new File(cacheDir, "id.bmp");
							FileOutputStream fout = new FileOutputStream(imgFile);
							try {
								// The photo buffer holds Base64 text; it is decoded to bitmap
								// bytes and written to a cache file, loaded with BitmapFactory,
								// and the file is deleted right after.
								fout.write(Base64.decode(new String(imgBase64), Base64.DEFAULT));
							} finally {
								fout.close();
							}
							
							Bitmap  imgPath = BitmapFactory.decodeFile(imgFile.toString());
							imgFile.delete();
							// The bitmap is re-encoded as PNG and given a data-URL prefix so the
							// JSON carries a ready image source.
							idCard.put("image", "data:image/png;base64," + bitmapToBase64(imgPath));
							cbc.success(idCard);
						} catch (IOException e) {
							e.printStackTrace();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					LOG.d(TAG, "读取身份证失败，返回结果：" + msg.arg1);
					if (msg.arg1 == -3) {
						cbc.error("连接读卡器失败");
					} else {
						cbc.error("身份证读卡失败");
					}
				}
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	}; 
	
	/**
	 * bitmap转为base64
	 */
	public static String bitmapToBase64(Bitmap bitmap) {
		// Returns null when bitmap is null or compression throws; otherwise returns Base64 of the
		// PNG bytes, which the DEFAULT flag splits into lines.
		String result = null;
		ByteArrayOutputStream baos = null;
		try {
			if (bitmap != null) {
				baos = new ByteArrayOutputStream();
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);

				baos.flush();
				baos.close();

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
