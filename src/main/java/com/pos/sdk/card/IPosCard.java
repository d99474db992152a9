/*
 * Defines the card service contract shared by the Binder stub and its proxy: listener
 * registration, open and close with a client token, card detection and removal, card info queries,
 * APDU exchange, M1 block operations and identity card commands. Most calls return an int status,
 * and out data comes back through caller-supplied containers.
 */
package com.pos.sdk.card;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.sunrise.util.CardBuffer;

import java.util.List;

public interface IPosCard extends IInterface {
    public String getParameters() throws RemoteException;

    /**
     * The stub passes a fresh PosCardInfo here and sends it back after the call, so
     * implementations fill it in place.
     */
    public int getCardInfo(int slot, PosCardInfo cardinfo) throws RemoteException;

    /**
     * Implementations add entries to the given empty list, which the stub then writes to the
     * reply.
     */
    public int getCardInfoList(List<PosCardInfo> cardinfolist) throws RemoteException;

    public void registerListener(IPosCardListener listener) throws RemoteException;

    public void setParameters(String parameters) throws RemoteException;

    public void unregisterListener(IPosCardListener listener) throws RemoteException;

    public int M1CardKeyAuth(int keyType, int block, byte []key, byte []serialNum) throws RemoteException;

    public int M1CardReadBlock(int block, CardBuffer outBuffer) throws RemoteException;

    public int M1CardWriteBlock(int block, byte []blockData) throws RemoteException;

    public int M1CardOperateBlock(int operation, int block, int value, int targetBlock) throws RemoteException;

    public int SidCardGetSidInfo(CardBuffer outBuffer) throws RemoteException;

    public int SidCardTransmitCmd(byte []command, CardBuffer outBuffer) throws RemoteException;

    public int switchCard(int cardType, Bundle sid) throws RemoteException;

    public int resetCard() throws RemoteException;

    /**
     * Response data and status words go into two separate out buffers.
     */
    public int transmitApduToCard(byte []dataIn, CardBuffer apdudataOut, CardBuffer sw) throws RemoteException;

    public int detectCard(Bundle sid, int timeout) throws RemoteException;

    public int removeCard(Bundle sid) throws RemoteException;

    public int open(int cardType, Bundle sid, IBinder b) throws RemoteException;

    public int close(IBinder b) throws RemoteException;
}
