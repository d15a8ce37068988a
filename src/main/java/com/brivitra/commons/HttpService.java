/*
 * Sends form-encoded POST requests through one shared HttpClient and builds the form body from a
 * map. getUrlParamsByMap produces the params string that sendPost expects.
 */
package com.brivitra.commons;

import java.io.IOException;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * 以表单参数 POST
 */
public class HttpService {

    /**
     * The static client is shared so connections can be reused. Ten seconds bounds connecting, and
     * each request adds its own 30-second overall timeout.
     */
    private static final HttpClient CLIENT = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(10)).build();

    /**
     * @param params 已拼好的 key=value&... 参数
     * @return 响应体
     */
    public static String sendPost(String url, String params) throws IOException, InterruptedException {
        HttpRequest request = HttpRequest.newBuilder(URI.create(url))
                .timeout(Duration.ofSeconds(30))
                .header("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8")
                .POST(HttpRequest.BodyPublishers.ofString(params, StandardCharsets.UTF_8))
                .build();
        // The body is returned for any status code, so error responses look like successes.
        // Timeouts arrive as HttpTimeoutException, which is an IOException.
        return CLIENT.send(request, HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8)).body();
    }

    /**
     * 参数表拼成 key=value&...，值经 URL 编码
     */
    public static String getUrlParamsByMap(Map<String, String> params) {
        // Only values are URL-encoded; keys are inserted as they are. A null value becomes an
        // empty string, and {a=x y} gives a=x+y. Pair order follows the map's iteration order.
        return params.entrySet().stream()
                .map(e -> e.getKey() + "=" + URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), StandardCharsets.UTF_8))
                .collect(Collectors.joining("&"));
    }
}
