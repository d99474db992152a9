/*
 * Reads identity-card data through CytaNoDriver and turns the driver's fixed-size UTF-16LE byte
 * fields into an IdCardInfo for an IDCardCallback. getCardInfo first sends one command straight to
 * the IdentityCard. It then opens a driver device handle if none is held and asks the driver to
 * read the card, passing this manager and the card as arguments. callBackExtendIdDeviceProcess
 * relays a length-prefixed command from a shared buffer to the card and writes the reply back into
 * that buffer. One shared instance also sits in the driver's static m_lotusCallBack field, which
 * the constructor sets and release clears.
 */
package cc.cytano;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.pos.device.SDKException;
import com.pos.device.picc.IdentityCard;

import java.io.UnsupportedEncodingException;

/**
 * Singleton that connects an IdentityCard to CytaNoDriver. It registers itself as the driver's
 * static callback, so the driver can send commands through the card.
 */
public class CytaNoManager implements ILotusCallBack {
    protected static final String TAG = CytaNoManager.class.getSimpleName();
    /**
     * Holds the card from the latest getCardInfo call, even when it is null; the read path uses
     * its parameter and the relay callback uses its objCard argument, so nothing here reads this
     * field.
     */
    protected static IdentityCard mCard;
    protected static CytaNoDriver mCytaNoDriver;
    private static CytaNoManager instance;
    /**
     * -1 means no device is open; getCardInfo opens a device only while the handle is -1 and
     * reuses it for later reads on the same instance.
     */
    protected long m_nDeviceHandle = -1;
    /**
     * While false, debug drops every message; the relay callback logs through Log.d directly and
     * ignores this switch.
     */
    protected boolean LOG_SWITCH = false;

    /**
     * Private, so instances come only from getInstance; each construction makes this object the
     * driver's static callback and creates a new driver.
     */
    private CytaNoManager() {
        CytaNoDriver.m_lotusCallBack = this;
        mCytaNoDriver = new CytaNoDriver();
    }

    /**
     * The class lock makes concurrent first calls build only one instance; the field is read for
     * the return after the lock is released.
     */
    public static CytaNoManager getInstance() {
        synchronized (CytaNoManager.class) {
            if (instance == null) {
                instance = new CytaNoManager();
            }
        }
        return instance;
    }

    /**
     * After this, getInstance builds a new manager and driver, and that manager's m_nDeviceHandle
     * starts again at -1.
     */
    public void release() {
        instance = null;
        CytaNoDriver.m_lotusCallBack = null;
        mCytaNoDriver = null;
    }

    /**
     * Each failure below calls onError and returns at once; a full decode ends in
     * onGetInfoSuccess; period and cardName go to the driver unchanged.
     */
    public void getCardInfo(int period, String cardName, IdentityCard mCard, IDCardCallback callback) {
        CytaNoManager.mCard = mCard;
        if (mCard == null) {
            callback.onError(-1, "IdentityCard is null");
            return;
        }
        IdCardInfo info = new IdCardInfo();
        byte[] atrrib = null;
        // The reply to this first command is only logged; a thrown SDKException ends the read with
        // onError, but a null reply lets the read go on.
        try {
            //向卡片发送 1D 指令
            atrrib = mCard.transmit(HexUtil.hexStringToByte("1D0000000000080108"));
        } catch (SDKException e) {
            e.printStackTrace();
            callback.onError(-1, "SDK init 1D Command error");
            return;
        }
        debug("atrrib");
        debug(atrrib == null ? null : HexUtil.bcd2str(atrrib));

        // If OpenDevice also returns -1 the handle stays -1, so the next call tries to open the
        // device again.
        if (m_nDeviceHandle == -1) {
            //内置模块
            m_nDeviceHandle = mCytaNoDriver.OpenDevice("", 0, 0, 0, 0, true);
        }
        if (m_nDeviceHandle == -1) {
            callback.onError(-1, "CytaNoDriver open Device error");
            return;
        }

        // The driver fills these byte arrays and the photo length; the decoding below reads only
        // from them.
        TwoIdInfoParam twoIdInfoParam = new TwoIdInfoParam();

        //读卡
        boolean result = mCytaNoDriver.GetTwoIdInfoByMcuServer(this, mCard, m_nDeviceHandle,
                "samv.cardserver.example", period, cardName, twoIdInfoParam, 400000L, 0, 2L, false);
        //读卡失败时取错误码和错误信息
        if (result == false) {
            // The driver's own error code and its text go to onError, so callers see the driver's
            // code, not -1.
            int errCode = mCytaNoDriver.GetTwoIdErrorCode(m_nDeviceHandle);
            debug("Call GetTwoIdInfoByMcuServer Error! ErrorCode:" + errCode);
            debug("ErrorInfo:" + mCytaNoDriver.GetIdErrorInfo(errCode));
            callback.onError(errCode, mCytaNoDriver.GetIdErrorInfo(errCode));
            return;
        }

        if (result) {
            debug("Call GetTwoIdInfoByMcuServer Ok!");
            try {
                // Each field is read from a fixed byte count as UTF-16LE, two bytes per character,
                // then trimmed; 30 bytes give at most 15 characters, and a name that trims to
                // empty means the card returned no data.
                String idName = new String(twoIdInfoParam.arrTwoIdName, 0, 30, "UTF-16LE").trim();
                //如果姓名是空格或者空字符串则判定为空数据
                if (idName.equals("")) {
                    debug("数据为空");
                    callback.onError(-1, "data empty error");
                    return;
                }
                info.setName(idName);
                debug("姓名:" + idName);

                // Only "1" becomes 男; any other value, even an empty one, becomes 女.
                String idSex = new String(twoIdInfoParam.arrTwoIdSex, 0, 2, "UTF-16LE").trim();
                if (idSex.equals("1")) {
                    idSex = "男";
                } else {
                    idSex = "女";
                }
                info.setGender(idSex);
                debug("性别:" + idSex);

                // Four bytes give two characters, so "01" parses to 1 and decodes to 汉; non-digits
                // make parseInt throw and leave the nation empty, and an unlisted number also maps
                // to empty.
                String idNation = new String(twoIdInfoParam.arrTwoIdNation, 0, 4, "UTF-16LE").trim();
                try {
                    idNation = CytaNoManager.decodeNation(Integer.parseInt(idNation.toString()));
                } catch (Exception e) {

                    idNation = "";
                }
                info.setNation(idNation);
                debug("民族:" + idNation);

                // Sixteen bytes give eight characters; the date text is stored as read and never
                // parsed.
                String idBirthday = new String(twoIdInfoParam.arrTwoIdBirthday, 0, 16, "UTF-16LE").trim();
                debug("出生日期:" + idBirthday);
                info.setBirthDay(idBirthday);

                // Seventy bytes give at most 35 characters for the address.
                String idAddress = new String(twoIdInfoParam.arrTwoIdAddress, 0, 70, "UTF-16LE").trim();
                debug("住址:" + idAddress);
                info.setAddress(idAddress);

                // Thirty-six bytes give at most 18 characters for the number.
                String idNumber = new String(twoIdInfoParam.arrTwoIdNo, 0, 36, "UTF-16LE").trim();
                debug("身份证号码:" + idNumber);
                info.setIdCardNo(idNumber);

                String idSignedDepartment = new String(twoIdInfoParam.arrTwoIdSignedDepartment, 0, 30, "UTF-16LE").trim();
                debug("签发机关:" + idSignedDepartment);
                info.setIssuingAuthority(idSignedDepartment);

                String idValidityPeriodBegin = new String(twoIdInfoParam.arrTwoIdValidityPeriodBegin, 0, 16, "UTF-16LE").trim();
                debug("有效期起始日期:" + idValidityPeriodBegin);
                info.setValidDateStart(idValidityPeriodBegin);

                String idValidityPeriodEnd = new String(twoIdInfoParam.arrTwoIdValidityPeriodEnd, 0, 16, "UTF-16LE").trim();
                debug("有效期截止日期:" + idValidityPeriodEnd);
                info.setVlaidDateEnd(idValidityPeriodEnd);

                // The photo is set only when the driver reports a positive length; decodeByteArray
                // returns null for bytes it cannot decode, so the Bitmap can be null while the raw
                // bytes are still copied into photoData.
                if (twoIdInfoParam.unTwoIdPhotoJpegLength > 0) {
                    Bitmap bm = BitmapFactory.decodeByteArray(twoIdInfoParam.arrTwoIdPhotoJpeg, 0, twoIdInfoParam.unTwoIdPhotoJpegLength);
                    info.setPhoto(bm);

                    //复制照片原始数据
                    byte[] photoData = new byte[twoIdInfoParam.unTwoIdPhotoJpegLength];
                    System.arraycopy(twoIdInfoParam.arrTwoIdPhotoJpeg, 0, photoData, 0, photoData.length);
                    info.setPhotoBinData(photoData);
                }
                callback.onGetInfoSuccess(info);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                callback.onError(-1, "unSupportedEncodingException");
            }
        } else {

            debug("GetTwoIdInfoByMcuServer执行失败");
            callback.onError(-1, "GetTwoIdInfoByMcuServer执行失败");
            return;
        }

    }

    private void debug(String msg) {
        if (LOG_SWITCH) {
            Log.d(CytaNoManager.class.getSimpleName(), msg);
        }
    }

    //驱动回调：把 buf 中的命令（buf[0] 为长度）发给卡片，
    //再把卡片返回的数据写回 buf，buf[0] 保存返回数据长度
    @Override
    public boolean callBackExtendIdDeviceProcess(Object objCard, byte[] buf) {

        // A non-null objCard that is not an IdentityCard throws ClassCastException here.
        IdentityCard mCard = (IdentityCard) objCard;
        if (mCard == null) {
            return false;
        }
        if (buf == null || buf.length == 0) {
            return false;
        }

        // Masking with 0xFF reads the length byte as 0 to 255; a 10-byte buf can carry a command
        // of up to 9 bytes, so buf[0] = 10 is rejected.
        int cmdLength = buf[0] & 0xFF;
        if (cmdLength > buf.length - 1) {
            return false;
        }
        byte[] cmd = new byte[cmdLength];
        System.arraycopy(buf, 1, cmd, 0, cmdLength);
        byte[] sendData = null;
        boolean result = false;
        try {
            sendData = mCard.transmit(cmd);

            // When the driver's isZero check matches the reply, buf is left as it was and false is
            // returned.
            if (CytaNoDriver.isZero(sendData)) {
                Log.d(TAG, "读取卡片数据全部为0");
            } else {
                int respLength;
                // When the last three bytes are -112 (0x90), 0, 0, the final byte is dropped: a
                // 10-byte reply ending that way is copied as 9 bytes.
                if (sendData.length > 2) {
                    if (-112 == sendData[sendData.length - 3]
                            && sendData[sendData.length - 2] == 0
                            && sendData[sendData.length - 1] == 0) {
                        respLength = sendData.length - 1;
                    } else {
                        respLength = sendData.length;
                    }
                } else {
                    respLength = sendData.length;
                }

                // The reply length must fit in the one-byte buf[0] and in buf after that byte; a
                // 258-byte reply is rejected even when buf holds 260 bytes.
                if (respLength > 0xFF || respLength > buf.length - 1) {
                    Log.d(TAG, "卡片返回数据长度超出缓冲区");
                } else {
                    buf[0] = (byte) respLength;
                    System.arraycopy(sendData, 0, buf, 1, respLength);
                    result = true;
                }
            }
        } catch (SDKException e) {
            // When transmit throws, buf is not changed and false is returned.
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public boolean callBackReadWriteProcess(long deviceHandle, boolean flag, byte[] buffer) {
        // Returns false for every request, so the driver gets no read or write handling from this
        // manager.
        return false;
    }

    public static String getVersion() {
        String ver = "1.0.1";
        return ver;
    }

    /**
     * Codes 1 to 56, 97 and 98 have names; any other code returns the empty string.
     */
    public static String decodeNation(int nationCode) {
        String result = "";
        switch (nationCode) {
            case 1:
                result = "汉";
                break;
            case 2:
                result = "蒙古";
                break;
            case 3:
                result = "回";
                break;
            case 4:
                result = "藏";
                break;
            case 5:
                result = "维吾尔";
                break;
            case 6:
                result = "苗";
                break;
            case 7:
                result = "彝";
                break;
            case 8:
                result = "壮";
                break;
            case 9:
                result = "布依";
                break;
            case 10:
                result = "朝鲜";
                break;
            case 11:
                result = "满";
                break;
            case 12:
                result = "侗";
                break;
            case 13:
                result = "瑶";
                break;
            case 14:
                result = "白";
                break;
            case 15:
                result = "土家";
                break;
            case 16:
                result = "哈尼";
                break;
            case 17:
                result = "哈萨克";
                break;
            case 18:
                result = "傣";
                break;
            case 19:
                result = "黎";
                break;
            case 20:
                result = "傈僳";
                break;
            case 21:
                result = "佤";
                break;
            case 22:
                result = "畲";
                break;
            case 23:
                result = "高山";
                break;
            case 24:
                result = "拉祜";
                break;
            case 25:
                result = "水";
                break;
            case 26:
                result = "东乡";
                break;
            case 27:
                result = "纳西";
                break;
            case 28:
                result = "景颇";
                break;
            case 29:
                result = "柯尔克孜";
                break;
            case 30:
                result = "土";
                break;
            case 31:
                result = "达斡尔";
                break;
            case 32:
                result = "仫佬";
                break;
            case 33:
                result = "羌";
                break;
            case 34:
                result = "布朗";
                break;
            case 35:
                result = "撒拉";
                break;
            case 36:
                result = "毛南";
                break;
            case 37:
                result = "仡佬";
                break;
            case 38:
                result = "锡伯";
                break;
            case 39:
                result = "阿昌";
                break;
            case 40:
                result = "普米";
                break;
            case 41:
                result = "塔吉克";
                break;
            case 42:
                result = "怒";
                break;
            case 43:
                result = "乌孜别克";
                break;
            case 44:
                result = "俄罗斯";
                break;
            case 45:
                result = "鄂温克";
                break;
            case 46:
                result = "德昂";
                break;
            case 47:
                result = "保安";
                break;
            case 48:
                result = "裕固";
                break;
            case 49:
                result = "京";
                break;
            case 50:
                result = "塔塔尔";
                break;
            case 51:
                result = "独龙";
                break;
            case 52:
                result = "鄂伦春";
                break;
            case 53:
                result = "赫哲";
                break;
            case 54:
                result = "门巴";
                break;
            case 55:
                result = "珞巴";
                break;
            case 56:
                result = "基诺";
                break;
            case 97:
                result = "其他";
                break;
            case 98:
                result = "外国血统中国籍人士";
                break;
        }
        return result;
    }
}
