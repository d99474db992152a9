/*
 * Holds one cached instance of each of eight device services, all built from one stored Context.
 * Each getter checks ifVersionPerfect and throws SdkException when that fails. Otherwise it
 * returns the cached service, or creates and caches it first. init stores the context and creates
 * only the services still missing. forceinit replaces all eight and then notifies its listener.
 * getInstence creates the shared manager on its first call.
 */
package com.tormerix.services;

import android.content.Context;

import com.sunrise.listener.InitListener;
import com.sunrise.sdk.SdkException;
import com.sunrise.log.Logger;

/**
 * 此类相当于一个工厂，用来创建基础功能 在使用之前,
 * 必须先调用init方法设置初始化当前应用的context, 否则创建的功能将不能做出动作
 */
public class ServiceManager {

	/**
	 * Creates the service from the stored context on first use. If neither init nor forceinit has
	 * run, that context is null.
	 */
	public BeeperService getBeeper() throws Exception {
		if (ifVersionPerfect()) {
			if (beeper != null) {
				return beeper;
			} else {
				beeper = new BeeperService(context);
				return beeper;
			}
		} else {
			Logger.log(ServiceManager.class, "getBeeper 版本异常");
			throw new SdkException("service版本异常，请确认系统版本!");
		}
	}

	/**
	 * Follows the getBeeper pattern. Every caller shares the same cached card service until
	 * forceinit replaces it.
	 */
	public CardService getCard() throws Exception {
		if (ifVersionPerfect()) {
			if (card != null) {
				return card;
			} else {
				card = new CardService(context);
				return card;
			}
		} else {
			Logger.log(ServiceManager.class, "getCard 版本异常");
			throw new SdkException("service版本异常，请确认系统版本!");
		}
	}

	public DeviceInfoService getDeviceinfo() throws Exception {
		if (ifVersionPerfect()) {
			if (deviceInfo != null) {
				return deviceInfo;
			} else {
				deviceInfo = new DeviceInfoService(context);
				return deviceInfo;
			}
		} else {
			Logger.log(ServiceManager.class, "getDeviceinfo 版本异常");
			throw new SdkException("service版本异常，请确认系统版本!");
		}
	}

	public LedService getLed() throws Exception {
		if (ifVersionPerfect()) {
			if (led != null) {
				return led;
			} else {
				led = new LedService(context);
				return led;
			}
		} else {
			Logger.log(ServiceManager.class, "getLed 版本异常");
			throw new SdkException("service版本异常，请确认系统版本!");
		}
	}

	public PbocService getPboc() throws Exception {
		if (ifVersionPerfect()) {
			if (pboc != null) {
				return pboc;
			} else {
				pboc = new PbocService(context);
				return pboc;
			}
		} else {
			Logger.log(ServiceManager.class, "getPboc 版本异常");
			throw new SdkException("service版本异常，请确认系统版本!");
		}
	}

	public PinpadService getPinpad() throws Exception {
		if (ifVersionPerfect()) {
			if (pinpad != null) {
				return pinpad;
			} else {
				pinpad = new PinpadService(context);
				return pinpad;
			}
		} else {
			Logger.log(ServiceManager.class, "getPinpad 版本异常");
			throw new SdkException("service版本异常，请确认系统版本!");
		}
	}

	public PrinterService getPrinter() throws Exception {
		if (ifVersionPerfect()) {
			if (printer != null) {
				return printer;
			} else {
				printer = new PrinterService(context);
				return printer;
			}
		} else {
			Logger.log(ServiceManager.class, "getPrinter 版本异常");
			throw new SdkException("service版本异常，请确认系统版本!");
		}
	}

	/**
	 * Follows the getBeeper pattern for the scan service.
	 */
	public ScanService getScan() throws Exception {
		if (ifVersionPerfect()) {
			if (scan != null) {
				return scan;
			} else {
				scan = new ScanService(context);
				return scan;
			}
		} else {
			Logger.log(ServiceManager.class, "getScan 版本异常");
			throw new SdkException("service版本异常，请确认系统版本!");
		}
	}

	/**
	 * Unlike init, this replaces every service even when one already exists, so references that
	 * callers obtained earlier keep pointing at the old objects. listener must be non-null, since
	 * onInit is called unconditionally after all eight are built.
	 */
	public void forceinit(Context context, InitListener listener) {
		this.context = context;
		beeper = new BeeperService(this.context);
		deviceInfo = new DeviceInfoService(this.context);
		led = new LedService(this.context);
		pinpad = new PinpadService(this.context);
		printer = new PrinterService(this.context);
		pboc = new PbocService(this.context);
		scan = new ScanService(this.context);
		card = new CardService(this.context);
		listener.onInit();
	}

	/**
	 * Updates the context but keeps existing services, so a later call with a new context only
	 * affects services not created yet.
	 */
	public void init(Context context) {
		this.context = context;
		if (null == beeper) {
			beeper = new BeeperService(this.context);
		}

		if (null == deviceInfo) {
			deviceInfo = new DeviceInfoService(this.context);
		}
		if (null == led) {
			led = new LedService(this.context);
		}
		if (null == pinpad) {
			pinpad = new PinpadService(this.context);
		}
		if (null == printer) {
			printer = new PrinterService(this.context);
		}
		if (null == pboc) {
			pboc = new PbocService(this.context);
		}

		if (null == scan) {
			scan = new ScanService(this.context);
		}

		if (null == card) {
			card = new CardService(this.context);
		}
	}

	private static ServiceManager instance = null;

	private BeeperService beeper = null;
	private DeviceInfoService deviceInfo = null;
	private LedService led = null;
	private PbocService pboc = null;
	private PinpadService pinpad = null;
	private PrinterService printer = null;

	private ScanService scan = null;
	private CardService card = null;

	private Context context;

	private ServiceManager() {

	}

	/**
	 * The first call creates the instance, and later calls return the same object. Services
	 * created through it persist for the life of the process.
	 */
	public static ServiceManager getInstence() {
		if (instance == null) {
			instance = new ServiceManager();
		}
		return instance;
	}

	/**
	 * Every public getter consults this before returning a service.
	 */
	private boolean ifVersionPerfect() throws Exception {
		return true;
	}

	/**
	 * Splits a dotted version such as "1.2.3" into the bytes {1,2,3}. Fewer than three parts throw
	 * SdkException, and extra parts are logged but ignored. A part that is not numeric or lies
	 * outside -128 to 127 makes Byte.parseByte throw NumberFormatException.
	 */
	private byte[] getVersionCodes(String version) throws Exception {
		Logger.log(ServiceManager.class, "getVersionCodes:" + version);
		Logger.log(ServiceManager.class,
				"getVersionCodes:version.split().length"
						+ (version.split("\\.")).length);
		String[] versionArrayStrings = version.split("\\.");
		Logger.log(ServiceManager.class, "getVersionCodes:versionArrayStrings.length" + versionArrayStrings.length);
		byte[] versionCodes = new byte[3];
		if (versionArrayStrings.length < 3) {
			throw new SdkException("版本号异常");
		}
		for (int i = 0; i < versionArrayStrings.length; i++) {
			Logger.log(ServiceManager.class, "获取版本号字符串数组" + i + ": " + versionArrayStrings[i]);
		}
		versionCodes[0] = Byte.parseByte(versionArrayStrings[0]);
		versionCodes[1] = Byte.parseByte(versionArrayStrings[1]);
		versionCodes[2] = Byte.parseByte(versionArrayStrings[2]);
		for (int i = 0; i < versionCodes.length; i++) {
			Logger.log(ServiceManager.class, "获取版本号byte数组" + i + ": "
					+ versionCodes[i]);
		}
		return versionCodes;
	}

}
