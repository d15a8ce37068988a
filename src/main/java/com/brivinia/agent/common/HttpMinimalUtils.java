/*
 * Sends single GET or POST requests, each through a freshly created minimal Apache HttpClient that
 * is closed when the call returns, and turns the outcome into a RequestResult instead of throwing
 * IOException. A 200 reply yields result=true with the body decoded as UTF-8. Any other HTTP
 * status yields result=false with that status and empty content. IOExceptions from connecting or
 * reading go to processIOException, which maps them to small internal codes. The overloads without
 * a config apply buildRequestConfig's 5-second limits.
 */
package com.brivinia.agent.common;

import java.io.IOException;
import java.net.SocketTimeoutException;

import org.apache.commons.io.IOUtils;
import org.apache.http.Consts;
import org.apache.http.HttpEntity;
import org.apache.http.NoHttpResponseException;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpStatus;

public class HttpMinimalUtils {
    private static final Logger log = LoggerFactory.getLogger(HttpMinimalUtils.class);

    /**
     * All three limits are milliseconds: 5000 each for opening the socket, for leasing a
     * connection from the client's manager, and for silence between incoming data packets, so a
     * slow but steady reply can run past 5 s.
     */
    public static final RequestConfig buildRequestConfig() {
        return RequestConfig.custom().setConnectTimeout(5000).setConnectionRequestTimeout(5000).setSocketTimeout(5000).build();
    }

    public static final RequestResult post(String url, HttpEntity entity) {
        return post(url, entity, buildRequestConfig());
    }

    public static final RequestResult post(String url, HttpEntity entity, RequestConfig requestConfig) {
        // try-with-resources closes the client on every return path below; because each call
        // builds its own client, no connection is reused between calls.
        try (CloseableHttpClient closeableHttpClient = HttpClients.createMinimal()) {
            HttpPost post = new HttpPost(url);
            post.setConfig(requestConfig);
            // A null entity sends the POST with no body rather than failing.
            if (null != entity)
                post.setEntity(entity);

            CloseableHttpResponse response = closeableHttpClient.execute(post);
            // Only exactly 200 counts as success; a 201 or 204 takes the else branch with
            // result=false.
            if (response.getStatusLine().getStatusCode() == HttpStatus.OK.value()) {
                // The whole body is read into memory as UTF-8, whatever charset the server
                // declares.
                String content = IOUtils.toString(response.getEntity().getContent(), Consts.UTF_8.name());
                return new RequestResult(true, HttpStatus.OK.value(), content);
            } else {
                // The two-argument constructor leaves content as "", so callers tell failures
                // apart by status alone.
                return new RequestResult(false, response.getStatusLine().getStatusCode());
            }
        } catch (IOException e) {
            // Statuses from here are the internal 10/20/30/99 codes, not HTTP ones: an HTTP 404
            // reaches callers as status 404, while a read timeout reaches them as 10.
            return processIOException(e);
        }
    }

    public static final RequestResult get(String url) {
        return get(url, buildRequestConfig());
    }

    public static final RequestResult get(String url, RequestConfig requestConfig) {
        try (CloseableHttpClient closeableHttpClient = HttpClients.createMinimal()) {
            HttpGet get = new HttpGet(url);
            get.setConfig(requestConfig);

            CloseableHttpResponse response = closeableHttpClient.execute(get);
            if (response.getStatusLine().getStatusCode() == HttpStatus.OK.value()) {
                String content = IOUtils.toString(response.getEntity().getContent(), Consts.UTF_8.name());
                return new RequestResult(true, HttpStatus.OK.value(), content);
            } else {
                return new RequestResult(false, response.getStatusLine().getStatusCode());
            }
        } catch (IOException e) {
            return processIOException(e);
        }
    }

    /**
     * 收集发生IOException的情况
     */
    public static final RequestResult processIOException(IOException e) {
        // Code 10 means the request may already have been sent and only the reply timed out, hence
        // the message warning that the operation may have succeeded; code 20 is a failed connect.
        if (e instanceof SocketTimeoutException)
            return new RequestResult(false, 10, "读取返回内容超时，该操作可能成功！");
        if (e instanceof ConnectTimeoutException)
            return new RequestResult(false, 20, "连接超时");
        // Code 30 passes the exception's own message through as content; only the fallback case,
        // code 99, is logged.
        if (e instanceof NoHttpResponseException)
            return new RequestResult(false, 30, e.getMessage());
        log.error("httpClientUtils-", e);
        return new RequestResult(false, 99, "未知错误");
    }

    /**
     * Immutable value holder with public final fields; in this class result is true only for an
     * HTTP 200.
     */
    public static class RequestResult {
        public final boolean result;
        public final int status;
        public final String content;

        /**
         * This form and the single-String form always set result=false; the String-only form uses
         * status -1, which no method here produces.
         */
        public RequestResult(int status, String content) {
            result = false;
            this.status = status;
            this.content = content;
        }

        public RequestResult(boolean result, int status) {
            this.result = result;
            this.status = status;
            this.content = "";
        }

        public RequestResult(String content) {
            result = false;
            status = -1;
            this.content = content;
        }

        public RequestResult(boolean result, int status, String content) {
            this.result = result;
            this.status = status;
            this.content = content;
        }

        @Override
        public String toString() {
            return "[result=" + result + ", status=" + status + ", content=" + content + "]";
        }
    }

}
