package com.brivitra.merchant.web;

import static org.assertj.core.api.Assertions.assertThat;

import com.brivitra.merchant.controller.pay.orderstream.OrderSeed;
import com.brivitra.merchant.main.MerchantWebApiApplication;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Order lists, details, exports and overviews of a merchant, a store manager and a cashier through the program.
 */
@SpringBootTest(classes = MerchantWebApiApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class MerchantOrderControllersTest {
    private static final String PAGE = "{\"page\":{\"pageNO\":1,\"everyPageCount\":10}}";

    @Autowired
    private TestRestTemplate rest;
    @Autowired
    private JdbcTemplate jdbc;
    private OrderSeed seed;

    @BeforeEach
    void seed() {
        seed = new OrderSeed(jdbc, rest, "1301", "1302", "1309", "1310", "0301", "0302", "0309", "1325", "0340", "0341", "0342",
                "1324", "1326", "1328", "1323", "1330", "1331", "1342", "0343", "2201", "2202", "2206");
    }

    private String csv(String cookie, String url) {
        return new String(seed.get(cookie, url), StandardCharsets.UTF_8);
    }

    @Test
    void explore() {
        String m = seed.login("m"), s = seed.login("s");
        System.out.println("WW1 " + seed.post(m, "/order/search", PAGE));
        System.out.println("WW2 " + seed.post(m, "/order/info?id=" + seed.refundedOrder, null));
        System.out.println("WW3 " + csv(m, "/order/business/export"));
        System.out.println("WW4 " + seed.post(s, "/manager-order/search", PAGE));
        System.out.println("WW5 " + seed.post(s, "/manager-order/info?id=" + seed.refundedOrder, null));
        System.out.println("WW6 " + seed.post(s, "/manager-order/info?id=" + seed.otherStoreOrder, null));
        System.out.println("WW7 " + csv(s, "/manager-order/business/export"));
        System.out.println("WW8 " + seed.post(m, "/order/search-overview/order-money-time", null));
        System.out.println("WW9 " + seed.post(s, "/order/search-overview/manage-order-money-time", null));
        System.out.println("WW10 " + seed.post(s, "/order/search-overview/store-user-pay", "{}"));
        System.out.println("WW11 " + seed.post(s, "/order/search-overview/qrcode-pay", "{}"));
        System.out.println("WW12 " + seed.post(m, "/order/search-list/order-store-list-month", PAGE));
        System.out.println("WW13 " + seed.post(m, "/order/search-overview/order-list", "{}"));
        System.out.println("WW14 " + seed.post(m, "/order/search-overview/order-store-list", PAGE));
        System.out.println("WW15 " + seed.post(m, "/order/search-list/order-list", PAGE));
        System.out.println("WW16 " + csv(m, "/order/business/export/orderList"));
        System.out.println("WW17 " + csv(m, "/order/business/export/orderStoreList"));
        System.out.println("WW18 " + seed.post(m, "/order/statisticsOrderFor", "{\"time\":7}"));
        System.out.println("WW19 " + seed.post(s, "/order/statisticsOrderForStore", "{\"time\":7}"));
        System.out.println("WW20 " + seed.post(s, "/order-cashier/search", PAGE));
        System.out.println("WW21 " + seed.post(s, "/order-cashier/info?id=" + seed.paidOrder, null));
    }
}
