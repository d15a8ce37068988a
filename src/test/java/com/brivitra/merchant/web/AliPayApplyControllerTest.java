package com.brivitra.merchant.web;

import static org.assertj.core.api.Assertions.assertThat;

import com.brivitra.merchant.MerchantSession;

import org.junit.jupiter.api.Test;

/**
 * The merchant's Alipay shop application: its state, applying once, opening only an approved one.
 */
class AliPayApplyControllerTest extends MerchantSession {

    @Test
    void merchantAppliesOnceAndSeesItsState() {
        login("t2-alipay", "1401", "1403", "1405");
        assertThat(post("/alipay-apply/info", null)).contains("\"success\":true").contains("\"status\":0");
        assertThat(post("/alipay-apply/apply", null)).contains("\"success\":true");
        assertThat(post("/alipay-apply/info", null)).contains("\"status\":1").contains("\"merchantId\":" + merchantId);
        assertThat(post("/alipay-apply/apply", null)).contains("您已申请过");

        Long id = jdbc.queryForObject("SELECT id FROM in_ali_pay_merchant WHERE merchant_id = ?", Long.class, merchantId);
        assertThat(post("/alipay-apply/open-alipay?id={id}", null, id)).doesNotContain("\"success\":true");
        jdbc.update("UPDATE in_ali_pay_merchant SET status = 5, shop_id = 't2-shop' WHERE id = ?", id);
        assertThat(post("/alipay-apply/open-alipay?id={id}", null, id)).contains("\"success\":true");
        assertThat(jdbc.queryForObject("SELECT pay_status FROM in_ali_pay_merchant WHERE id = ?", Integer.class, id)).isEqualTo(1);
    }
}
