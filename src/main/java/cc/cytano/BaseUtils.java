/*
 * Byte-array helpers: XOR of two arrays of the same length, a copy resized to a new length, and
 * padding of an array to a multiple of 8 bytes with a fill byte.
 */
package cc.cytano;

public final class BaseUtils {
    /**
     * bytes数组异或操作
     */
    public static byte[] bytesXor(byte[] b1, byte[] b2) {
        // Null input or unequal lengths return null instead of throwing, so callers must check the
        // result.
        if (b1 == null || b2 == null || b1.length != b2.length) {
            return null;
        }
        int len = b1.length;
        byte[] d = new byte[len];
        for (int i = 0; i < len; i++) {
            d[i] = (byte) ((b1[i] & 0xFF) ^ (b2[i] & 0xFF));
        }
        return d;
    }

    public static byte[] copyOf(byte[] original, int newLength) {
        byte[] copy = new byte[newLength];
        // A shorter newLength truncates the copy, and a longer one leaves the extra bytes zero.
        System.arraycopy(original, 0, copy, 0, Math.min(original.length, newLength));
        return copy;
    }

    /**
     * 数组八字节扩展
     */
    public static byte[] arrayPadding(byte[] data,byte b){
      int len=data.length;
      // Example: 13 bytes give np = 3 and a 16-byte result. An input already a multiple of 8,
      // including an empty one, is returned as the same array.
      if(len%8!=0){
        int np=8-len%8;
        byte[] newData=new byte[len+np];
        byte[] padding=new byte[np];
        for(int i=0;i<np;i++) {
            padding[i]=b;
        }
        System.arraycopy(data, 0, newData, 0, len);
        System.arraycopy(padding,0,newData,len,np);
        return newData;
      }
      return data;
    }
}
