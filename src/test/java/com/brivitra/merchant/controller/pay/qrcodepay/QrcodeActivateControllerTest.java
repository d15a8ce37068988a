/*
 * Tests /qrcode/activate, which turns a printed row of in_qrcode_unactivated into an agent_qrcode
 * of the user's merchant. Each test inserts a merchant, a user of it and one printed code, then
 * posts JSON naming the user id and the scanned content, without a session cookie. Content built
 * from the merchant.web.domain property, /api/qrcode?id= and the printed id activates the code and
 * writes qrcode_id back on the printed row. Another host, a missing id, an unknown id or a second
 * activation is refused.
 */
package com.brivitra.merchant.controller.pay.qrcodepay;

import static org.assertj.core.api.Assertions.assertThat;

import com.brivitra.domain.identityaccess.model.Password;
import com.brivitra.merchant.main.MerchantWebApiApplication;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.core.env.Environment;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Activating a printed, not yet activated QR code (/qrcode/activate) for the merchant of the user.
 */
@SpringBootTest(classes = MerchantWebApiApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class QrcodeActivateControllerTest {

    @Autowired
    private TestRestTemplate rest;

    @Autowired
    private JdbcTemplate jdbc;

    @Autowired
    private Environment env;

    private long merchantId;

    private long userId;

    private long unactivatedId;

    @BeforeEach
    void seedUserAndPrintedCode() {
        jdbc.update("INSERT INTO in_merchant (name, status, agent_id, p_agent_id, manager_id, customer_service_id, create_time) "
                + "VALUES ('激活测试商户', 0, 0, 0, 0, 0, NOW())");
        merchantId = jdbc.queryForObject("SELECT LAST_INSERT_ID()", Long.class);
        jdbc.update("INSERT INTO in_merchant_user (username, password, enable, merchant_id, create_time) VALUES (?, ?, 0, ?, NOW())",
                "qrcode-activate-" + merchantId, new Password("Passw0rd1").getPassword(), merchantId);
        userId = jdbc.queryForObject("SELECT LAST_INSERT_ID()", Long.class);
        jdbc.update("INSERT INTO in_qrcode_unactivated (qrcode_number, create_time) VALUES ('ACT-TEST', NOW())");
        unactivatedId = jdbc.queryForObject("SELECT LAST_INSERT_ID()", Long.class);
    }

    private String activate(String content) {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        // Name and type are fixed; only content varies between calls.
        String body = "{\"userId\":" + userId + ",\"content\":\"" + content + "\",\"name\":\"激活码\",\"type\":1}";
        return rest.postForObject("/qrcode/activate", new HttpEntity<>(body, headers), String.class);
    }

    @Test
    void printedCodeBecomesAQrcodeOfTheUsersMerchant() {
        assertThat(activate(env.getProperty("merchant.web.domain") + "/api/qrcode?id=" + unactivatedId)).contains("\"success\":true");

        // Activation stores the new QR code's id on the printed row; concatenating merchant_id and
        // qrcode_name, e.g. the merchant id followed by 激活码, checks both fields at once.
        Long qrcodeId = jdbc.queryForObject("SELECT qrcode_id FROM in_qrcode_unactivated WHERE id = ?", Long.class, unactivatedId);
        assertThat(jdbc.queryForObject("SELECT CONCAT(merchant_id, qrcode_name) FROM agent_qrcode WHERE id = ?", String.class, qrcodeId)).isEqualTo(merchantId + "激活码");
        // Activating the same printed code again answers that it is already activated.
        assertThat(activate(env.getProperty("merchant.web.domain") + "/api/qrcode?id=" + unactivatedId)).contains("二维码已激活");
    }

    @Test
    void unknownPrintedCodeIsReportedMissing() {
        // An id 1000 past the seeded one has no printed row, so it is reported missing.
        assertThat(activate(env.getProperty("merchant.web.domain") + "/api/qrcode?id=" + (unactivatedId + 1000))).contains("二维码不存在");
    }

    @Test
    void codeOfAnotherSiteOrWithoutIdIsRefused() {
        assertThat(activate("http://elsewhere.test/qrcode?id=" + unactivatedId)).contains("无法激活的二维码");
        assertThat(activate(env.getProperty("merchant.web.domain") + "/api/qrcode")).contains("无法激活的二维码");
        // Empty content must not succeed; no particular message is required.
        assertThat(activate("")).doesNotContain("\"success\":true");
        // None of the refused attempts linked the printed row to a QR code.
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM in_qrcode_unactivated WHERE id = ? AND qrcode_id IS NOT NULL", Long.class, unactivatedId)).isZero();
    }
}
