/*
 * Turns reader responses into Id2Info objects using the XmlPull parser. PullParseTotalInfoXML
 * walks an outer XML reply and Base64-decodes the text of its resultContent element. It decrypts
 * those bytes with 3DES in CBC mode, using a key widened from strKey, and passes the plaintext XML
 * to PullParseId2XML. PullParseId2XML copies each recognised card element's text into a new
 * Id2Info. The class has no fields, so calls share no state.
 */
package com.lanravex.bluetoothReader.sdses;

import android.util.Base64;
import android.util.Log;

import com.sdses.Des3;
import com.sdses.Util;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class PullParseXml {
    

    /**
     * Returns null when no resultContent element is reached, when decryption throws, or when the
     * parser fails before decryption.
     */
    public   Id2Info PullParseTotalInfoXML(String TotalInfo, String strKey) {   	 
		byte[] byte_plain = null;
		try {
			Log.w("ComShell", "In PullParseTotalInfoXML xml is:" + TotalInfo);
			
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser xmlPullParser = factory.newPullParser();
			
			ByteArrayInputStream baip = new ByteArrayInputStream(TotalInfo.getBytes());

			xmlPullParser.setInput(baip,"UTF-8");
			
			int eventType = xmlPullParser.getEventType();
			
			// Each pass takes the name of the current event, which is null for text and other
			// non-tag events so no branch matches, handles it, then advances with next().
			while (eventType!=XmlPullParser.END_DOCUMENT){
				String nodeName = xmlPullParser.getName();
			    try {
					switch (eventType) {									
						case XmlPullParser.START_TAG:{							
							if ("resultFlag".equals(nodeName)) {
								xmlPullParser.nextText();
							}else if ("errorMsg".equals(nodeName)) {
								xmlPullParser.nextText();
							}else if ("Mac".equals(nodeName)) {
								xmlPullParser.nextText();
							}else if ("resultContent".equals(nodeName)) {
								String id2Str  = xmlPullParser.nextText();
								Log.w("ComShell", "In PullParseTotalInfoXML id2Base64Str is:" + Util.toHexStringNoSpace(id2Str.getBytes(),id2Str.length()));
								byte[] id2Base64Str = Base64.decode(id2Str.getBytes(), Base64.DEFAULT);	
								// extend the 16-byte key to 24 bytes for 3DES
								String tdkey1 = strKey.substring(0,16);
								// With a 32-character hex key K1K2 (16 characters each), appending
								// the first 16 characters gives 48 characters, K1K2K1, which as
								// hex is 24 bytes. A key shorter than 16 characters makes
								// substring throw StringIndexOutOfBoundsException, which none of
								// the catch blocks here handles.
								strKey=strKey+tdkey1;
								byte[] key=Util.hexStringToBytes(strKey);
								// CBC decryption needs the same eight-byte IV that was used for
								// encryption; here it is a fixed block.
								byte[] iv=new byte[]{0,1,2,3,4,5,6,7};
								try {
									byte_plain=Des3.des3DecodeCBC(key, iv, id2Base64Str);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
							break;
						}
						case XmlPullParser.END_TAG:
							if ("student".equals(nodeName)) {
								
							}
							break;
						default:
							break;
						}
						
						eventType = xmlPullParser.next();
			    	} catch (NumberFormatException e) {
			    		e.printStackTrace();
			    		break;
			    	} catch (IOException e) {
			    		e.printStackTrace();
			    		break;
			    	} 			    
				}
		    } catch (XmlPullParserException e) {
				e.printStackTrace();
		    }
		if(byte_plain!=null){
			// new String decodes with the platform default charset, which is UTF-8 on Android and
			// matches the encoding later given to setInput.
			return PullParseId2XML(new String(byte_plain));
		}
		

    	return null;
	}
    

   /**
    * Returns null only if creating the parser, setting its input or reading the first event
    * throws; after that it always returns the Id2Info, possibly partly filled.
    */
   public   Id2Info PullParseId2XML(String id2XML) {
	    	Id2Info id2Info = null;
			try {
				Log.w("ComShell", "In PullParseXML");
				
				XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
				XmlPullParser xmlPullParser = factory.newPullParser();
				
				ByteArrayInputStream baip = new ByteArrayInputStream(id2XML.getBytes());

				xmlPullParser.setInput(baip,"UTF-8");
				
				int eventType = xmlPullParser.getEventType();
				
				
				id2Info = new Id2Info();
				while (eventType!=XmlPullParser.END_DOCUMENT){
					String nodeName = xmlPullParser.getName();
				    try {
						switch (eventType) {									
							case XmlPullParser.START_TAG:{							
								if ("resultContent".equals(nodeName)) {
							
								}else if ("partyName".equals(nodeName)) {
									// A tag missing from the XML leaves its field null, and a
									// repeated tag overwrites the earlier value; nextText() leaves
									// the parser on the element's end tag.
									id2Info.setPartyName(xmlPullParser.nextText());
								}else if ("gender".equals(nodeName)) {
									id2Info.setGender(xmlPullParser.nextText());
								}else if ("nation".equals(nodeName)) {
									id2Info.setNation(xmlPullParser.nextText());
								}else if ("bornDay".equals(nodeName)) {
									id2Info.setBornDay(xmlPullParser.nextText());
								}else if ("certAddress".equals(nodeName)) {
									id2Info.setCertAddress(xmlPullParser.nextText());
								}else if ("certNumber".equals(nodeName)) {
									id2Info.setCertNumber(xmlPullParser.nextText());
								}else if ("certOrg".equals(nodeName)) {
									id2Info.setCertOrg(xmlPullParser.nextText());
								}else if ("effDate".equals(nodeName)) {
									id2Info.setEffDate(xmlPullParser.nextText());
								}else if ("expDate".equals(nodeName)) {
									id2Info.setExpDate(xmlPullParser.nextText());
								}
								
								
								
								break;
							}
							case XmlPullParser.END_TAG:
								if ("student".equals(nodeName)) {
									
								}
								break;
							default:
								break;
							}
							
							eventType = xmlPullParser.next();
				    	} catch (NumberFormatException e) {
				    		e.printStackTrace();
				    		// On an I/O or number-format error, the fields read so far are
				    		// returned rather than null.
				    		return id2Info;
				    	} catch (IOException e) {
				    		e.printStackTrace();
				    		return id2Info;
				    	} 			    
					}
			    } catch (XmlPullParserException e) {
					e.printStackTrace();
			    }
			
			
	    	return id2Info;
   }
}
