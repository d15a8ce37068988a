/*
 * Runs the order list, detail, note, export and overview endpoints against the whole application
 * on a random port, with data from OrderSeed. OrderSeed logs in as merchant ("m") or store manager
 * ("s") and returns a cookie, and it exposes the ids and the tag from which seeded order numbers
 * and names are built. Tests post or GET with that cookie and match JSON or CSV text, often by a
 * prefix such as "157." so any printed decimals pass.
 */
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
    /**
     * Request body asking for the first page of ten rows.
     */
    private static final String PAGE = "{\"page\":{\"pageNO\":1,\"everyPageCount\":10}}";

    @Autowired
    private TestRestTemplate rest;
    @Autowired
    private JdbcTemplate jdbc;
    private OrderSeed seed;

    /**
     * A new OrderSeed is built before each test, so every test reads orders seeded for it.
     */
    @BeforeEach
    void seed() {
        seed = new OrderSeed(jdbc, rest, "1301", "1302", "1309", "0301", "0302", "0309", "1325", "0340", "0341", "0342",
                "1326", "1331", "1342", "0343", "2201", "2202", "1324", "1328", "0350", "0351");
    }

    /**
     * Exports come back as bytes; decoding them as UTF-8 lets the Chinese notes and names be
     * matched.
     */
    private String csv(String cookie, String url) {
        return new String(seed.get(cookie, url), StandardCharsets.UTF_8);
    }

    @Test
    void merchantListsShowsAndExportsItsOrders() {
        String m = seed.login("m");
        assertThat(seed.post(m, "/order/search", PAGE)).contains("\"success\":true", seed.tag + "1", seed.tag + "5");
        assertThat(seed.post(m, "/order/info?id=" + seed.refundedOrder, null))
                .contains("\"orderNumber\":\"" + seed.tag + "2\"", "\"refundOrderNumber\":\"R" + seed.tag + "\"", "\"orderException\":\"正常\"");
        // Matching an order number followed by a comma checks that it stands as a whole CSV cell.
        assertThat(csv(m, "/order/business/export")).contains(seed.tag + "1,", seed.tag + "5,");
    }

    @Test
    void exportKeepsANoteWithALineBreakInItsCell() {
        String m = seed.login("m"), s = seed.login("s");
        assertThat(seed.post(s, "/manager-order/saveOrderNote", "{\"id\":" + seed.paidOrder + ",\"note\":\"一行\\n二行" + seed.tag + "\"}")).contains("\"success\":true");
        // A note holding a newline is exported quoted, as CSV needs for a cell with a line break;
        // unquoted, it would split the row.
        assertThat(csv(m, "/order/business/export")).contains(",\"一行\n二行" + seed.tag + "\"");
    }

    @Test
    void managerListsShowsAndExportsTheOrdersOfItsStoreOnly() {
        String s = seed.login("s");
        // The merchant sees tag+5 but the manager does not, so that order lies outside the
        // manager's store.
        assertThat(seed.post(s, "/manager-order/search", PAGE)).contains("\"totalCount\":4", seed.tag + "1").doesNotContain(seed.tag + "5");
        assertThat(seed.post(s, "/manager-order/info?id=" + seed.refundedOrder, null)).contains("\"refundOrderNumber\":\"R" + seed.tag + "\"");
        // 080001 is the answer for an order of another store.
        assertThat(seed.post(s, "/manager-order/info?id=" + seed.otherStoreOrder, null)).contains("\"err_code\":\"080001\"");
        assertThat(seed.post(s, "/manager-order/saveOrderNote", "{\"id\":" + seed.paidOrder + ",\"note\":\"备注" + seed.tag + "\"}")).contains("\"success\":true");
        assertThat(seed.post(s, "/manager-order/info?id=" + seed.paidOrder, null)).contains("\"note\":\"备注" + seed.tag + "\"");
        // the summary counts paid and refunded orders only
        assertThat(csv(s, "/manager-order/business/export")).contains("3,157.", seed.tag + "2,").doesNotContain(seed.tag + "5,");
    }

    @Test
    void overviewsOfMerchantAndStore() {
        String m = seed.login("m"), s = seed.login("s");
        // The merchant's day amount is 200 and the store's own is 150, which leaves 50 for the
        // other store.
        assertThat(seed.post(m, "/order/search-overview/order-money-time", null)).contains("\"dayAmount\":200.", "\"dayRefund\":50.");
        assertThat(seed.post(s, "/order/search-overview/manage-order-money-time", null)).contains("\"dayAmount\":150.");
        assertThat(seed.post(s, "/order/search-overview/store-user-pay", "{}")).contains("\"realname\":\"店长" + seed.tag + "\"", "\"orderCount\":3");
        assertThat(seed.post(s, "/order/search-overview/qrcode-pay", "{}")).contains("\"qrcodeName\":\"码" + seed.tag + "\"", "\"orderCount\":1");
        assertThat(seed.post(m, "/order/search-overview/order-list", "{}")).contains("\"storeName\":\"二店" + seed.tag + "\"", "\"orderAmount\":157.");
        // time 7 gives seven daily values, with the day's 200 in the last slot.
        assertThat(seed.post(m, "/order/statisticsOrderFor", "{\"time\":7}")).contains("\"sun\":[0.0,0.0,0.0,0.0,0.0,0.0,200.0]");
        assertThat(seed.post(s, "/order/statisticsOrderForStore", "{\"time\":7}")).contains("\"sun\":[0.0,0.0,0.0,0.0,0.0,0.0,150.0]");
        // The store list export covers both stores: 5 orders and 207, against 157 for the
        // manager's store alone.
        assertThat(csv(m, "/order/business/export/orderStoreList")).contains("5,207.", seed.tag + "6,");
    }

    @Test
    void unpaidAndFailedOrdersCountInNoAmount() {
        // Adds an order of 888 with status 4 to the manager's store; no total below rises by 888.
        jdbc.update("INSERT INTO in_order_pay (merchant_id, store_id, store_user_id, order_number, amount, discount, real_pay_amount, paid_in_amount,"
                + " refund_amount, status, create_time) VALUES (?, ?, ?, ?, 888, 0, 888, 888, 0, 4, NOW())", seed.merchantId, seed.store1, seed.manager, seed.tag + "7");
        String m = seed.login("m"), s = seed.login("s");
        // The list endpoint reports 157 and the overview 150 for the same stores, and neither may
        // include the 888.
        assertThat(seed.post(m, "/order/search-list/order-store-list", PAGE)).contains("\"orderAmount\":157.");
        assertThat(seed.post(m, "/order/search-overview/order-store-list", PAGE)).contains("\"orderAmount\":150.");
        assertThat(seed.post(s, "/order/search-overview/store-user-order-info", PAGE)).contains("\"orderAmount\":150.");
        assertThat(seed.post(s, "/order/search-overview/qrcode-order-info", PAGE)).contains("\"orderAmount\":50.");
        assertThat(seed.post(s, "/manager-order/app/search", null)).contains("\"orderAmount\":157.");
        assertThat(seed.post(s, "/order-cashier/search", PAGE)).contains("\"orderAmount\":157.");
    }

    @Test
    void overviewTotalsCountTheGroupOfOrdersWithoutQrcodeOrCashier() {
        // An order with neither a cashier nor a QR code, so the overviews show it as a second
        // group and totalCount becomes 2.
        jdbc.update("INSERT INTO in_order_pay (merchant_id, store_id, store_user_id, qrcode_id, order_number, amount, status, create_time)"
                + " VALUES (?, ?, NULL, NULL, ?, 5, 1, NOW())", seed.merchantId, seed.store1, seed.tag + "8");
        String s = seed.login("s");
        assertThat(seed.post(s, "/order/search-overview/qrcode-order-info", PAGE)).contains("\"totalCount\":2", "\"qrcodeName\":\"码" + seed.tag);
        assertThat(seed.post(s, "/order/search-overview/store-user-order-info", PAGE)).contains("\"totalCount\":2", "\"realname\":\"店长" + seed.tag);
    }

    @Test
    void cashierSearchesAndShowsItsOrders() {
        String s = seed.login("s");
        assertThat(seed.post(s, "/order-cashier/search", PAGE)).contains("\"success\":true", seed.tag + "1");
        assertThat(seed.post(s, "/order-cashier/info?id=" + seed.paidOrder, null)).contains("\"qrcodeName\":\"码" + seed.tag + "\"");
    }
}
