package com.brivitra.merchant.controller.user;

import static org.assertj.core.api.Assertions.assertThat;

import com.brivitra.domain.identityaccess.model.Password;
import com.brivitra.merchant.main.MerchantWebApiApplication;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Log-in through the program: the session user that the login interceptor reads, and its refusals.
 */
@SpringBootTest(classes = MerchantWebApiApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class UserControllerTest {

    private static final String USERNAME = "user-test-login";

    @Autowired
    private TestRestTemplate rest;

    @Autowired
    private JdbcTemplate jdbc;

    @BeforeEach
    void seedMerchantUser() {
        jdbc.update("DELETE FROM in_merchant_user WHERE username = ?", USERNAME);
        jdbc.update("INSERT INTO in_merchant (name) VALUES (?)", "测试商户");
        Long merchantId = jdbc.queryForObject("SELECT LAST_INSERT_ID()", Long.class);
        jdbc.update("INSERT INTO in_merchant_user (username, password, enable, merchant_id, create_time) VALUES (?, ?, 0, ?, NOW())",
                USERNAME, new Password("Passw0rd1").getPassword(), merchantId);
    }

    private HttpEntity<String> session(ResponseEntity<String> login) {
        return session(login, null);
    }

    private HttpEntity<String> session(ResponseEntity<String> login, String json) {
        HttpHeaders headers = new HttpHeaders();
        headers.add(HttpHeaders.COOKIE, login.getHeaders().getFirst(HttpHeaders.SET_COOKIE).split(";")[0]);
        headers.setContentType(MediaType.APPLICATION_JSON);
        return new HttpEntity<>(json, headers);
    }

    private ResponseEntity<String> login(String password) {
        // the client sends the user name and password Base64-encoded
        Base64.Encoder base64 = Base64.getEncoder();
        return rest.postForEntity("/main/login?username={u}&password={p}", null, String.class,
                base64.encodeToString(USERNAME.getBytes(StandardCharsets.UTF_8)), base64.encodeToString(password.getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    void loggedInUserReachesLoginOnlyRequests() {
        ResponseEntity<String> login = login("Passw0rd1");
        assertThat(login.getBody()).contains("\"success\":true").contains(USERNAME);

        ResponseEntity<String> myself = rest.exchange("/main/myself", HttpMethod.GET, session(login), String.class);
        assertThat(myself.getBody()).contains("\"success\":true").contains("测试商户");
    }

    @Test
    void loggedInUserReadsTheNewNotices() {
        jdbc.update("INSERT INTO agent_notice (title, content, release_time, published) VALUES ('系统通知-测试', '内容', NOW(), 1)");
        String page = "{\"page\":{\"pageNO\":1,\"everyPageCount\":50}}";
        assertThat(rest.exchange("/notice/new-notice", HttpMethod.POST, session(login("Passw0rd1"), page), String.class).getBody())
                .contains("\"success\":true").contains("系统通知-测试");
    }

    @Test
    void ticketingConfigListsPayEntriesForTheSessionMerchant() {
        assertThat(rest.exchange("/config/ticketing/info", HttpMethod.GET, session(login("Passw0rd1")), String.class).getBody())
                .contains("\"success\":true").contains("configPayEnter").contains("configPayCompleteStatus");
    }

    @Test
    void loginOnlyRequestWithoutSessionIsRefused() {
        assertThat(rest.getForObject("/main/myself", String.class)).contains("000006").contains("未登录");
    }

    @Test
    void componentRightsOfTheSessionGuardPermissionRequests() {
        String search = "/application/search";
        String page = "{\"page\":{\"pageNO\":1,\"everyPageCount\":10}}";
        assertThat(rest.exchange(search, HttpMethod.POST, session(login("Passw0rd1"), page), String.class).getBody()).contains("000002");

        Long userId = jdbc.queryForObject("SELECT id FROM in_merchant_user WHERE username = ?", Long.class, USERNAME);
        jdbc.update("INSERT INTO in_merchant_component (code, name, plat, is_index, state) VALUES ('1501', '应用', 1, 1, 'application')");
        Long componentId = jdbc.queryForObject("SELECT LAST_INSERT_ID()", Long.class);
        jdbc.update("INSERT INTO in_merchant_role_has_merchant_component (merchant_role_id, merchant_component_id) VALUES (?, ?)", componentId, componentId);
        jdbc.update("INSERT INTO in_merchant_user_has_merchant_role (merchant_role_id, merchant_user_id) VALUES (?, ?)", componentId, userId);
        assertThat(rest.exchange(search, HttpMethod.POST, session(login("Passw0rd1"), page), String.class).getBody()).contains("\"success\":true");
    }

    @Test
    void wrongPasswordIsRefused() {
        assertThat(login("wrong-pass1").getBody()).contains("\"err_code\":\"000004\"");
    }
}
