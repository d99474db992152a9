/*
 * Presents an NFC Type B identity card as a Link by answering framed requests itself instead of
 * passing bytes through. connect opens NfcB, sends two select commands and keeps 8 bytes of card
 * info. The caller then pairs write and read on the same frame. write, keyed on frame bytes 1 to
 * 3, sends card commands and stores the reply in lastResponse. read, keyed the same way, turns
 * that reply or a fresh poll into an answer frame through SecurityUtil.process. A read whose first
 * byte is 0 starts a session: it builds a 34-byte frame and derives the XOR key that later frames
 * use.
 */
package com.mellemex.cloud.common.link;

import android.nfc.Tag;
import android.nfc.tech.NfcB;
import android.util.Log;

import com.mellemex.cloud.common.util.ApduCommands;
import com.mellemex.cloud.common.util.BufferUtil;
import com.mellemex.cloud.common.util.SecurityUtil;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ExNFCLink implements Link {

    private static final String tag = ExNFCLink.class.getSimpleName();
    private NfcB nfcConnection = null;
    /**
     * First 8 bytes of the card-info reply, filled by connect. read copies them into the session
     * frame and feeds them to getKey, so read must follow a successful connect.
     */
    private byte cardInfo[] = null;
    private boolean connected = false;
    /**
     * Set when a 6/1/2 frame is read, so that a 6/8 frame is served only after that step.
     */
    private boolean waitingForData = false;
    private boolean polling = false;
    private byte[] lastResponse = null;
    /**
     * Step number passed to SecurityUtil.process while polling. resetState sets it to 3 and each
     * polling read increments it first, so the first poll uses 4.
     */
    private int sequence = 0;
    /**
     * Only write sets this, to byte 1 of a 6/2/0 frame, which is 6. Every process call receives
     * it.
     */
    private int lastCommand = 0;
    private Map<Byte, byte[]> saveMap = new HashMap<Byte, byte[]>();
    // placeholder, set the real initial key here
    private static byte[] xorKey = {0x00, 0x00, 0x00, 0x00};
    private Tag nfcTag = null;
    /**
     * TimeOutTask writes this on the executor thread and read checks it on the caller's thread,
     * hence volatile.
     */
    private volatile boolean timedOut = false;
    private ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    private Future<?> timeoutFuture = null;
    private byte[] savedResponse = null;
    private boolean firstRead = true;

    /**
     * Runs 500 ms after being scheduled unless cancelled first. The flag it sets makes the next
     * read replay the saved session frame.
     */
    class TimeOutTask implements Runnable {

        @Override
        public void run() {
            timedOut = true;
            timeoutFuture = null;
        }
    };

    public ExNFCLink(Tag tag) {
        this.nfcTag = tag;
    }

    /**
     * Rewinds the protocol to its first step: sequence back to 3, no pending data, no polling, and
     * ApduCommands reset to its first command.
     */
    private void resetState() {
        sequence = 3;
        waitingForData = false;
        polling = false;
        ApduCommands.reset();
    }

    /**
     * Bytes 4 and 5 of the frame hold a big-endian length L, and the body starts at byte 6. The
     * method XORs L+1 body bytes with the 4-byte key repeated, drops the last decrypted byte and
     * sends the rest to the card. For L=5 it reads bytes 6 to 11 and transmits 5 bytes, so the
     * frame must hold at least L+7 bytes.
     */
    private byte[] transceiveEncrypted(byte[] buffer) throws Exception {
        byte[] resp = null;

        int length = ((buffer[4] & 0xff) << 8) + (buffer[5] & 0xff);
        byte[] data = new byte[length + 1];
        byte[] decrypted = new byte[length + 1];

        for (int i = 0; i < length + 1; ++i) {
            data[i] = buffer[i + 6];
        }

        for (int i = 0; i < decrypted.length; ++i) {
            decrypted[i] = (byte)(data[i] ^ xorKey[i % 4]);
        }

        try {
            byte[] cmd = new byte[decrypted.length - 1];
            for (int i = 0; i < cmd.length; ++i) {
                cmd[i] = decrypted[i];
            }
            resp = nfcConnection.transceive(cmd);
        }
        catch (IOException e) {
            throw new Exception("与身份证连接断开");
        }

        return resp;
    }

    private void cancelTimeout() {
        if (timeoutFuture != null) {
            try {
                timeoutFuture.cancel(true);
            }
            catch (Exception ec) {

            }
            finally {
                timeoutFuture = null;
            }
        }
        timedOut = false;
    }

    @Override
    public void connect() throws Exception {
        // disconnect shuts the executor down, and a shut-down executor cannot schedule tasks, so a
        // fresh one is created here to let timeouts work after reconnecting.
        connected = false;
        if (executor.isShutdown()) {
            executor = Executors.newSingleThreadScheduledExecutor();
        }

        nfcConnection = NfcB.get(nfcTag);
        if (nfcConnection == null) {
            throw new Exception("无法识别该卡");
        }
        try {
            nfcConnection.connect();
            // If the tag opens but reports itself not connected, the method returns without an
            // exception and connected stays false.
            if (nfcConnection.isConnected()) {
                byte[] resp1 = nfcConnection.transceive(ApduCommands.selectCmd);
                BufferUtil.dump(resp1, 0, resp1.length, " ");
                byte[] resp2 = nfcConnection.transceive(ApduCommands.selectDfCmd);
                BufferUtil.dump(resp2, 0, resp2.length, " ");
                cardInfo = new byte[8];
                byte[] resp = nfcConnection.transceive(ApduCommands.readCardInfoCmd);
                // A reply shorter than 8 bytes cannot fill cardInfo, so the session could not be
                // built later.
                if (resp.length < 8) {
                    throw new Exception("读取身份证信息失败");
                }
                for (int i = 0; i < 8; ++i) {
                    cardInfo[i] = resp[i];
                }
                connected = true;
            }
        }
        catch (IOException e) {
            Log.e(tag, Log.getStackTraceString(e));
            throw new Exception("与身份证连接断开");
        }
    }

    @Override
    public void disconnect() throws Exception {
        connected = false;
        cancelTimeout();
        // Leaves the executor unusable until the next connect replaces it, so read must not run
        // between disconnect and connect.
        executor.shutdownNow();
        try {
            if (nfcConnection != null  && nfcConnection.isConnected()) {
                nfcConnection.close();
            }
        }
        catch (IOException e) {
            Log.e(tag, Log.getStackTraceString(e));
        }
    }

    /**
     * XORs each data byte in place with (b<<3)|(b>>4) for every hDevInfo byte b, keeping the low 8
     * bits. Because XOR is order-independent, every data byte ends up XORed with the same combined
     * value. Example: b=0x01 gives 0x08|0x00=0x08, and b=0xFF gives 0x7FF, whose low byte is 0xFF.
     * read passes the static key, which all instances share, so the change carries into later
     * sessions.
     */
    public void getKey(byte[] data, byte[] hDevInfo) {
        int lenSelfDevInfo = data.length;
        int lenEncryKey = hDevInfo.length;

        for (int i = 0; i < lenSelfDevInfo; i++) {
            for (int j = 0; j < lenEncryKey; j++) {
                data[i] = (byte) ((data[i] & 0xff) ^ (((hDevInfo[j] & 0xff) << 3) | ((hDevInfo[j] & 0xff) >> 4)));
            }
        }
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    @Override
    public int read(byte[] buffer) throws Exception {
        int resultLen = 0;
        // The 500 ms timeout is armed only while firstRead is still true and no polling is active.
        // After one read takes the else branch, firstRead stays false for the life of the object,
        // and later reads only cancel timeouts.
        if (firstRead && !polling) {
            if (timeoutFuture == null) {
                timeoutFuture = executor.schedule(new TimeOutTask(), 500, TimeUnit.MILLISECONDS);
            }
        }
        else {
            firstRead = false;
            cancelTimeout();
        }
        // A leading 0 byte marks a session-start request. The same buffer is rewritten in place
        // into a 34-byte answer, so it must hold at least 34 bytes.
        if (buffer[0] == 0) {
            resetState();

            // Build the connection response
            buffer[0] = (byte)0xff;
            // Header bytes 0 to 3 are fixed. Bytes 4 and 5 are filled below from the length
            // helper.
            buffer[1] = 0x02;
            buffer[2] = 0x07;
            buffer[3] = (byte)0xa0;

            // Only the returned length bytes are used. Byte 5 takes the first, and byte 4 takes
            // the second, or 0 when just one comes back.
            byte[] lengthBytes = SecurityUtil.toLengthBytes(SecurityUtil.randomBytes(26));

            int n = lengthBytes.length;
            buffer[5] = lengthBytes[0];
            if (n == 2) {
                buffer[4] = lengthBytes[1];
            }
            else {
                buffer[4] = 0;
            }

            byte[] payload = new byte[26];

            // Mix the current time into the key
            long num = new Date().getTime();
            // The low 32 bits of the current millisecond time are XORed into the key, one byte per
            // slot, so each session starts from a different key.
            xorKey[0] ^= num & 0xffL;
            xorKey[1] ^= (num >> 8) & 0xffL;
            xorKey[2] ^= (num >> 16) & 0xffL;
            xorKey[3] ^= (num >> 24) & 0xffL;

            // Payload layout: bytes 0 to 3 hold the key, 4 to 11 the card info and 12 to 25 the
            // padding. It is copied to frame bytes 6 to 31.
            for (int i = 0; i < 4; ++i) {
                payload[i] = xorKey[i];
            }
            for (int i = 0; i < 8; ++i) {
                payload[i + 4] = cardInfo[i];
            }

            for (int i = 0; i < 14; ++i) {
                payload[i + 12] = ApduCommands.paddingBlock[i];
            }

            for (int i = 0; i < 26; ++i) {
                buffer[i + 6] = payload[i];
            }

            // The checksum is taken once bytes 0 to 31 are in place, and byte 33 closes the frame
            // with 0xaa.
            buffer[32] = SecurityUtil.checksum(buffer);
            buffer[33] = (byte)0xaa;

            // The key goes into the frame before getKey reshapes it with cardInfo, so later frames
            // are decrypted with the derived key, not the one just sent.
            getKey(xorKey, cardInfo);

            // Kept so a 9/2 frame or a fired timeout can replay this exact frame. It stays null
            // until the first session start.
            savedResponse = new byte[34];

            for (int i = 0; i < 34; ++i) {
                savedResponse[i] = buffer[i];
            }

            resultLen = 34;
        }
        else if ((buffer[1] == 6) && (buffer[2] == 2) && (buffer[3] == 0)) {
            // Answers a 6/2/0 frame from the reply that write fetched for the same frame, as step
            // 1.
            resultLen = SecurityUtil.process(buffer, lastResponse, 1, lastCommand, xorKey);
        }
        else if ((buffer[1] == 6) && (buffer[2] == 1) && (buffer[3] == 2)) {
            // Step 2 also arms waitingForData for the 6/8 exchange that follows.
            waitingForData = true;
            resultLen = SecurityUtil.process(buffer, lastResponse, 2, lastCommand, xorKey);
        }
        else if (waitingForData && (buffer[1] == 6) && (buffer[2] == 8)) {
            // Sends finishCmd itself instead of relying on a write, and answers as step 3.
            waitingForData = false;
            lastResponse = nfcConnection.transceive(ApduCommands.finishCmd);
            resultLen = SecurityUtil.process(buffer, lastResponse, 3, lastCommand, xorKey);
        }
        else if ((buffer[1] == 9) && (buffer[2] == 2) || timedOut) {
            // Since && binds tighter than ||, this branch runs for a 9/2 frame or whenever a
            // timeout has fired, whatever the other bytes are. It replays the saved session frame
            // and restarts the protocol.
            timedOut = false;
            for (int i = 0; i < 34; ++i) {
                buffer[i] = savedResponse[i];
            }
            resultLen = 34;
            resetState();
        }
        else if (polling) {
            // Each polling read sends the next ApduCommands command. When none remain, polling
            // stops and 0 is returned.
            ++sequence;
            if (!ApduCommands.hasMore()) {
                polling = false;
                ApduCommands.reset();
            }
            else {
                byte[] cmd = ApduCommands.nextCommand();
                byte[] resp = nfcConnection.transceive(cmd);

                // A reply of 3 bytes or fewer makes the code send one more command at once.
                if (resp.length <= 3) {
                    cmd = ApduCommands.nextCommand();
                    resp = nfcConnection.transceive(cmd);

                    // A reply of at least six bytes that starts with five zero bytes ends polling,
                    // and 0 is returned with the buffer untouched.
                    if ((resp != null) && (resp.length >= 6) && (resp[0] == 0) && (resp[1] == 0) && (resp[2] == 0) && (resp[3] == 0) && (resp[4] == 0)) {
                        polling = false;
                        return 0;
                    }
                }

                if (resp.length < 3) {
                    throw new Exception("读取身份证信息失败");
                }
                // The last 3 reply bytes are dropped before processing. A 100-byte reply gives 97
                // data bytes.
                byte[] data = new byte[resp.length - 3];
                System.arraycopy(resp, 0, data, 0, data.length);

                resultLen = SecurityUtil.process(buffer, data, sequence, lastCommand, xorKey);
            }
        }

        return resultLen;
    }

    @Override
    public void write(byte[] buffer, int offset, int length) throws Exception {
        // Every write cancels a pending timeout, so the replay only happens when a read is not
        // followed by a write within 500 ms.
        cancelTimeout();

        if ((buffer[1] == 6) && (buffer[2] == 2) && (buffer[3] == 0)) {
            lastCommand = buffer[1];

            // The reply to prepareCmd is discarded. Only the fetchCmd reply is kept for the
            // matching read.
            nfcConnection.transceive(ApduCommands.prepareCmd);
            lastResponse = nfcConnection.transceive(ApduCommands.fetchCmd);
        }
        else if ((buffer[1] == 6) && (buffer[2] == 1) && (buffer[3] == 2)) {
            lastResponse = transceiveEncrypted(buffer);
        }
        else if ((buffer[1] == 6) && (buffer[2] == 1) && (buffer[3] == 3)) {
            // The card's reply is discarded because the following reads poll for data. Frames
            // matching none of the three patterns are ignored.
            transceiveEncrypted(buffer);
            polling = true;
        }
    }
}
