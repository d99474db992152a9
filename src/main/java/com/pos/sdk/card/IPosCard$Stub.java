/*
 * Receives Binder transactions for the card service interface, unpacks each call's arguments from
 * the incoming parcel in a fixed order and calls the matching abstract IPosCard method. Each case
 * writes a no-exception marker, then the int result, then any out objects (card buffers or card
 * info) the method filled. Clients get either this object directly, when in the same process, or a
 * PosCardProxy that wraps the remote binder. Argument read order and reply write order in each
 * case must stay in step with the sending side.
 */
package com.pos.sdk.card;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.sunrise.util.CardBuffer;

import java.util.ArrayList;

/**
 * Registers itself under the interface descriptor so that queryLocalInterface on this binder
 * returns this object.
 */
public abstract class IPosCard$Stub extends Binder implements IPosCard {
	public IPosCard$Stub() {
		this.attachInterface(this, "com.pos.sdk.card.IPosCard");
	}

	/**
	 * Returns null for a null binder, the local implementation when the binder lives in this
	 * process, otherwise a new PosCardProxy wrapping the remote binder.
	 */
	public static IPosCard asInterface(IBinder obj) {
		IPosCard card;
		if (obj == null) {
			card = null;
		}
		else {
			IInterface local = obj.queryLocalInterface("com.pos.sdk.card.IPosCard");
			if ((local != null) && ((local instanceof IPosCard))) {
				card = ((IPosCard)local);
			}
			else {
				card = new PosCardProxy(obj);
			}
		}

		return card;
	}

	public IBinder asBinder() {
		return ((IBinder)this);
	}

	/**
	 * Returns true for each of the codes 1 to 19 and the descriptor query; other codes go to
	 * Binder's default handling.
	 */
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		boolean handled = true;
		switch(code) {
			case 19: {
				data.enforceInterface("com.pos.sdk.card.IPosCard");
				byte[] command = data.createByteArray();
				CardBuffer outBuffer = new CardBuffer();
				int ret = this.SidCardTransmitCmd(command, outBuffer);
				reply.writeNoException();
				reply.writeInt(ret);
				// A leading int of 1 marks a filled buffer that follows and 0 marks none; the
				// reading side must check this flag before unparcelling.
				if (outBuffer != null) {
					reply.writeInt(1);
					outBuffer.writeToParcel(reply, 1);
				}
				else {
					reply.writeInt(0);
				}
				break;
			}
			case 18: {
				data.enforceInterface("com.pos.sdk.card.IPosCard");
				CardBuffer outBuffer = new CardBuffer();
				int ret = this.SidCardGetSidInfo(outBuffer);
				reply.writeNoException();
				reply.writeInt(ret);
				if (outBuffer != null) {
					reply.writeInt(1);
					outBuffer.writeToParcel(reply, 1);
				}
				else {
					reply.writeInt(0);
				}
				break;
			}
			case 17: {
				data.enforceInterface("com.pos.sdk.card.IPosCard");
				// Java evaluates the four readInt calls left to right, so the sender must write
				// operation, block, value and targetBlock in that order.
				int ret = this.M1CardOperateBlock(data.readInt(), data.readInt(), data.readInt(), data.readInt());
				reply.writeNoException();
				reply.writeInt(ret);
				break;
			}
			case 16: {
				data.enforceInterface("com.pos.sdk.card.IPosCard");
				int ret = this.M1CardWriteBlock(data.readInt(), data.createByteArray());
				reply.writeNoException();
				reply.writeInt(ret);
				break;
			}
			case 15: {
				data.enforceInterface("com.pos.sdk.card.IPosCard");
				int block = data.readInt();
				CardBuffer outBuffer = new CardBuffer();
				int ret = this.M1CardReadBlock(block, outBuffer);
				reply.writeNoException();
				reply.writeInt(ret);
				if (outBuffer != null) {
					reply.writeInt(1);
					outBuffer.writeToParcel(reply, 1);
				}
				else {
					reply.writeInt(0);
				}
				break;
			}
			case 14: {
				data.enforceInterface("com.pos.sdk.card.IPosCard");
				// Reads keyType, block, key bytes and serial bytes in that order, matching the
				// parameter order.
				int ret = this.M1CardKeyAuth(data.readInt(), data.readInt(), data.createByteArray(), data.createByteArray());
				reply.writeNoException();
				reply.writeInt(ret);
				break;
			}
			case 13: {
				data.enforceInterface("com.pos.sdk.card.IPosCard");
				byte[] dataIn = data.createByteArray();
				CardBuffer apduOut = new CardBuffer();
				CardBuffer sw = new CardBuffer();
				// Both out buffers are written in the reply, apduOut first and sw second, each
				// with its own presence flag.
				int ret = this.transmitApduToCard(dataIn, apduOut, sw);
				reply.writeNoException();
				reply.writeInt(ret);
				if (apduOut != null) {
					reply.writeInt(1);
					apduOut.writeToParcel(reply, 1);
				}
				else {
					reply.writeInt(0);
				}

				if (sw != null) {
					reply.writeInt(1);
					sw.writeToParcel(reply, 1);
				}
				else {
					reply.writeInt(0);
				}
				break;
			}
			case 12: {
				data.enforceInterface("com.pos.sdk.card.IPosCard");
				Bundle sid = null;
				// A nonzero int flags that a Bundle follows; zero passes a null Bundle to the
				// method.
				if (data.readInt() != 0) {
					sid = Bundle.CREATOR.createFromParcel(data);
				}

				int ret = this.removeCard(sid);
				reply.writeNoException();
				reply.writeInt(ret);
				break;
			}
			case 11: {
				data.enforceInterface("com.pos.sdk.card.IPosCard");
				int ret = this.resetCard();
				reply.writeNoException();
				reply.writeInt(ret);
				break;
			}
			case 10: {
				data.enforceInterface("com.pos.sdk.card.IPosCard");
				int cardType = data.readInt();
				Bundle sid = null;
				if (data.readInt() != 0) {
					sid = Bundle.CREATOR.createFromParcel(data);
				}

				int ret = this.switchCard(cardType, sid);
				reply.writeNoException();
				reply.writeInt(ret);
				break;
			}
			case 9: {
				data.enforceInterface("com.pos.sdk.card.IPosCard");
				Bundle sid = null;
				if (data.readInt() != 0) {
					sid = Bundle.CREATOR.createFromParcel(data);
				}

				// The timeout is read only after the optional Bundle, so the sender writes the
				// flag, any Bundle, then the timeout.
				int timeout = data.readInt();
				int ret = this.detectCard(sid, timeout);
				reply.writeNoException();
				reply.writeInt(ret);
				break;
			}
			case 8: {
				data.enforceInterface("com.pos.sdk.card.IPosCard");
				int slot = data.readInt();
				PosCardInfo info = new PosCardInfo();
				int ret = this.getCardInfo(slot, info);
				reply.writeNoException();
				reply.writeInt(ret);
				if (info != null) {
					reply.writeInt(1);
					info.writeToParcel(reply, 1);
				}
				else {
					reply.writeInt(0);
				}
				break;
			}
			case 7: {
				data.enforceInterface("com.pos.sdk.card.IPosCard");
				ArrayList<PosCardInfo> list = new ArrayList<PosCardInfo>();
				int ret = this.getCardInfoList(list);
				reply.writeNoException();
				reply.writeInt(ret);
				// The list is written after the result code, so the reader gets the int result
				// before the list.
				reply.writeTypedList(list);
				break;
			}
			case 6: {
				data.enforceInterface("com.pos.sdk.card.IPosCard");
				String parameters = this.getParameters();
				reply.writeNoException();
				// This call writes no int result, only the parameters string.
				reply.writeString(parameters);
				break;
			}
			case 5: {
				data.enforceInterface("com.pos.sdk.card.IPosCard");
				this.setParameters(data.readString());
				reply.writeNoException();
				break;
			}
			case 4: {
				data.enforceInterface("com.pos.sdk.card.IPosCard");
				// The client's binder token is passed through so close can match the one given to
				// open.
				int ret = this.close(data.readStrongBinder());
				reply.writeNoException();
				reply.writeInt(ret);
				break;
			}
			case 3: {
				data.enforceInterface("com.pos.sdk.card.IPosCard");
				int cardType = data.readInt();
				Bundle sid = null;
				if (data.readInt() != 0) {
					sid = Bundle.CREATOR.createFromParcel(data);
				}

				// The optional Bundle is read before the binder, so the sender writes card type,
				// flag, any Bundle, then the binder.
				int ret = this.open(cardType, sid, data.readStrongBinder());
				reply.writeNoException();
				reply.writeInt(ret);
				break;
			}
			case 2: {
				data.enforceInterface("com.pos.sdk.card.IPosCard");
				// The raw binder is turned into a listener interface before being handed to the
				// implementation.
				this.unregisterListener(IPosCardListener$Stub.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				break;
			}
			case 1: {
				data.enforceInterface("com.pos.sdk.card.IPosCard");
				this.registerListener(IPosCardListener$Stub.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				break;
			}
			// This is Binder's interface-descriptor query code; the reply is just the descriptor
			// string, with no interface check.
			case 1598968902: {
				reply.writeString("com.pos.sdk.card.IPosCard");
				break;
			}
			// Unknown codes are left to Binder, whose result decides whether the transaction
			// counts as handled.
			default: {
				handled = super.onTransact(code, data, reply, flags);
				break;
			}
		}

		return handled;
	}
}
