// Stand-in for WeChat's message encryption helper (no registry serves it), written from the published
// protocol: signature = SHA-1 of the sorted token, timestamp, nonce and ciphertext; body = AES-256-CBC
// (key from the 43-char EncodingAESKey, IV = first 16 key bytes, PKCS#7 padding to 32) of
// 16 random bytes + 4-byte length + message + appId.
package com.qq.weixin.mp.aes;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WXBizMsgCrypt {

    private static final Pattern ENCRYPT = Pattern.compile("<Encrypt><!\\[CDATA\\[(.*?)]]></Encrypt>", Pattern.DOTALL);

    private final String token;

    private final byte[] aesKey;

    private final String appId;

    public WXBizMsgCrypt(String token, String encodingAesKey, String appId) {
        this.token = token;
        // The key's 43-character length is not checked here, unlike the published library's
        // constructor, which rejects other lengths with AesException.
        this.aesKey = Base64.getDecoder().decode(encodingAesKey + "=");
        this.appId = appId;
    }

    /**
     * 校验签名并解密推送 XML 中的 Encrypt，返回明文消息
     */
    public String decryptMsg(String msgSignature, String timestamp, String nonce, String postData) {
        // Encrypt is found with a regex rather than by parsing the XML as the published library
        // does.
        Matcher matcher = ENCRYPT.matcher(postData);
        if (!matcher.find()) {
            // Failures surface here as unchecked IllegalArgumentException, where the published
            // library throws its checked AesException with an error code.
            throw new IllegalArgumentException("消息中没有 Encrypt");
        }
        String encrypt = matcher.group(1);
        if (!signature(timestamp, nonce, encrypt).equals(msgSignature)) {
            throw new IllegalArgumentException("消息签名不符");
        }
        byte[] plain = cipher(Cipher.DECRYPT_MODE, Base64.getDecoder().decode(encrypt));
        int pad = plain[plain.length - 1];
        plain = Arrays.copyOf(plain, plain.length - pad);
        int length = ByteBuffer.wrap(plain, 16, 4).getInt();
        String msg = new String(plain, 20, length, StandardCharsets.UTF_8);
        String fromAppId = new String(plain, 20 + length, plain.length - 20 - length, StandardCharsets.UTF_8);
        if (!fromAppId.equals(appId)) {
            throw new IllegalArgumentException("消息 appId 不符");
        }
        return msg;
    }

    /**
     * 加密回复消息，返回带签名的回复 XML
     */
    public String encryptMsg(String replyMsg, String timestamp, String nonce) {
        byte[] msg = replyMsg.getBytes(StandardCharsets.UTF_8);
        byte[] app = appId.getBytes(StandardCharsets.UTF_8);
        byte[] random = new byte[16];
        new SecureRandom().nextBytes(random);
        int length = 20 + msg.length + app.length;
        int pad = 32 - length % 32;
        ByteBuffer buffer = ByteBuffer.allocate(length + pad);
        buffer.put(random).putInt(msg.length).put(msg).put(app);
        for (int i = 0; i < pad; i++) {
            buffer.put((byte) pad);
        }
        String encrypt = Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE, buffer.array()));
        return "<xml><Encrypt><![CDATA[" + encrypt + "]]></Encrypt><MsgSignature><![CDATA["
                + signature(timestamp, nonce, encrypt) + "]]></MsgSignature><TimeStamp>" + timestamp
                + "</TimeStamp><Nonce><![CDATA[" + nonce + "]]></Nonce></xml>";
    }

    private byte[] cipher(int mode, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            cipher.init(mode, new SecretKeySpec(aesKey, "AES"), new IvParameterSpec(aesKey, 0, 16));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("消息加解密失败", e);
        }
    }

    private String signature(String timestamp, String nonce, String encrypt) {
        String[] parts = {token, timestamp, nonce, encrypt};
        Arrays.sort(parts);
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(String.join("", parts).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
