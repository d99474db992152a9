/*
 * Runs once at process start to build app-wide transaction objects and then start optional
 * subsystems. onCreate creates the current transaction, terminal and handler and fills two 65-slot
 * field arrays. It then publishes itself through the static accessors. Three flags in config.xml
 * decide whether the SDK, database and ServiceManager are initialized. If reading a flag throws
 * ConfigException, that step runs anyway.
 */
package com.tormerix.base.application;

import android.app.Application;
import android.content.Context;

import com.tormerix.services.ServiceManager;
import com.sunrise.transaction.DataField;
import com.sunrise.transaction.Terminal;
import com.sunrise.transaction.Transaction;
import com.sunrise.transaction.TransactionHandler;
import com.sunrise.exception.ConfigException;
import com.sunrise.config.ConfigReader;
import com.sunrise.database.DatabaseInitializer;
import com.sunrise.sdk.SdkInitializer;
import com.sunrise.log.Logger;
import com.sunrise.app.AppInitializer;

public class BaseApplication extends Application {

	/**
	 * 全局上下文
	 */
	private Context appContext;

	/**
	 * 当前交易
	 */
	public Transaction mCurrTran;

	/**
	 * 交易处理
	 */
	public TransactionHandler mTran;

	/**
	 * 终端处理
	 */
	public Terminal mTerm;

	/**
	 * 发送域
	 */
	public DataField[] mSendField;

	/**
	 * 接收域
	 */
	public DataField[] mRecvField;

	public long ScanTimeout = 60;
	public int CardType;
	public String spVersion = "";
	public int PowerKeyCount = 0;

	/**
	 * Both getApp and getInstance return this field. It stays null until onCreate reaches its
	 * assignment.
	 */
	private static BaseApplication app = null;

	public static BaseApplication getApp() {
		return app;
	}

	public static BaseApplication getInstance() {
		return app;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		AppInitializer.init(this);

		Logger.log(this.getClass(), "BaseApplication启动！！！");
		appContext = getApplicationContext();
		mCurrTran = new Transaction(appContext);
		mTerm = new Terminal(appContext);
		mTran = new TransactionHandler(appContext);
		// Each array has 65 slots, and every slot gets its own DataField below, so callers can
		// index 0 to 64 without null checks.
		mSendField = new DataField[65];
		mRecvField = new DataField[65];

		for (int i = 0; i < 65; i++) {
			mSendField[i] = new DataField();
			mRecvField[i] = new DataField();
		}
		mCurrTran.init(null);
		// Published after the transaction objects exist, so code reached from the init calls below
		// can already use getApp.
		app = this;

		//SDK初始化
		try {
			Logger.log(this.getClass(),"debug标志为 " + new ConfigReader().readInt(this.getApplicationContext(),"config.xml","debug"));
			// The debug flag is read twice, once for the log and once for the test. The SDK is
			// initialized only when the flag is 0, or when reading it fails.
			if(new ConfigReader().readInt(this.getApplicationContext(),"config.xml","debug")==0){
				SdkInitializer.getInstance().init(this.getApplicationContext());
			}
		} catch (ConfigException e) {
			e.printStackTrace();
			SdkInitializer.getInstance().init(this.getApplicationContext());
		}

		//数据库初始化
		try {
			Logger.log(this.getClass(),"initDataBase标志为 " + new ConfigReader().readInt(this.getApplicationContext(),"config.xml","initDataBase"));
			// Database setup needs the flag to be exactly 1. Any other value skips it, while a
			// ConfigException runs it anyway.
			if(new ConfigReader().readInt(this.getApplicationContext(),"config.xml","initDataBase")==1){
				DatabaseInitializer.getInstance().init(this.getApplicationContext());
			}
		} catch (ConfigException e) {
			e.printStackTrace();
			DatabaseInitializer.getInstance().init(this.getApplicationContext());
		}

		//ServiceManager初始化
		try {
			Logger.log(this.getClass(),"initServiceManager标志为 " + new ConfigReader().readInt(this.getApplicationContext(),"config.xml","initServiceManager"));
			// Same rule as the database step. The singleton receives the application context, not
			// this Application object.
			if(new ConfigReader().readInt(this.getApplicationContext(),"config.xml","initServiceManager")==1){
				ServiceManager.getInstence().init(this.getApplicationContext());
			}
		} catch (ConfigException e) {
			e.printStackTrace();
			ServiceManager.getInstence().init(this.getApplicationContext());
		}
		Logger.end();
	}
}
