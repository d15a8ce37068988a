/*
 * Probes a URL and reports its HTTP status, turning any connection or read failure into 404.
 */
package com.brivitra.commons;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 服务地址连通性检测
 */
public class UrlUtils {

    /**
     * @return HTTP 状态码；连不上时为 404
     */
    public static int testWsdlConnection(String url) {
        try {
            // A non-HTTP scheme such as file makes this cast throw ClassCastException, which the
            // catch does not handle.
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Three-second connect and read timeouts keep the probe short. disconnect runs even
            // when reading the status throws.
            connection.setConnectTimeout(3000);
            connection.setReadTimeout(3000);
            try {
                return connection.getResponseCode();
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            return 404;
        }
    }
}
