/*
 * Holds one card's category, type, channel, serial number and attribute bytes, and moves it across
 * Binder through a Parcelable encoding. writeToParcel and readFromParcel share one layout: three
 * ints, then for each byte array a length int followed by the array, with length 0 standing for
 * null or empty. The copy constructor and copyFrom make deep copies of the arrays.
 */
package com.pos.sdk.card;

import android.os.Parcel;
import android.os.Parcelable;

import com.sunrise.util.HexUtil;

import java.util.Arrays;

public class PosCardInfo implements Parcelable {
	
	/**
	 * Parcelable creator that Android uses to rebuild instances on the receiving side, such as
	 * from typed lists.
	 */
	public static final Creator CREATOR = new PosCardInfo$1();
	/**
	 * 卡属性
	 */
	public byte[] mAttribute;
	
	/**
	 * 卡通道
	 */
	public int mCardChannel;
	
	/**
	 * 卡类型
	 */
	public int mCardType;
	/**
	 * 卡序列号 
	 */
	public byte[] mSerialNum;
	
	/**
	 * Written and read first in the parcel layout, ahead of card type and channel.
	 */
	public int mCategory;

	public PosCardInfo() {
		super();
		this.mCategory = 0;
		this.mCardType = 0;
		this.mCardChannel = 0;
		this.mSerialNum = null;
		this.mAttribute = null;
	}

	public PosCardInfo(int category, int cardType, int channel, byte[] sn, byte[] attribute) {
		super();
		this.mCategory = category;
		this.mCardType = cardType;
		this.mCardChannel = channel;
		this.mSerialNum = sn;
		this.mAttribute = attribute;
	}

	/**
	 * Copies each array so the two objects never share one; a null array in other stays null here.
	 */
	public PosCardInfo(PosCardInfo other) {
		super();
		this.mCategory = other.mCategory;
		this.mCardType = other.mCardType;
		this.mCardChannel = other.mCardChannel;
		if(other.mSerialNum != null) {
			this.mSerialNum = Arrays.copyOf(other.mSerialNum, other.mSerialNum.length);
		}
		
		if(other.mAttribute != null) {
			this.mAttribute = Arrays.copyOf(other.mAttribute, other.mAttribute.length);
		}
	}

	/**
	 * A null array in other leaves this object's current array as it was instead of clearing it,
	 * so old serial or attribute bytes can remain.
	 */
	public void copyFrom(PosCardInfo other) {
		this.mCategory = other.mCategory;
		this.mCardType = other.mCardType;
		this.mCardChannel = other.mCardChannel;
		if(other.mSerialNum != null) {
			this.mSerialNum = Arrays.copyOf(other.mSerialNum, other.mSerialNum.length);
		}

		if(other.mAttribute != null) {
			this.mAttribute = Arrays.copyOf(other.mAttribute, other.mAttribute.length);
		}
	}

	public int describeContents() {
		return 0;
	}

	public void readFromParcel(Parcel source) {
		this.mCategory = source.readInt();
		this.mCardType = source.readInt();
		this.mCardChannel = source.readInt();
		// Lengths of zero or less skip the array, leaving the field as it was; a prefix of 2
		// allocates two bytes and fills them from the parcel.
		int serialLength = source.readInt();
		if(serialLength > 0) {
			this.mSerialNum = new byte[serialLength];
			source.readByteArray(this.mSerialNum);
		}
		int attributeLength = source.readInt();
		if(attributeLength > 0) {
			this.mAttribute = new byte[attributeLength];
			source.readByteArray(this.mAttribute);
		}
	}

	public String toString() {
		return "PosCardInfo:" + "mCategory= " + this.mCategory + ", " + "mCardType= " + this.mCardType + ", " + "mCardChannel= " + this.mCardChannel + ", " + "mSerialNum= " + HexUtil.toHexString(this.mSerialNum) + ", " + "mAttribute= " + HexUtil.toHexString(this.mAttribute);
	}

	/**
	 * Field order here must match readFromParcel; for serial bytes {0x01, 0x02} this writes int 2
	 * and then the array, while null or empty writes only int 0.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.mCategory);
		dest.writeInt(this.mCardType);
		dest.writeInt(this.mCardChannel);
		if(this.mSerialNum != null && this.mSerialNum.length > 0) {
			dest.writeInt(this.mSerialNum.length);
			dest.writeByteArray(this.mSerialNum);
		}
		else {
			dest.writeInt(0);
		}

		if(this.mAttribute != null && this.mAttribute.length > 0) {
			dest.writeInt(this.mAttribute.length);
			dest.writeByteArray(this.mAttribute);
		}
		else {
			dest.writeInt(0);
		}
	}
}
