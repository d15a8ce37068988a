package com.brivitra.merchant.web;

import static org.assertj.core.api.Assertions.assertThat;

import com.brivitra.merchant.MerchantSession;

import org.junit.jupiter.api.Test;

/**
 * The shop-id refresh runs only with the day's code.
 */
class AliShopIdInitTest extends MerchantSession {

    @Test
    void refreshWithoutTheDaysCodeDoesNothing() {
        login("t2-shopid");
        assertThat(post("/ali-init/shop-id?code=t2-wrong", null)).contains("\"success\":false").doesNotContain("更新条数");
    }
}
