/*
 * Checks that /payconf/pay-entry lists pay_entry dictionary items for a logged-in user, filtered
 * by status. Two tag-named items are inserted, one with status 1 and one with status 0. Only the
 * first is listed, and a call without a cookie gets the not-logged-in text.
 */
package com.brivitra.merchant.controller.pay.orderbasicinfo;

import static org.assertj.core.api.Assertions.assertThat;

import com.brivitra.merchant.controller.pay.PaySeed;
import com.brivitra.merchant.main.MerchantWebApiApplication;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Pay entries: a logged-in user reads the enabled entries of the dictionary; a disabled one and a caller without a
 * session do not see them.
 */
@SpringBootTest(classes = MerchantWebApiApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class OrderBasicInfoControllerTest {

    @Autowired
    private TestRestTemplate rest;
    @Autowired
    private JdbcTemplate jdbc;

    @Test
    void loggedInUserReadsTheEnabledPayEntries() {
        // No codes are passed here; only the seed's tag and its login are used.
        PaySeed seed = new PaySeed(jdbc, rest);
        jdbc.update("INSERT INTO in_sys_dict_item (type_code, item_name, item_code, status, sort) VALUES ('pay_entry', ?, '97', 1, 97)", "开启" + seed.tag);
        jdbc.update("INSERT INTO in_sys_dict_item (type_code, item_name, item_code, status, sort) VALUES ('pay_entry', ?, '98', 0, 98)", "停用" + seed.tag);
        assertThat(seed.post(seed.login("m"), "/payconf/pay-entry", null)).contains("\"success\":true").contains("开启" + seed.tag).doesNotContain("停用" + seed.tag);
        // Without a cookie the answer is the 未登录 message, not the list.
        assertThat(rest.getForObject("/payconf/pay-entry", String.class)).contains("未登录");
    }
}
