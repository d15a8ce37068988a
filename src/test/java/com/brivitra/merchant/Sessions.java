package com.brivitra.merchant;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;

/**
 * Log-in through /main/login and requests in its session, as the tests' seeds and sessions make them.
 */
public final class Sessions {

    private Sessions() {
    }

    /** Logs in (the client sends user name and password Base64-encoded); answers the session cookie. */
    public static String login(TestRestTemplate rest, String username, String password) {
        Base64.Encoder base64 = Base64.getEncoder();
        return rest.postForEntity("/main/login?username={u}&password={p}", null, String.class,
                base64.encodeToString(username.getBytes(StandardCharsets.UTF_8)), base64.encodeToString(password.getBytes(StandardCharsets.UTF_8)))
                .getHeaders().getFirst(HttpHeaders.SET_COOKIE).split(";")[0];
    }

    /** POSTs the JSON body (or none) with the session cookie, if any, and answers the body. */
    public static String post(TestRestTemplate rest, String cookie, String url, String json, Object... vars) {
        HttpHeaders headers = new HttpHeaders();
        if (cookie != null) {
            headers.add(HttpHeaders.COOKIE, cookie);
        }
        headers.setContentType(MediaType.APPLICATION_JSON);
        return rest.exchange(url, HttpMethod.POST, new HttpEntity<>(json, headers), String.class, vars).getBody();
    }
}
