package com.cmcc.nativepackage;

/**
 * All methods are static natives, backed by the library that the static block loads.
 */
public class IDCard{

	static {
		System.loadLibrary("CMCC_IDCARD_WEWINS_Box");
		// This prints only after loadLibrary returns. If the line is missing from the log, loading
		// failed.
		System.out.println("loadLibrary CMCC_IDCARD_WEWINS_Box.so");
	}
	
	/**
	 * 打开身份证识别设备：初始化IDCard相关参数：串口、比特率 初始化USB设备 
	 * @param int portIndex
	 * 			串口序号
	 * @param String portPath
	 * 			串口路径
	 * @param String baudRate
	 * 			比特率
	 * @return int ret   0表示打开成功,小于0表示打开失败 -1表示串口选择错误,-3表示串口权限问题
	 */
	public static native int openIDCard(int portIndex,String portPath,String baudRate);
	
	/**
	 * 关闭身份证识别设备USB
	 * @return int ret   0表示成功
	 */
	public static native int closeIDCard();
	
	/**
	 * 初始化身份证识别设备USB
	 * @return int ret   0表示成功
	 */
	public static native int initialIDCard();
	
	/**
	 * 获取身份证识别设备版本号
	 * @param byte[] versionId
	 * 			身份证识别设备版本号
	 * @return  int ret  0表示成功，小于0表示失败
	 */
	public static native int getIDCardVersion(byte[] versionId);
	
		
	/**
	 * 获取身份证识别设备识别到的身份证信息jpg格式
	 * @param String[] info
	 * 			0:地址
	 * 			1:身份证号码
	 * 			2:汉族/维族等
	 * 			3:出生
	 * 			4:有效期
	 * 			5:发证机关
	 * 			6:姓名
	 * 			7:性别
	 * @param byte[] imageBuff
	 * 			身份证人像信息
	 * @return  int imgSize   成功：小于0表示读取身份证失败  0表示没有放置身份证
	 * 			imgSize  读取成功为图像的大小；
	 * 			String[] info   解析后的信息
	 */
	public static native int getIdCardInfo(String[] info,byte[] imageBuff);
	
}
