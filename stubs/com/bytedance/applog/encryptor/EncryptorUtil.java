package com.bytedance.applog.encryptor;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for AppLog's encryptor, whose native library can't be had: AES/CBC with this
 * stand-in's own key and IV settings; null when encryption fails.
 */
public class EncryptorUtil {
    public static byte[] key = "mammoth-stand-in".getBytes();
    public static byte[] iv = "stand-in-iv-0000".getBytes();

    public static byte[] encrypt(byte[] data, int length) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            return cipher.doFinal(data, 0, length);
        } catch (Exception e) {
            return null;
        }
    }
}
