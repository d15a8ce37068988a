/*
 * Logs a merchant user in through the Base64-encoded /main/login request, and then replays the
 * session cookie on requests that need a login or a right. A fresh merchant and user are written
 * with jdbc before each test. Each test builds cookie-carrying entities through session(), so the
 * requests it sends after a login share one server session. Several tests also change rows or the
 * Redis hash after the login, to show when the program reads rights, failure counts and texted
 * codes again.
 */
package com.brivitra.merchant.controller.user;

import static org.assertj.core.api.Assertions.assertThat;

import com.brivitra.domain.identityaccess.model.Password;
import com.brivitra.merchant.KnownPortMerchantSession;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.data.redis.core.StringRedisTemplate;

/**
 * Log-in through the program: the session user that the login interceptor reads, and its refusals; after a wrong
 * password, the slide check (Aliyun's, its stand-in).
 */
class UserControllerTest extends KnownPortMerchantSession {

    /**
     * Every test uses this one user name, so seedMerchantUser removes the previous run's row
     * before inserting a new one.
     */
    private static final String USERNAME = "user-test-login";

    @Autowired
    private StringRedisTemplate redis;

    @BeforeEach
    void seedMerchantUser() {
        jdbc.update("DELETE FROM in_merchant_user WHERE username = ?", USERNAME);
        jdbc.update("INSERT INTO in_merchant (name) VALUES (?)", "测试商户");
        Long merchantId = jdbc.queryForObject("SELECT LAST_INSERT_ID()", Long.class);
        // The stored password is the form that Password gives Passw0rd1, so logging in with the
        // plain Passw0rd1 must match it.
        jdbc.update("INSERT INTO in_merchant_user (username, password, enable, merchant_id, create_time) VALUES (?, ?, 0, ?, NOW())",
                USERNAME, new Password("Passw0rd1").getPassword(), merchantId);
    }

    private HttpEntity<String> session(ResponseEntity<String> login) {
        return session(login, null);
    }

    /**
     * This copies only the name=value part of the first Set-Cookie header, up to the first ';'.
     * The response must carry that header: if it is missing, getFirst returns null and split
     * throws a NullPointerException.
     */
    private HttpEntity<String> session(ResponseEntity<String> login, String json) {
        HttpHeaders headers = new HttpHeaders();
        headers.add(HttpHeaders.COOKIE, login.getHeaders().getFirst(HttpHeaders.SET_COOKIE).split(";")[0]);
        headers.setContentType(MediaType.APPLICATION_JSON);
        return new HttpEntity<>(json, headers);
    }

    private ResponseEntity<String> login(String password) {
        // the client sends the user name and password Base64-encoded
        Base64.Encoder base64 = Base64.getEncoder();
        // The encoded values are passed as URI variables, so the template encodes characters such
        // as '+' or '=' that Base64 output may hold.
        return rest.postForEntity("/main/login?username={u}&password={p}", null, String.class,
                base64.encodeToString(USERNAME.getBytes(StandardCharsets.UTF_8)), base64.encodeToString(password.getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    void loggedInUserReachesLoginOnlyRequests() {
        ResponseEntity<String> login = login("Passw0rd1");
        // The user name in the body shows that the session user has been set; /main/myself then
        // reads it back with the merchant's name.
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
        // With no cookie, the login check answers 000006 and 未登录 instead of running the request.
        assertThat(rest.getForObject("/main/myself", String.class)).contains("000006").contains("未登录");
    }

    @Test
    void componentRightsOfTheSessionGuardPermissionRequests() {
        String search = "/application/search";
        String page = "{\"page\":{\"pageNO\":1,\"everyPageCount\":10}}";
        // A fresh user has no role, so the search is refused with 000002.
        assertThat(rest.exchange(search, HttpMethod.POST, session(login("Passw0rd1"), page), String.class).getBody()).contains("000002");

        Long userId = jdbc.queryForObject("SELECT id FROM in_merchant_user WHERE username = ?", Long.class, USERNAME);
        jdbc.update("INSERT INTO in_merchant_component (code, name, plat, is_index, state) VALUES ('1501', '应用', 1, 1, 'application')");
        Long componentId = jdbc.queryForObject("SELECT LAST_INSERT_ID()", Long.class);
        // The new component's id is used as the role id too, so the user is linked to role number
        // componentId without an in_merchant_role row. A second login is made after this, because
        // the rights are read at login.
        jdbc.update("INSERT INTO in_merchant_role_has_merchant_component (merchant_role_id, merchant_component_id) VALUES (?, ?)", componentId, componentId);
        jdbc.update("INSERT INTO in_merchant_user_has_merchant_role (merchant_role_id, merchant_user_id) VALUES (?, ?)", componentId, userId);
        assertThat(rest.exchange(search, HttpMethod.POST, session(login("Passw0rd1"), page), String.class).getBody()).contains("\"success\":true");
    }

    @Test
    void wrongPasswordIsRefused() {
        assertThat(login("wrong-pass1").getBody()).contains("\"err_code\":\"000004\"");
    }

    @Test
    void afterAWrongPasswordOnlyAPassedSlideLogsIn() {
        // The session is the one from the failed login, so the server knows a wrong password came
        // first and asks for the slide check.
        HttpEntity<String> session = session(login("wrong-pass1"));
        Base64.Encoder base64 = Base64.getEncoder();
        String url = "/main/login?username={u}&password={p}&afs_scene=nc_login&afs_token=test-token&csessionid={c}&sig={s}";
        String username = base64.encodeToString(USERNAME.getBytes(StandardCharsets.UTF_8));
        String password = base64.encodeToString("Passw0rd1".getBytes(StandardCharsets.UTF_8));
        // A login with made-up csessionid and sig values is refused with 请再尝试一次, even though the
        // password is right.
        assertThat(rest.exchange(url, HttpMethod.POST, session, String.class, username, password, "never-slid", "forged").getBody()).contains("请再尝试一次");
        // The slide endpoint returns the csessionid and sig for the token and scene in the URL,
        // and the next login passes them on.
        Map<?, ?> slid = rest.getForObject("/stub/afs/slide?token=test-token&scene=nc_login", Map.class);
        assertThat(rest.exchange(url, HttpMethod.POST, session, String.class, username, password, slid.get("csessionid"), slid.get("sig")).getBody())
                .contains("\"success\":true");
    }

    private String updateMerchant(String set) {
        // The SET clause is pasted into the SQL as given; the subquery picks the merchant of
        // USERNAME, and the name is returned for convenience.
        jdbc.update("UPDATE in_merchant SET " + set + " WHERE id = (SELECT merchant_id FROM in_merchant_user WHERE username = ?)", USERNAME);
        return USERNAME;
    }

    @Test
    void permissionRefreshPicksUpRightsGrantedAfterLogin() {
        HttpEntity<String> session = session(login("Passw0rd1"));
        // The session logged in before any right existed, so the store request is refused with
        // 000002.
        assertThat(rest.exchange("/store/merchant/store", HttpMethod.POST, session, String.class).getBody()).contains("000002");

        Long userId = jdbc.queryForObject("SELECT id FROM in_merchant_user WHERE username = ?", Long.class, USERNAME);
        jdbc.update("INSERT INTO in_merchant_role (name, code) VALUES ('refresh-test', 'refresh-test')");
        Long roleId = jdbc.queryForObject("SELECT LAST_INSERT_ID()", Long.class);
        jdbc.update("INSERT INTO in_merchant_component (code, name, plat, is_index) VALUES ('1314', '门店名称', 1, 0)");
        jdbc.update("INSERT INTO in_merchant_role_has_merchant_component (merchant_component_id, merchant_role_id) VALUES (LAST_INSERT_ID(), ?)", roleId);
        jdbc.update("INSERT INTO in_merchant_user_has_merchant_role (merchant_role_id, merchant_user_id) VALUES (?, ?)", roleId, userId);
        // Rights granted after the login do not show in the list yet, because the session still
        // holds the ones read at login.
        assertThat(rest.exchange("/main/priority/list", HttpMethod.POST, session, String.class).getBody()).doesNotContain("\"1314\"");

        // After the refresh on the same cookie, both the list and the store request see component
        // 1314.
        assertThat(rest.exchange("/main/priority/refresh", HttpMethod.POST, session, String.class).getBody()).contains("\"success\":true");
        assertThat(rest.exchange("/main/priority/list", HttpMethod.POST, session, String.class).getBody()).contains("\"1314\"");
        assertThat(rest.exchange("/store/merchant/store", HttpMethod.POST, session, String.class).getBody()).contains("\"success\":true");
    }

    @Test
    void merchantInfoIsEditedAndShown() {
        // The address is set here only, and the update-info body below has no address field, so
        // the final check shows that the edit keeps the address.
        updateMerchant("agent_id = 1, manager_id = 1, p_agent_id = 1, customer_service_id = 1, status = 0, address = '一号路'");
        ResponseEntity<String> login = login("Passw0rd1");
        assertThat(rest.exchange("/main/update-info", HttpMethod.POST, session(login,
                "{\"name\":\"改名商户\",\"contact\":\"李四\",\"mobilePhone\":\"13700000001\",\"goodsDescription\":\"咖啡\"}"), String.class).getBody())
                .contains("\"success\":true");
        assertThat(rest.exchange("/main/get-info", HttpMethod.POST, session(login), String.class).getBody())
                .contains("改名商户").contains("李四").contains("13700000001").contains("咖啡").contains("\"address\":\"一号路\"");
    }

    private String resetPass(ResponseEntity<String> login, String oldPassword, String password) {
        // checkPassword always equals password, so only the old password decides the answer.
        String json = "{\"oldPassword\":\"" + oldPassword + "\",\"password\":\"" + password + "\",\"checkPassword\":\"" + password + "\"}";
        return rest.exchange("/main/reset-pass", HttpMethod.POST, session(login, json), String.class).getBody();
    }

    @Test
    void passwordChangeNeedsTheOldPassword() {
        ResponseEntity<String> login = login("Passw0rd1");
        String wrong = "{\"oldPassword\":\"Wrong0pass\",\"password\":\"Passw0rd2\",\"checkPassword\":\"Passw0rd2\"}";
        assertThat(rest.exchange("/main/reset-pass", HttpMethod.POST, session(login, wrong), String.class).getBody()).doesNotContain("\"success\":true");
        String right = "{\"oldPassword\":\"Passw0rd1\",\"password\":\"Passw0rd2\",\"checkPassword\":\"Passw0rd2\"}";
        assertThat(rest.exchange("/main/reset-pass", HttpMethod.POST, session(login, right), String.class).getBody()).contains("\"success\":true");
        assertThat(login("Passw0rd2").getBody()).contains("\"success\":true");
    }

    @Test
    void aPasswordChangeClearsTheWrongOldPasswordsBeforeIt() {
        ResponseEntity<String> login = login("Passw0rd1");
        for (int i = 0; i < 3; i++) {
            // Three wrong old passwords each answer 000010, and none of them locks the account.
            assertThat(resetPass(login, "Wrong0pass", "Passw0rd2")).contains("000010");
        }
        assertThat(resetPass(login, "Passw0rd1", "Passw0rd2")).contains("\"success\":true");
        // After a successful change, one more wrong password answers 000010 and not the lock
        // message, so the success cleared the three failures before it.
        assertThat(resetPass(login, "Wrong0pass", "Passw0rd3")).contains("000010");
        assertThat(resetPass(login, "Passw0rd2", "Passw0rd3")).contains("\"success\":true");
    }

    @Test
    void wrongOldPasswordsLockAgainOnceAnEarlierDaysFailuresHavePassed() {
        Long userId = jdbc.queryForObject("SELECT id FROM in_merchant_user WHERE username = ?", Long.class, USERNAME);
        // 2 * 86,400,000 ms is two days, written in local time in the format the PWD_CHECK entry
        // uses.
        String twoDaysAgo = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 2 * 86_400_000L));
        // This seeds the user's entry in the Redis hash PWD_CHECK, keyed by user id, with one
        // failure dated two days ago as both startTime and the only time.
        redis.opsForHash().put("PWD_CHECK", String.valueOf(userId), "{\"startTime\":\"" + twoDaysAgo + "\",\"time\":[\"" + twoDaysAgo + "\"]}");
        ResponseEntity<String> login = login("Passw0rd1");
        for (int i = 0; i < 4; i++) {
            assertThat(resetPass(login, "Wrong0pass", "Passw0rd2")).contains("000010");
        }
        // After four new failures, even the right old password gets 密码错误次数过多. The two-day-old
        // failure does not stop the fresh ones from being counted.
        assertThat(resetPass(login, "Passw0rd1", "Passw0rd2")).contains("密码错误次数过多");
    }

    @Test
    void forgottenPasswordIsResetWithTheTextedCode() throws InterruptedException {
        // This gives an 11-digit number: for example, nanoTime 987654321 leaves 87654321 after %
        // 100,000,000, so the phone is 13687654321. The %08d pads shorter remainders with zeros.
        String phone = "136" + String.format("%08d", System.nanoTime() % 100_000_000L);
        updateMerchant("agent_id = 1, manager_id = 1, p_agent_id = 1, customer_service_id = 1, status = 0, mobile_phone = '" + phone + "'");
        Base64.Encoder base64 = Base64.getEncoder();
        ResponseEntity<String> start = rest.getForEntity("/main/forgetPwd-befor?username={u}", String.class,
                base64.encodeToString(USERNAME.getBytes(StandardCharsets.UTF_8)));
        // The answer masks the middle four digits: 13687654321 shows as 136****6789, using
        // characters 0 to 2 and 7 to the end.
        assertThat(start.getBody()).contains(phone.substring(0, 3) + "****" + phone.substring(7));
        HttpEntity<String> session = session(start);
        assertThat(rest.exchange("/main/forgetPwd-code", HttpMethod.POST, session, String.class).getBody()).contains("\"success\":true");
        String newPassword = base64.encodeToString("Passw0rd3".getBytes(StandardCharsets.UTF_8));
        HttpEntity<String> update = session(start, "{\"password\":\"" + newPassword + "\",\"checkPassword\":\"" + newPassword + "\"}");
        // Before a code has been checked, the update is refused with 000008.
        assertThat(rest.exchange("/main/forgetPwd-update", HttpMethod.POST, update, String.class).getBody()).contains("000008");

        Object sms = null;
        // This polls the Redis hash of sent texts for this phone up to 50 times, 100 ms apart, so
        // the test waits at most about five seconds.
        for (int i = 0; i < 50 && sms == null; i++) {
            Thread.sleep(100);
            sms = redis.opsForHash().get("sms:stand-in:sent", phone);
        }
        // The regex keeps the digits of the first element of the message array. If nothing
        // arrived, String.valueOf gives "null", which does not match and stays as it is.
        String code = String.valueOf(sms).replaceAll(".*\"message\":\\[\"(\\d+)\".*", "$1");
        // The "x" prefix makes the code wrong, which answers 080000 and leaves the session able to
        // try the right code.
        assertThat(rest.exchange("/main/forgetPwd-iscode?code=x" + code, HttpMethod.POST, session, String.class).getBody()).contains("080000");
        assertThat(rest.exchange("/main/forgetPwd-iscode?code=" + code, HttpMethod.POST, session, String.class).getBody()).contains("\"success\":true");

        assertThat(rest.exchange("/main/forgetPwd-update", HttpMethod.POST, update, String.class).getBody()).contains("\"success\":true");
        assertThat(login("Passw0rd3").getBody()).contains("\"success\":true");
    }

    @Test
    void forgottenPasswordLookupsStopAfterFiveInOneSession() {
        updateMerchant("agent_id = 1, manager_id = 1, p_agent_id = 1, customer_service_id = 1, status = 0, mobile_phone = '13600000000'");
        String username = Base64.getEncoder().encodeToString(USERNAME.getBytes(StandardCharsets.UTF_8));
        ResponseEntity<String> start = rest.getForEntity("/main/forgetPwd-befor?username={u}", String.class, username);
        // The first lookup made the session, and these four repeats on its cookie succeed, for
        // five lookups in all.
        for (int i = 2; i <= 5; i++) {
            assertThat(rest.exchange("/main/forgetPwd-befor?username=" + username, HttpMethod.GET, session(start), String.class).getBody())
                    .contains("\"success\":true");
        }
        // The sixth lookup on the same session answers 080000.
        assertThat(rest.exchange("/main/forgetPwd-befor?username=" + username, HttpMethod.GET, session(start), String.class).getBody())
                .contains("080000");
    }

    @Test
    void forgottenPasswordUpdateWithoutALookupAsksToVerifyAgain() {
        String newPassword = Base64.getEncoder().encodeToString("Passw0rd3".getBytes(StandardCharsets.UTF_8));
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        // A request with no cookie has no lookup behind it, so the update answers 000008.
        assertThat(rest.exchange("/main/forgetPwd-update", HttpMethod.POST, new HttpEntity<>(
                "{\"password\":\"" + newPassword + "\",\"checkPassword\":\"" + newPassword + "\"}", headers), String.class).getBody())
                .contains("000008");
    }
}
