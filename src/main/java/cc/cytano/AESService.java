/*
 * Encrypts and decrypts strings with AES through the Bouncy Castle provider, using a key taken
 * from the SHA-256 digest of a text key, and returns or accepts the ciphertext as Base64. The
 * other two public methods build key strings. getKey appends entries of the hexi and num tables at
 * fixed loop positions. getNumKey shifts the characters of a fixed array and Base64-encodes the
 * result.
 */
package cc.cytano;

import java.security.Key;
import java.security.MessageDigest;
import java.security.Security;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class AESService {
    private static final String ALGORITHM = "AES/ECB/NoPadding";

    public static String encrypt(String source,String key)throws Exception  {
        // Security.addProvider does not add a provider that is already installed, so registering
        // again on every call does not stack duplicates.
        Security.addProvider(new BouncyCastleProvider());
        Key k = generateKey(key);
        Cipher cipher = Cipher.getInstance(ALGORITHM, "BC");
        cipher.init(Cipher.ENCRYPT_MODE, k);
        // With NoPadding the UTF-8 byte length of source must be a multiple of 16, or doFinal
        // throws.
        byte[] cipherText = cipher.doFinal(source.getBytes("UTF8"));
        return new String(Base64Utils.encode(cipherText));
    }

    public static String decrypt(String cipherText,String key)throws Exception  {
        Security.addProvider(new BouncyCastleProvider());
        Key k = generateKey(key);
        Cipher cipher = Cipher.getInstance(ALGORITHM, "BC");
        cipher.init(Cipher.DECRYPT_MODE, k);
        // 使用BASE64对密文进行解码 
        byte[] plainText = cipher.doFinal(Base64Utils.decode(cipherText));
        // The decrypted bytes are decoded with the platform default charset, not the UTF-8 used by
        // encrypt.
        return new String(plainText);
    }

    private static Key generateKey(String key)   throws Exception    {
        Key k = new SecretKeySpec(SHA256(key), ALGORITHM);
        return k;
    }
    private static byte[] SHA256(String str) throws Exception {
        MessageDigest messageDigest;
        messageDigest = MessageDigest.getInstance("SHA-256");
        messageDigest.update(str.getBytes("UTF-8"));
        byte[] a = messageDigest.digest();
        // Only the first 16 digest bytes are kept, so the key is always 128 bits long, whatever
        // the length of the text key.
        byte[] b = new byte[16];
        for (int i = 0; i < 16; i++) {
            b[i] = a[i];
        }
        return b;
    }
    public static String getKey(int length) {
        StringBuffer key = new StringBuffer();
        for (int i = 0; i < length; i++) {
            // Loop positions 2, 5, 9 and 13 have no case and add nothing, and neither does any
            // position from 16 up. For a length of 0 or less the result is an empty string.
            switch (i) {
                case 0:
                    key.append(num[i + 9]).append(hexi[i]);
                    break;
                case 1:
                    key.append(hexi[i - 1]).append(hexi[i + 3]).append(num[i + 6]).append(hexi[i + 2]);
                    break;
                case 3:
                    key.append(hexi[i - 3]).append(hexi[i]);
                    break;
                case 4:
                    key.append(num[i + 5]).append(num[i - 4]).append(hexi[i - 2]).append(hexi[i + 1]);
                    break;
                case 6:
                    key.append(num[i - 6]).append(hexi[i - 5]);
                    break;
                case 7:
                    key.append(num[i - 2]).append(num[i + 1]);
                    break;
                case 8:
                    key.append(num[i + 1]).append(hexi[i - 8]).append(hexi[i - 8]).append(hexi[i - 4]);
                    break;
                case 10:
                    key.append(num[i - 3]).append(hexi[i - 7]);
                    break;
                case 11:
                    key.append(hexi[i - 11]).append(hexi[i - 8]);
                    break;
                case 12:
                    key.append(num[i - 3]).append(num[i - 12]).append(hexi[i - 10]).append(hexi[i - 7]);
                    break;
                case 14:
                    key.append(num[i - 14]).append(hexi[i - 13]);
                    break;
                case 15:
                    key.append(num[i - 10]).append(num[i - 7]);
                    break;
                default:
                    break;
            }
        }
        return key.toString();

    }

    private static char[] hexi = { 'A', 'B', 'C', 'D', 'E', 'F' };
    private static String[] num = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9" };

    public static String getNumKey() {
        char[] c = { 'K', 'E', 'Y', 'P', 'L', 'A', 'C', 'E', 'H', 'O', 'L', 'D', 'E', 'R' };
        StringBuffer firstKey = new StringBuffer();
        for (int i = 0; i < c.length; i++) {
            // A character below 10 rises by at most 5, to 14 at most, so the check below never
            // shifts it back down. Characters from 10 to 19 stay unchanged.
            if (c[i] < 10) {
                c[i] = (char) (c[i] + 5);
            }
            if (c[i] > 19) {
                c[i] = (char) (c[i] - 6);
            }
        }
        return firstKey.append(Base64Utils.encode(new String(c).getBytes())).toString();
    }
}
