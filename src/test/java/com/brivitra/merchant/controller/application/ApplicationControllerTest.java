/*
 * Drives the merchant's open-application endpoints as one logged-in user granted component codes
 * 1501 to 1506. It creates an application and reads its generated appid and secret straight from
 * the table. It then searches, shows the application, edits it by appid, resets the key and
 * submits it for review, and checks the table after the reset and after the review. It ends with
 * an unknown id and an unknown appid, both of which are answered with 011000.
 */
package com.brivitra.merchant.controller.application;

import static org.assertj.core.api.Assertions.assertThat;

import com.brivitra.merchant.MerchantSession;

import org.junit.jupiter.api.Test;

/**
 * The merchant's open applications: create, list, show, edit, new secret, review; others' are refused.
 */
class ApplicationControllerTest extends MerchantSession {

    @Test
    void merchantCreatesListsEditsAndSubmitsItsApplication() {
        login("test-application", "1501", "1502", "1503", "1504", "1505", "1506");
        assertThat(post("/application/create", "{\"applicationName\":\"test-应用\",\"isShow\":1,\"firstUrl\":\"http://t2.example\"}")).contains("\"success\":true");
        // The merchant is new from login, so it has exactly one application row, as queryForObject
        // requires.
        Long id = jdbc.queryForObject("SELECT id FROM in_merchant_application WHERE merchant_id = ?", Long.class, merchantId);
        String appid = jdbc.queryForObject("SELECT appid FROM in_merchant_application WHERE id = ?", String.class, id);
        String secret = jdbc.queryForObject("SELECT appsecret FROM in_merchant_application WHERE id = ?", String.class, id);

        assertThat(post("/application/search", "{\"page\":{\"pageNO\":1,\"everyPageCount\":10}}")).contains("applicationList").contains("test-应用");
        assertThat(post("/application/info?id={id}", null, id)).contains("\"success\":true").contains("test-应用");
        assertThat(post("/application/edit", "{\"appid\":\"" + appid + "\",\"applicationName\":\"test-改名\",\"isShow\":1}")).contains("\"success\":true");
        assertThat(post("/application/reset-key?id={id}", null, id)).contains("\"success\":true");
        // The secret read before the reset must differ from the stored one now.
        assertThat(jdbc.queryForObject("SELECT appsecret FROM in_merchant_application WHERE id = ?", String.class, id)).isNotEqualTo(secret);
        assertThat(post("/application/submit-review?id={id}", null, id)).contains("\"success\":true");
        // The name set by the edit is still there after submit-review.
        assertThat(jdbc.queryForObject("SELECT application_name FROM in_merchant_application WHERE id = ?", String.class, id)).isEqualTo("test-改名");

        // Id -5 matches no application.
        assertThat(post("/application/submit-review?id=-5", null)).contains("011000");
        assertThat(post("/application/edit", "{\"appid\":\"no-such-appid\",\"applicationName\":\"x\"}")).contains("011000");
    }
}
