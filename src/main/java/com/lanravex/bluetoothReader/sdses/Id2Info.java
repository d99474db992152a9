/*
 * Holds one decoded identity-card record as plain strings, with a getter and setter for each field
 * and no checks or conversion. PullParseXml creates and fills an instance from the decrypted card
 * XML. SdsesBluetoothReader reads it to build the JSON sent back to the caller.
 */
package com.lanravex.bluetoothReader.sdses;

public class Id2Info {

	/**
	 * Every field starts as null and stays null until its setter is called; PullParseId2XML sets
	 * the nine card fields from XML tags such as partyName and certNumber.
	 */
	private String ErrorMsg;
	private String ResultFlag;
	private String PartyName;
	private String Gender;
	private String Nation;
	private String BornDay;
	private String CertAddress;
	private String CertNumber;
	private String CertOrg;
	private String EffDate;
	private String ExpDate;
	

	
	public String getResultFlag() {
		return ResultFlag;
	}

	public void setResultFlag(String resultFlag) {
		ResultFlag = resultFlag;
	}

	public String getErrorMsg() {
		return ErrorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		ErrorMsg = errorMsg;
	}


	public String getPartyName() {
		return PartyName;
	}

	public void setPartyName(String partyName) {
		PartyName = partyName;
	}

	public String getGender() {
		return Gender;
	}

	public void setGender(String gender) {
		Gender = gender;
	}

	public String getNation() {
		return Nation;
	}

	public void setNation(String nation) {
		Nation = nation;
	}

	public String getBornDay() {
		return BornDay;
	}

	public void setBornDay(String bornDay) {
		BornDay = bornDay;
	}

	public String getCertAddress() {
		return CertAddress;
	}

	public void setCertAddress(String certAddress) {
		CertAddress = certAddress;
	}

	public String getCertNumber() {
		return CertNumber;
	}

	public void setCertNumber(String certNumber) {
		CertNumber = certNumber;
	}

	public String getCertOrg() {
		return CertOrg;
	}

	public void setCertOrg(String certOrg) {
		CertOrg = certOrg;
	}

	public String getEffDate() {
		return EffDate;
	}

	public void setEffDate(String effDate) {
		EffDate = effDate;
	}

	public String getExpDate() {
		return ExpDate;
	}

	public void setExpDate(String expDate) {
		ExpDate = expDate;
	}
	
	
	
}
