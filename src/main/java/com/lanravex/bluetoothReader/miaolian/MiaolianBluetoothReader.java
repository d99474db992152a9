/*
 * Exposes a Cordova "read" action that reads an ID card through a Bluetooth reader at a given MAC
 * address and returns the holder's details as JSON. execute sets up an IDReader with this plugin
 * as its listener, then readCard runs on Cordova's thread pool to connect a Bluetooth link and
 * start reading. The reader answers through onReadCardSuccess or onReadCardFailed, which settle
 * the stored callback and drop the link.
 */
package com.lanravex.bluetoothReader.miaolian;

import android.util.Base64;
import android.util.Log;

import com.Common;
import com.mellemex.cloud.common.entity.PersonInfo;
import com.mellemex.cloud.common.link.Link;
import com.mellemex.cloud.common.link.LinkFactory;
import com.mellemex.cloud.common.reader.IDReader;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONException;
import org.json.JSONObject;

public class MiaolianBluetoothReader extends CordovaPlugin implements IDReader.IDReaderListener {

	private static final String TAG = "MiaolianBluetoothReader";
	private static final String READ = "read";

	/**
	 * Holds the latest caller's callback; the listener methods report to it later, and each
	 * execute overwrites it.
	 */
	private CallbackContext mCallbackContext;
	private IDReader idReader;
	private Link link;

	@Override
	public boolean execute(String action, CordovaArgs args, final CallbackContext callbackContext) throws JSONException {
		mCallbackContext = callbackContext;

		Common.init(cordova.getActivity());
		idReader = new IDReader(cordova.getActivity());
		idReader.setListener(this);
		// The reader is set to use one fixed server address and port before any read starts.
		idReader.setUseSpecificServer(true);
		idReader.addSpecificServer("203.0.113.14", 2005);
		boolean result = true;
		if (action.equals(READ)) {
			final String macAddress = args.getString(0);
			cordova.getThreadPool().execute(new Runnable() {

				@Override
				public void run() {
					readCard(macAddress);
				}
			});
		} else {
			// Any action other than "read" returns false, so Cordova treats it as unknown.
			result = false;
		}
		return result;
	}

	private void readCard(String macAddress) {
		// A new link is built and connected only when none is held; if connecting fails, the error
		// is returned and the link is cleared so a later call starts over.
		if (link == null) {
			link = LinkFactory.createBluetoothLink(macAddress);
			try {
				link.connect();
			} catch (Exception e) {
				mCallbackContext.error("连接读卡器失败");
				disconnect();
				return;
			}
		}
		if (link != null) {
			idReader.setLink(link);
			idReader.startReadCard();
		}
	}

	private void disconnect() {
		try {
			link.disconnect();
		} catch (Exception e) {
		} finally {
			link = null;
		}
	}

	@Override
	public void onReadCardSuccess(PersonInfo info) {
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("name", info.getName()); // 姓名
			jsonObj.put("sex", info.getSex()); // 性别
			jsonObj.put("nation", info.getNation()); // 民族
			jsonObj.put("birthday", info.getBirthday()); // 出生日期
			// validDate joins the begin and end terms with a hyphen, while effDate and expDate
			// carry them separately.
			jsonObj.put("validDate", info.getTermBegin() + "-" + info.getTermEnd()); // 证件有效期
			jsonObj.put("idCardNo", info.getIdNumber()); // 证件号码
			jsonObj.put("address", info.getAddress());// 证件住址
			jsonObj.put("author", info.getIssueAuthority()); // 证件签发机关
			jsonObj.put("effDate", info.getTermBegin());// 有效期开始日期
			jsonObj.put("expDate", info.getTermEnd());// 有效期结束日期
			jsonObj.put("country", "中华人民共和国");
			jsonObj.put("image", Base64.encodeToString(info.getPhoto(), Base64.DEFAULT)); // 证件照（Base64编码）
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.e(TAG, "读卡成功");
		disconnect();
		mCallbackContext.success(jsonObj);
	}

	@Override
	public void onReadCardFailed(String errInfo) {
		Log.e(TAG, "读卡失败：" + errInfo);
		mCallbackContext.error(errInfo);
		disconnect();
	}

}
