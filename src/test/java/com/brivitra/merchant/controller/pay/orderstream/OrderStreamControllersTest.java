package com.brivitra.merchant.controller.pay.orderstream;

import static org.assertj.core.api.Assertions.assertThat;

import com.brivitra.merchant.main.MerchantWebApiApplication;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Order streams through the program: a merchant's and a store manager's counts, charts, details and exports.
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
        seed = new OrderSeed(jdbc, rest, "22101", "22102", "22103", "22104", "22105", "22106", "22107", "22108",
                "22201", "22202", "22203", "22204", "22205", "22206", "22207", "22208", "22209");
    }

    @Test
    void overviewCountsAndChartsOfMerchantAndStore() {
        String m = seed.login("m"), s = seed.login("s");
        System.out.println("QQ1 " + seed.post(m, "/order-stream/merchant/order-count", TODAY));
        System.out.println("QQ2 " + seed.post(s, "/order-stream/store/order-count", TODAY));
        System.out.println("QQ3 " + seed.post(m, "/order-stream/merchant/line-chart", TODAY));
        System.out.println("QQ4 " + seed.post(s, "/order-stream/store/line-chart", TODAY));
        System.out.println("QQ5 " + seed.post(m, "/order-stream/merchant/pie-chart", "{\"time\":0,\"statisticalMethod\":\"orderStatus\"}"));
        System.out.println("QQ6 " + seed.post(s, "/order-stream/store/pie-chart", "{\"time\":0,\"statisticalMethod\":\"paymentMethod\"}"));
    }

    @Test
    void merchantCountsByStoreDetailsAndExports() {
        String m = seed.login("m");
        System.out.println("QQ7 " + seed.post(m, "/order-stream/merchant/store-count", PAGE));
        System.out.println("QQ8 " + seed.post(m, "/order-stream/merchant/store-details", PAGE));
        System.out.println("QQ9 " + seed.post(m, "/order-stream/merchant/order-details", "{\"orderNumber\":\"" + seed.tag + "2\"}"));
        System.out.println("QQ10 " + seed.get(m, "/order-stream/merchant/store-export?time=0"));
        System.out.println("QQ11 " + seed.get(m, "/order-stream/merchant/orderDetails-export?time=0"));
    }

    @Test
    void managerCountsByCashierAndQrcodeDetailsAndExports() {
        String s = seed.login("s");
        System.out.println("QQ12 " + seed.post(s, "/order-stream/store/cashier-count", PAGE));
        System.out.println("QQ13 " + seed.post(s, "/order-stream/store/qrcode-count", PAGE));
        System.out.println("QQ14 " + seed.post(s, "/order-stream/store/details", PAGE));
        System.out.println("QQ15 " + seed.post(s, "/order-stream/store/order-details", "{\"orderNumber\":\"" + seed.tag + "2\"}"));
        System.out.println("QQ16 " + seed.get(s, "/order-stream/store/details-export?time=0"));
        System.out.println("QQ17 " + seed.get(s, "/order-stream/store/manager-export?time=0"));
    }
}
