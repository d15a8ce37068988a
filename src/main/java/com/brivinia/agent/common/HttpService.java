/*
 * Sends an XML body over HTTPS, authenticated by a client certificate loaded from a PKCS12 file.
 * It returns the response body as a UTF-8 string.
 */
package com.brivinia.agent.common;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;

/**
 * 带商户证书的 HTTPS 请求
 */
public class HttpService {

    /**
     * 以 PKCS12 证书（密码为 certPassword）做客户端认证，POST xml 到 url，返回响应原文
     */
    public static String doRefund(String url, String xml, String certPassword, File certLocalPath) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(certLocalPath)) {
            // The same password opens the keystore and, on the next lines, unlocks the private
            // key, so the key entry must use that password too.
            keyStore.load(in, certPassword.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, certPassword.toCharArray());
        SSLContext sslContext = SSLContext.getInstance("TLS");
        // Passing null trust managers and null randomness keeps the JVM default trust store and
        // SecureRandom; only the client key is custom.
        sslContext.init(kmf.getKeyManagers(), null, null);

        HttpsURLConnection conn = (HttpsURLConnection) new URL(url).openConnection();
        conn.setSSLSocketFactory(sslContext.getSocketFactory());
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        // Connecting may take up to 10 seconds and each read up to 30 seconds; past either limit a
        // SocketTimeoutException propagates to the caller.
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(30000);
        conn.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
        try (OutputStream out = conn.getOutputStream()) {
            out.write(xml.getBytes(StandardCharsets.UTF_8));
        }
        // For an HTTP status of 400 or above, getInputStream throws IOException instead of
        // returning the error body. The finally block still disconnects.
        try (InputStream in = conn.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            conn.disconnect();
        }
    }
}
