/*
 * Drives the merchant web endpoints for the WeChat applet over HTTP after a login and checks the
 * response text; the progress test also reads the audit row the call writes and adds a deploy row
 * by SQL.
 */
package com.brivitra.merchant.web.applet;

import static org.assertj.core.api.Assertions.assertThat;

import com.brivitra.merchant.MerchantSession;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The applet's secret, and its audit progress (applying for the product when it has no audit yet).
 */
class WXAppletControllerTest extends MerchantSession {

    @BeforeEach
    void seed() {
        // Each test starts logged in; post, jdbc and merchantId used below come from the inherited
        // session.
        login("test-applet");
    }

    @Test
    void secretIsSetThenRead() {
        // Expects no secret for product 88001 yet, so it must run before the set; a body lacking
        // authorizerSecret is refused at the end.
        assertThat(post("/wx-applet/orderonline/query-appsecrect?appletProductId=88001", null)).contains("未授权小程序");
        assertThat(post("/wx-applet/orderonline/set-appsecrect", "{\"productId\":88001,\"authorizerSecret\":\"test-secret\"}")).contains("\"success\":true");
        assertThat(post("/wx-applet/orderonline/query-appsecrect?appletProductId=88001", null)).contains("test-secret");
        assertThat(post("/wx-applet/orderonline/set-appsecrect", "{\"productId\":88001}")).contains("AuthorizerSecret is empty");
    }

    @Test
    void secretSetWithoutAProductIsReadWithoutAProduct() {
        assertThat(post("/wx-applet/orderonline/set-appsecrect", "{\"authorizerSecret\":\"test-default-secret\"}")).contains("\"success\":true");
        assertThat(post("/wx-applet/orderonline/query-appsecrect", null)).contains("test-default-secret");
    }

    @Test
    void progressAppliesForTheProductAndFollowsTheDeploy() {
        assertThat(post("/wx-applet/query-progress/88002", null)).contains("\"data\":1");
        assertThat(jdbc.queryForObject("SELECT status FROM in_product_audit WHERE merchant_id = ? AND product_id = 88002", Integer.class, merchantId)).isEqualTo(1);
        // A deploy row for the same merchant and product turns the progress answer from 1 to 3.
        jdbc.update("INSERT INTO in_wx_applet_deploy (merchant_id, product_id, status) VALUES (?, 88002, 1)", merchantId);
        assertThat(post("/wx-applet/query-progress/88002", null)).contains("\"data\":3");
    }
}
