/*
 * Sends GET and JSON POST calls to the WeChat API base address and parses the replies into the
 * requested type with fastjson. The base address lives in a static field that Spring fills through
 * an instance setter, so the static helpers work only after this bean is created. Transport
 * failures surface as IllegalStateException.
 */
package com.brivitra.commons.wx;

import com.alibaba.fastjson.JSON;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/**
 * 调用微信接口：地址取自配置 wx.api.domain，JSON 进出
 */
@Component
public class WXApi {

    private static final HttpClient CLIENT = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(10)).build();

    /**
     * Static so the static helpers can read it. It stays null until Spring calls setDomain.
     */
    private static String domain;

    /**
     * Spring injects through this instance method, which writes the shared static field.
     */
    @Value("${wx.api.domain:https://api.weixin.qq.com}")
    public void setDomain(String value) {
        domain = value;
    }

    public static <T> T get(String path, Class<T> type) {
        return send(HttpRequest.newBuilder(URI.create(domain + path)).GET(), type);
    }

    public static <T> T post(String path, Object body, Class<T> type) {
        // fastjson serialises the body object, so a Map becomes a JSON object.
        return send(HttpRequest.newBuilder(URI.create(domain + path))
                .header("Content-Type", "application/json;charset=UTF-8")
                .POST(HttpRequest.BodyPublishers.ofString(JSON.toJSONString(body), StandardCharsets.UTF_8)), type);
    }

    private static <T> T send(HttpRequest.Builder builder, Class<T> type) {
        try {
            // The status code is not checked, so error replies are parsed into type as well.
            String body = CLIENT.send(builder.timeout(Duration.ofSeconds(30)).build(),
                    HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8)).body();
            return JSON.parseObject(body, type);
        } catch (IOException e) {
            throw new IllegalStateException("微信接口调用失败", e);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that catching InterruptedException clears, so callers
            // further up still see the interrupt.
            Thread.currentThread().interrupt();
            throw new IllegalStateException("微信接口调用中断", e);
        }
    }
}
