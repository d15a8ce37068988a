/*
 * Sends form-encoded POST requests through one shared JDK HttpClient and returns the response body
 * as a string.
 */
package com.brivitra.domain.applets.util;

import java.io.IOException;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * 本机服务调用（表单 POST）
 */
public class LocalClientUtil {

    private static final HttpClient CLIENT = HttpClient.newHttpClient();

    /**
     * 以 application/x-www-form-urlencoded 提交参数，返回响应内容
     */
    public static String post(String url, Map<String, String> params) throws IOException, InterruptedException {
        // Keys and values are URL-encoded as UTF-8 and joined with &, so {a="1 2"} becomes a=1+2.
        // A null key or value throws, and an empty map sends an empty body.
        String form = params.entrySet().stream()
                .map(e -> URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8) + "=" + URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8))
                .collect(Collectors.joining("&"));
        HttpRequest request = HttpRequest.newBuilder(URI.create(url))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString(form)).build();
        // Blocks until the whole body has arrived. The status code is not checked, so an error
        // response also returns its body.
        return CLIENT.send(request, HttpResponse.BodyHandlers.ofString()).body();
    }
}
