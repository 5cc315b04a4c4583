/*
 * Encrypts strings with an RSA public key using OAEP padding and returns the ciphertext as Base64
 * text; getTimeEncrypt applies this to the current time with the built-in key.
 */
package com.dalnoren.carnival.utils;

import android.util.Base64;
import android.util.Log;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Date;

import javax.crypto.Cipher;

public class SMSUtils {
    private static final String CIPHER_RSA = "RSA";
    private static final String ECB_PADDING = "RSA/NONE/OAEPPadding";
    /**
     * Base64 text of an X.509 encoded public key, passed as its bytes and decoded inside
     * encryptWithPublicKey.
     */
    private static final String PUBLIC_KEY="MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDFbkNRn+u3vbeq4HLHnMlZEXaDD/9NU9KdcWQyim40MHaBEQ3aqoYyRLpVpzcApnbwxJPNgx6gh8ABUadMuu2mLmrINqRT8VSrZ75wKA5W94d/eMSFSzMDfNzhxBsZh7yneyGsm5UmV1gLt9CF5BL0Aqh/4+TQ7k8i5h0d4UywsQIDAQAB";


    /**
     * key must hold Base64 text, not raw key bytes. Any failure in decoding, key creation or
     * encryption is logged and becomes a null return, so callers must check for null.
     */
    static public String encryptWithPublicKey(String encryptStr, byte[] key) {
        PublicKey publicKey = null;
        try {
            // 获取公钥
            X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(Base64.decode(key, Base64.DEFAULT));
            KeyFactory keyFactory = KeyFactory.getInstance(CIPHER_RSA);
            publicKey = keyFactory.generatePublic(x509EncodedKeySpec);
            // 对数据加密
            Cipher cipher = Cipher.getInstance(ECB_PADDING);
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // getBytes uses the platform default charset. OAEP limits how many bytes fit in one
            // block, so input that is too long fails in doFinal and yields null; Base64.DEFAULT
            // output carries line breaks.
            byte[] encryptData = cipher.doFinal(encryptStr.getBytes());
            return Base64.encodeToString(encryptData, Base64.DEFAULT);  // 加密后的内容Base64
        } catch (Exception e) {
            Log.e("EncryptWithPublicKey", e.toString());
        }
        return null;
    }


    public static String getTimeEncrypt(){
        try {
            // The current epoch milliseconds are turned into decimal text before encryption; the
            // result is null when encryption fails, because encryptWithPublicKey catches its own
            // exceptions.
            return encryptWithPublicKey(new Date().getTime()+"",PUBLIC_KEY.getBytes());
        } catch (Exception e) {
            Log.e("Encrypt TIMESTAMP", e.toString());
        }
        return null;
    }
}
