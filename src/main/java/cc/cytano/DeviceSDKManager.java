/*
 * Lazily created singleton that starts the device SDK. Each initSDK call first fills the static
 * USERPWD if it is still null, by decoding a stored key through several layers of decryption. It
 * then calls SDKManager.init only while isSDKInit is false, and otherwise calls the listener's
 * onInitOk directly.
 */
package cc.cytano;

import android.content.Context;

import cn.weipass.sdk.idcard.IDCardManager;

import com.pos.device.SDKManager;
import com.pos.device.SDKManagerCallback;

/**
 * SDK 初始化
 */
public class DeviceSDKManager {
    private static final String TAG = "WshSDKManager";
    //用户密钥
    private static final String KEY = "sGFnqC0voGzUrgw6dIXuGLBhZ6gtL6Bs1K4MOnSF7hg=";
    //主密钥（DES密钥）
    private static final String KEY2 = "YOUR_MASTER_KEY";

    public static String USERPWD;

    private void getPwd(){
        if(USERPWD==null) {
            try {
                // AES-decrypts KEY with the getNumKey result and converts the output with
                // ISOUtil.str2bcd. The bytes then pass through TDesUtil.descryptECB with the BCD
                // form of getKey(16), then again with the BCD form of KEY2, and the result is
                // converted back to a string by HexUtil.bcd2str.
                String str = HexUtil.bcd2str(TDesUtil.descryptECB(TDesUtil.descryptECB(ISOUtil.str2bcd(AESService.decrypt(KEY, AESService.getNumKey()), false), ISOUtil.str2bcd(AESService.getKey(16), false)), ISOUtil.str2bcd(KEY2, false)));
                USERPWD = str;
            } catch (Exception e) {
                // On failure USERPWD stays null, so the next initSDK call tries the derivation
                // again.
                e.printStackTrace();
            }
        }
    }

    private boolean isSDKInit = false;

    private static DeviceSDKManager instance;

    public static DeviceSDKManager getInstance() {
        // The instance is created on the first call and reused afterwards.
        if (instance == null) {
            instance = new DeviceSDKManager();
        }
        return instance;
    }

    private DeviceSDKManager() { }

    public void initSDK(Context context, final IDCardManager.OnInitListener listener) {
        getPwd();
        if (!isSDKInit) {
            SDKManager.init(context, new SDKManagerCallback() {
                @Override
                public void onFinish() {
                    // isSDKInit becomes true only when onFinish runs, so an initSDK call made
                    // before then calls SDKManager.init again.
                    isSDKInit = true;
                    listener.onInitOk();

                }
            });
        } else {
            listener.onInitOk();
        }
    }
}
