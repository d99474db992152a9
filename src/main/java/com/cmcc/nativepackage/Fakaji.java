/*
 * Loads the device's native library once on class load and exposes a native output call.
 */
package com.cmcc.nativepackage;

public class Fakaji{

	static {
		System.loadLibrary("CMCC_FAKAJI_WEWINS_A20");
	}
	public static native int output(int device);

}
