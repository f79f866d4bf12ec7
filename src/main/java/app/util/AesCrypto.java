/*
 * Encrypts and decrypts text with AES in CBC mode with PKCS7 padding through the Bouncy Castle
 * provider, passing ciphertext as lowercase hex via FileSizeFormatter. Both methods derive the key
 * the same way, zero-padding its UTF-8 bytes to a multiple of 16, so text decrypts only with the
 * same key and IV it was encrypted with. Every failure returns null rather than throwing.
 */
package app.util;

import java.security.Security;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

import cn.daltaro.zldkj.voice2textbaselibrary.utils.FileSizeFormatter;

public class AesCrypto {

    public static final String TAG = "打印--AES";

    /**
     * AES加密文字
     */
    public static String encrypt(String clear, String key, String initializationVector) {
        try {
            byte[] keyBytes = key.getBytes("UTF-8");
            if (keyBytes.length % 16 != 0) {
                // Rounds up to the next multiple of 16: a 20-byte key becomes 32 bytes, i.e.
                // AES-256, while a key over 32 bytes pads to a length AES rejects, so init throws
                // and null is returned.
                byte[] keys = new byte[(keyBytes.length / 16 + (keyBytes.length % 16 != 0 ? 1 : 0)) * 16];
                Arrays.fill(keys, (byte) 0);
                System.arraycopy(keyBytes, 0, keys, 0, keyBytes.length);
                keyBytes = keys;
            }
            Security.addProvider(new BouncyCastleProvider());
            SecretKeySpec skeySpec = new SecretKeySpec(keyBytes, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding", "BC");
            // The IV takes the platform default charset and must give 16 bytes for CBC, otherwise
            // init throws and the method returns null.
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(initializationVector.getBytes()));
            byte[] encrypted = cipher.doFinal(clear.getBytes());
            return FileSizeFormatter.bytesToHex(encrypted).toLowerCase();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * AES解密文字
     */
    public static String decrypt(String encodedBase64, String key,String initializationVector) {
        if(key == null){
            return null;
        }
        try {
            // As in encrypt, the key is zero-padded up to the next multiple of 16 bytes.
            byte[] keyBytes = key.getBytes("UTF-8");
            if (keyBytes.length % 16 != 0) {
                byte[] keys = new byte[(keyBytes.length / 16 + 1) * 16];
                Arrays.fill(keys, (byte) 0);
                System.arraycopy(keyBytes, 0, keys, 0, keyBytes.length);
                keyBytes = keys;
            }
            Security.addProvider(new BouncyCastleProvider());
            SecretKeySpec skeySpec = new SecretKeySpec(keyBytes, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding", "BC");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(initializationVector.getBytes()));
            try {
                byte[] encrypted = cipher.doFinal(FileSizeFormatter.hexToBytes(encodedBase64));
                return  new String(encrypted, "UTF-8");
            }catch (Exception e){
                return null;
            }
        }catch (Exception e){
            return null;
        }
    }
}
