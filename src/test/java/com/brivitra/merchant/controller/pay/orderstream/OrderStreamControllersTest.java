/*
 * Checks the order stream endpoints for a merchant user and a store manager against a fresh
 * OrderSeed in each test. Requests are JSON posts carrying the session cookie, mostly with time 0,
 * which the expected figures show selects today's orders. Exports are read back through
 * OrderSeed.sheet. Expected numbers follow from the seeded orders: order 4 is ten days old, order
 * 3 is unpaid, order 5 is in store two and order 6 is on store 0.
 */
package com.brivitra.merchant.controller.pay.orderstream;

import static org.assertj.core.api.Assertions.assertThat;

import com.brivitra.merchant.main.MerchantWebApiApplication;

import java.time.LocalDate;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Order streams through the program: a merchant's and a store manager's counts, charts, details and exports,
 * each scoped by the session user, over the orders of today unless a date range is given.
 */
@SpringBootTest(classes = MerchantWebApiApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class OrderStreamControllersTest {
    private static final String TODAY = "{\"time\":0}";
    private static final String PAGE = "{\"time\":0,\"page\":{\"pageNO\":1,\"everyPageCount\":10}}";

    @Autowired
    private TestRestTemplate rest;
    @Autowired
    private JdbcTemplate jdbc;
    private OrderSeed seed;

    @BeforeEach
    void seed() {
        // Seventeen component codes, granted through the role to both users.
        seed = new OrderSeed(jdbc, rest, "22101", "22102", "22103", "22104", "22105", "22106", "22107", "22108",
                "22201", "22202", "22203", "22204", "22205", "22206", "22207", "22208", "22209");
    }

    @Test
    void overviewCountsAndChartsOfMerchantAndStore() {
        String m = seed.login("m"), s = seed.login("s");
        // paid and refunded orders count, the unpaid one does not; the manager sees its store only
        assertThat(seed.post(m, "/order-stream/merchant/order-count", TODAY)).contains("\"orderTotal\":4", "\"orderAmount\":200.", "\"refundAmount\":50.");
        // Store one has orders 1 and 2 counted today; actual revenue is 90 from order 1 plus 0
        // from order 2, which was fully refunded (50 less 50).
        assertThat(seed.post(s, "/order-stream/store/order-count", TODAY)).contains("\"orderTotal\":2", "\"actualRevenue\":90.");
        // The seven-slot line chart ends with today: 4 counted orders and 1 refund in the last
        // slot.
        assertThat(seed.post(m, "/order-stream/merchant/line-chart", TODAY)).contains("\"orderTotal\":[0,0,0,0,0,0,4]", "\"refundOrderTotal\":[0,0,0,0,0,0,1]");
        assertThat(seed.post(s, "/order-stream/store/line-chart", TODAY)).contains("\"orderTotal\":[0,0,0,0,0,0,2]");
        // By status: order 3 unpaid, orders 1, 5 and 6 paid, order 2 refunded; the ten-day-old
        // order is not counted.
        assertThat(seed.post(m, "/order-stream/merchant/pie-chart", "{\"time\":0,\"statisticalMethod\":\"orderStatus\"}"))
                .contains("{\"name\":\"未支付\",\"value\":1", "{\"name\":\"支付成功\",\"value\":3", "{\"name\":\"已退款\",\"value\":1");
        // Store one's two counted orders, both of pay type 1, total 150 (100 plus 50).
        assertThat(seed.post(s, "/order-stream/store/pie-chart", "{\"time\":0,\"statisticalMethod\":\"paymentMethod\"}")).contains("\"value\":2,\"amount\":150.");
    }

    @Test
    void dateRangeSelectsItsOrdersAndAReversedRangeIsRefused() {
        String m = seed.login("m");
        String day = LocalDate.now().minusDays(10).toString(), next = LocalDate.now().minusDays(9).toString();
        // A range of the single day ten days back finds only order 4, with amount 7; a start after
        // the end makes the request fail.
        assertThat(seed.post(m, "/order-stream/merchant/order-count", "{\"startTime\":\"" + day + "\",\"endTime\":\"" + day + "\"}"))
                .contains("\"orderTotal\":1", "\"orderAmount\":7.");
        assertThat(seed.post(m, "/order-stream/merchant/order-count", "{\"startTime\":\"" + next + "\",\"endTime\":\"" + day + "\"}"))
                .contains("\"success\":false");
    }

    @Test
    void merchantCountsByStoreDetailsAndExports() throws Exception {
        String m = seed.login("m");
        // Store 0 appears as the main account with order 6; store one counts orders 1 and 2, and
        // store two order 5.
        assertThat(seed.post(m, "/order-stream/merchant/store-count", PAGE))
                .contains("\"storeName\":\"商户主账号\",\"orderTotal\":1", "\"storeName\":\"一店" + seed.tag + "\",\"orderTotal\":2", "\"storeName\":\"二店" + seed.tag + "\",\"orderTotal\":1");
        // Details cover all five of today's orders, the unpaid one included; order 6, with no
        // store user, shows the merchant's name as realName.
        assertThat(seed.post(m, "/order-stream/merchant/store-details", PAGE)).contains("\"totalCount\":5", "\"statusText\":\"未支付\"", seed.tag + "5")
                .contains("\"orderNumber\":\"" + seed.tag + "6\",\"realName\":\"查询商户" + seed.tag + "\"");
        // Looked up by number, order 2 carries its refund record, R plus the tag, with amount 50.
        assertThat(seed.post(m, "/order-stream/merchant/order-details", "{\"orderNumber\":\"" + seed.tag + "2\"}"))
                .contains("\"orderNumber\":\"" + seed.tag + "2\"", "\"refundCount\":1", "\"refundOrder\":[{\"refundOrderNumber\":\"R" + seed.tag + "\",\"refundAmount\":50.");
        assertThat(seed.sheet(m, "/order-stream/merchant/store-export?time=0")).contains("一店" + seed.tag, "二店" + seed.tag);
        assertThat(seed.sheet(m, "/order-stream/merchant/orderDetails-export?time=0")).contains(seed.tag + "1|", seed.tag + "5|");
    }

    @Test
    void managerCountsByCashierAndQrcodeDetailsAndExportsOfItsStore() throws Exception {
        String s = seed.login("s");
        // The manager took orders 1 and 2, 150 in all, and is the only cashier listed.
        assertThat(seed.post(s, "/order-stream/store/cashier-count", PAGE)).contains("\"realName\":\"店长" + seed.tag + "\",\"orderAmount\":150.", "\"totalCount\":1");
        // Only order 1 used the QR code, so its amount is 100.
        assertThat(seed.post(s, "/order-stream/store/qrcode-count", PAGE)).contains("\"qrcodeName\":\"码" + seed.tag + "\",\"orderAmount\":100.");
        // Three of store one's orders fall today (1, 2 and the unpaid 3); store two's order 5 is
        // absent.
        assertThat(seed.post(s, "/order-stream/store/details", PAGE)).contains("\"totalCount\":3", seed.tag + "1").doesNotContain(seed.tag + "5");
        assertThat(seed.post(s, "/order-stream/store/order-details", "{\"orderNumber\":\"" + seed.tag + "1\"}")).contains("\"qrcodeName\":\"码" + seed.tag);
        // An order of another store returns a null detail rather than an error.
        assertThat(seed.post(s, "/order-stream/store/order-details", "{\"orderNumber\":\"" + seed.tag + "5\"}")).contains("\"orderPayDetail\":null");
        assertThat(seed.sheet(s, "/order-stream/store/details-export?time=0")).contains(seed.tag + "2|").doesNotContain(seed.tag + "5|");
        // The first group reads 2 orders, 150, then 140 (150 less the 10 discount), and 1 refund
        // of 50; a row naming the manager and store one shows 1, 100 and 10, matching order 1.
        assertThat(seed.sheet(s, "/order-stream/store/manager-export?time=0")).contains("|2|150.000000|140.000000|1|50.000000|", "|店长" + seed.tag + "|一店" + seed.tag + "|1|100|10|");
    }
}
