/*
 * Static helpers for reading ID cards over NFC. They check for an NFC adapter, turn the reader's
 * XML into a JSON object, and launch an external reader app or, when it is not installed, start
 * its plugin download. The methods share no state and can be called independently.
 */
package com.tortanor.commissionagent.util;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.util.Xml;

import com.tortanor.commissionagent.data.UserRepository;
import com.tortanor.commissionagent.util.plugin.PluginInstaller;
import com.jess.arms.base.BaseActivity;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class NfcHelper {

    /**
     * Reports only whether the hardware is present: true whenever a default adapter exists, even
     * if NFC is switched off. A null or finishing activity, or any exception, gives false.
     */
    public static boolean isNfcSupported(BaseActivity activity){
        try{
            if(activity == null || activity.isFinishing()){
                return false;
            }
            NfcAdapter mNfcAdapter = NfcAdapter.getDefaultAdapter(activity.getApplicationContext());

            // Check whether NFC is available on device
            if (mNfcAdapter == null) {
                // NFC is not available on the device.
                return false;
            }
            return true;
        }catch (Exception e){
            return false;
        }

    }

    /**
     * Walks the XML with a pull parser. For each recognised start tag it advances one event and
     * stores that text under a renamed key: partyName becomes name, gender becomes sex, certNumber
     * becomes idCardNo and certOrg becomes author. Unknown tags are skipped; a parse or JSON error
     * is printed, and the fields gathered so far are returned.
     */
    public static JSONObject parseIdCardXml(String xmlString) {
        JSONObject jsonObject = new JSONObject();

        try {
            XmlPullParser xmlPullParser = Xml.newPullParser();
            ByteArrayInputStream inputStream = new ByteArrayInputStream(xmlString.getBytes("UTF-8"));
            xmlPullParser.setInput(inputStream, "UTF-8");
            int parseEvent = xmlPullParser.getEventType();

            while (parseEvent != XmlPullParser.END_DOCUMENT) {
                switch (parseEvent) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        if (xmlPullParser.getName().equals("partyName")) {
                            // The event after a start tag is expected to be the element's text;
                            // for an empty element it is the end tag, whose text is null.
                            xmlPullParser.next();
                            jsonObject.put("name", xmlPullParser.getText());
                        } else if (xmlPullParser.getName().equals("gender")) {
                            xmlPullParser.next();
                            jsonObject.put("sex", xmlPullParser.getText());
                        } else if (xmlPullParser.getName().equals("nation")) {
                            xmlPullParser.next();
                            jsonObject.put("nation", xmlPullParser.getText());
                        } else if (xmlPullParser.getName().equals("bornDay")) {
                            xmlPullParser.next();
                            jsonObject.put("birthday", xmlPullParser.getText());
                        } else if (xmlPullParser.getName().equals("certAddress")) {
                            xmlPullParser.next();
                            jsonObject.put("address", xmlPullParser.getText());
                        } else if (xmlPullParser.getName().equals("certNumber")) {
                            xmlPullParser.next();
                            jsonObject.put("idCardNo", xmlPullParser.getText());
                        } else if (xmlPullParser.getName().equals("certOrg")) {
                            xmlPullParser.next();
                            jsonObject.put("author", xmlPullParser.getText());
                        } else if (xmlPullParser.getName().equals("effDate")) {
                            xmlPullParser.next();
                            jsonObject.put("effDate", xmlPullParser.getText());
                        } else if (xmlPullParser.getName().equals("expDate")) {
                            xmlPullParser.next();
                            jsonObject.put("expDate", xmlPullParser.getText());
                        } else if (xmlPullParser.getName().equals("identityPic")) {
                            xmlPullParser.next();
                            // The photo text is stored as a data URI, so it can be shown directly
                            // as a base64 PNG image.
                            jsonObject.put("image", "data:image/png;base64," + xmlPullParser.getText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                }
                parseEvent = xmlPullParser.next();
            }

            // Joins the validity dates with a hyphen, e.g. "A" and "B" give "A-B". If either tag
            // was absent, get throws JSONException, which is caught, and validDate is left out.
            jsonObject.put("validDate", jsonObject.get("effDate") + "-" + jsonObject.get("expDate"));
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    /**
     * If the reader package is installed, launches its reader activity with the current user's
     * token appended to the version-check URL and with the user's region code. Otherwise it starts
     * the plugin download and shows a not-installed toast.
     */
    public static void openNfcReader(BaseActivity activity) {
        if (AppUtils.isPackageInstalled(activity, "com.lanravex.nfcreader")) {
            Intent intent = new Intent();
            intent.putExtra("version_check_key", "https://openapi.nfc-service.example/base-service/app/check?token=" + new UserRepository().getUser().realmGet$token());
            intent.putExtra("VERSION_CHECK_URL", "https://openapi.nfc-service.example/base-service/app/check?token=");
            intent.putExtra("USER_REGION_CODE", new UserRepository().getUser().realmGet$region().realmGet$code());
            intent.setClassName("com.lanravex.nfcreader", "com.lanravex.nfcreader.NFCReaderActivity");
            // The result returns to the activity's onActivityResult under request code 34969, so
            // the handler there must match that value.
            activity.startActivityForResult(intent, 34969);
        } else {
            new PluginInstaller((com.jess.arms.mvp.c) activity).downloadPlugin("NFCPlugin-android", "1.0.0", null);
            activity.showToast("未安装NFC读卡驱动");
        }
    }
}
