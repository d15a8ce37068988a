/*
 * Sends blocking HTTP calls through one shared java.net.http client and returns the response body
 * decoded as UTF-8. Connecting times out after 10 seconds and a whole request after 30. The status
 * code is never checked, so an error response comes back as an ordinary string.
 */
package com.brivinia.merchant.common;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/**
 * @desc 调用外部接口（微信、支付宝等）
 */
public class HttpService {

    /**
     * One shared client serves all calls; java.net.http.HttpClient can send many requests, also
     * from several threads, and reuses connections.
     */
    private static final HttpClient CLIENT = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(10)).build();

    /**
     * POST 请求体原样发送（多为 JSON），body 为空时发送空请求体
     */
    public static String sendPost(String url, String body) throws IOException, InterruptedException {
        HttpRequest request = HttpRequest.newBuilder(URI.create(url))
                .timeout(Duration.ofSeconds(30))
                .header("Content-Type", "application/json;charset=UTF-8")
                .POST(HttpRequest.BodyPublishers.ofString(body == null ? "" : body, StandardCharsets.UTF_8))
                .build();
        return CLIENT.send(request, HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8)).body();
    }

    /**
     * GET，params 为已拼好的 key=value&... 参数
     */
    public static String sendGet(String url, String params) throws IOException, InterruptedException {
        // Joins with "&" when the url already has a query, so "a?x=1" with "y=2" gives
        // "a?x=1&y=2"; params are not encoded here.
        String full = params == null || params.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + params;
        HttpRequest request = HttpRequest.newBuilder(URI.create(full)).timeout(Duration.ofSeconds(30)).GET().build();
        return CLIENT.send(request, HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8)).body();
    }
}
