/*
 * Checks that the shop-id refresh endpoint refuses a wrong code and, given the code built from
 * today's date, writes a shop id into in_ali_pay_merchant. The merchant is applied and authorised
 * through AliIsvSeed first, so a shop can be listed for it.
 */
package com.brivitra.merchant.web;

import static org.assertj.core.api.Assertions.assertThat;

import com.brivitra.merchant.KnownPortMerchantSession;

import java.util.Calendar;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;

/**
 * The shop-id refresh runs only with the day's code: it stores the shop that Alipay (its stand-in) lists for an
 * authorised merchant.
 */
class AliShopIdInitTest extends KnownPortMerchantSession {

    @Autowired
    private ApplicationContext context;

    @Test
    void refreshWithTheDaysCodeStoresTheShopId() throws Exception {
        login("test-shopid");
        AliIsvSeed.apply(context, merchantId);
        AliIsvSeed.authorise(context, rest, merchantId, System.currentTimeMillis());
        // A wrong code fails without reporting an update count.
        assertThat(post("/ali-init/shop-id?code=test-wrong", null)).contains("\"success\":false").doesNotContain("更新条数");
        Calendar day = Calendar.getInstance();
        // The code is year, month and day concatenated without padding, and Calendar.MONTH counts
        // from 0, so the fifth of March gives the four-digit year followed by "25".
        assertThat(post("/ali-init/shop-id?code={c}", null, "" + day.get(Calendar.YEAR) + day.get(Calendar.MONTH) + day.get(Calendar.DAY_OF_MONTH)))
                .contains("\"success\":true").contains("更新条数");
        assertThat(jdbc.queryForObject("SELECT shop_id FROM in_ali_pay_merchant WHERE merchant_id = ?", String.class, merchantId)).isNotBlank();
    }
}
