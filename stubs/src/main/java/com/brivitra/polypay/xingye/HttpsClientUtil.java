// Stand-in for the com.brivitra.polypay.xingye.HttpsClientUtil class of the 聚合支付 SDK (no registry serves it): posts a body and returns the answer.
package com.brivitra.polypay.xingye;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpsClientUtil {

    public static String writePost(String url, String body, String charset, boolean json) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(30000);
            connection.setRequestProperty("Content-Type",
                    (json ? "application/json" : "application/x-www-form-urlencoded") + ";charset=" + charset);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(charset));
            }
            try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                if (in == null) {
                    return null;
                }
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                in.transferTo(buffer);
                return buffer.toString(charset);
            }
        } catch (IOException e) {
            return null;
        }
    }
}
