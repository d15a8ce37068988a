/*
 * Posts payer orders to the /qrcode/create-*-qrcode-order endpoints through MockMvc and reads the
 * newest in_order_pay row of a merchant seeded per test. Setup writes the merchant, a user, a
 * signed bank record, one pay channel and a channel configuration for pay entries 0, 1 and 3.
 * order() sends a fixed amount, and lastOrder() reads the result back. The tests put the payer's
 * sign-in into the MockHttpSession before posting: an Alipay user id or a WeixinToken. The tests
 * assert which pay_entry each order kind records, and that no order is written without a sign-in.
 * The bestpay tests change the entry-3 channel and its configuration first.
 */
package com.brivitra.merchant.web;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.brivinia.merchant.VO.WeixinToken;
import com.brivitra.domain.identityaccess.model.Password;
import com.brivitra.merchant.main.MerchantWebApiApplication;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

/**
 * Orders created from a paying QR code (/qrcode/create-*-qrcode-order) for the payer signed in with
 * Alipay or WeChat (the sign-in leaves its user in the session); the merchant's channel is the stand-in.
 */
@SpringBootTest(classes = MerchantWebApiApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class QrcodePayControllerTest {

    @Autowired
    private WebApplicationContext context;

    @Autowired
    private JdbcTemplate jdbc;

    private MockMvc mvc;

    private long merchantId;

    private long userId;

    @BeforeEach
    void seedMerchantWithStandInChannel() {
        // MockMvc runs requests inside the test JVM, so a MockHttpSession prepared by a test is
        // exactly the session the controller sees.
        mvc = MockMvcBuilders.webAppContextSetup(context).build();
        jdbc.update("INSERT INTO in_merchant (name, status, agent_id, p_agent_id, manager_id, customer_service_id, create_time) "
                + "VALUES ('收款码测试商户', 0, 0, 0, 0, 0, NOW())");
        // Reads the merchant id generated by the insert just above. The user, bank-sign and
        // channel rows below all hang off it.
        merchantId = jdbc.queryForObject("SELECT LAST_INSERT_ID()", Long.class);
        jdbc.update("INSERT INTO in_merchant_user (username, password, enable, merchant_id, create_time) VALUES (?, ?, 0, ?, NOW())",
                "qrcode-pay-" + merchantId, new Password("Passw0rd1").getPassword(), merchantId);
        userId = jdbc.queryForObject("SELECT LAST_INSERT_ID()", Long.class);
        jdbc.update("INSERT INTO in_sign_my_bank_merchant (merchant_id, merchant_num, sign_status, my_bank_status, mer_status, ylb_status, create_time, update_time) "
                + "VALUES (?, 'MB-QRCODE-TEST', 4, 1, 1, 0, NOW(), NOW())", merchantId);
        jdbc.update("INSERT INTO in_pay_channel (name, clazz) VALUES ('收款码测试通道', 'mybankPayTransactionFactory')");
        long channelId = jdbc.queryForObject("SELECT LAST_INSERT_ID()", Long.class);
        // One configuration row per pay entry, all on the same channel. The tests map entry 1 to
        // Alipay orders, 0 to WeChat orders and 3 to bestpay orders.
        for (int entry : new int[]{0, 1, 3}) {
            jdbc.update("INSERT INTO in_pay_merchant_conf (merchant_id, pay_channel_id, pay_entry, pay_type) VALUES (?, ?, ?, 2)", merchantId, channelId, entry);
        }
    }

    private String order(String kind, MockHttpSession session) throws Exception {
        // Every order is for 6.6 with channel 5. The body is decoded as UTF-8 so the Chinese
        // messages compare correctly.
        return mvc.perform(post("/qrcode/create-" + kind + "-qrcode-order").session(session)
                        .param("userId", String.valueOf(userId)).param("totalFee", "6.6").param("channel", "5").param("note", "收款码"))
                .andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
    }

    private Map<String, Object> lastOrder() {
        // Newest order of this merchant, by highest id.
        return jdbc.queryForMap("SELECT status, amount, pay_entry, pay_type FROM in_order_pay WHERE merchant_id = ? ORDER BY id DESC LIMIT 1", merchantId);
    }

    @Test
    void alipayOrderOfASignedInPayerIsCreatedAndStaysUnpaid() throws Exception {
        MockHttpSession session = new MockHttpSession();
        // The Alipay user id stored under ali-token-userInfo counts as a signed-in payer.
        session.setAttribute("ali-token-userInfo", "2088000000000001");

        // The response carries this message, yet an order row has already been written. The
        // following assertions show it has entry 1, amount 6.6 and a status other than 1.
        assertThat(order("ali-pay", session)).contains("通道未开通");
        Map<String, Object> order = lastOrder();
        assertThat(((Number) order.get("pay_entry")).intValue()).isEqualTo(1);
        assertThat(((Number) order.get("amount")).doubleValue()).isEqualTo(6.6);
        assertThat(((Number) order.get("status")).intValue()).isNotEqualTo(1);
    }

    @Test
    void wechatOrderOfASignedInPayerIsCreatedAndStaysUnpaid() throws Exception {
        WeixinToken token = new WeixinToken();
        token.setOpenid("o-qrcode-pay-test");
        MockHttpSession session = new MockHttpSession();
        // A WeixinToken with an openid under wx-token counts as a signed-in WeChat payer.
        session.setAttribute("wx-token", token);

        order("wx-pay", session);
        Map<String, Object> order = lastOrder();
        assertThat(((Number) order.get("pay_entry")).intValue()).isEqualTo(0);
        assertThat(((Number) order.get("status")).intValue()).isNotEqualTo(1);
    }

    @Test
    void ordersWithoutSignInAreRefusedBeforeAnyOrderIsMade() throws Exception {
        assertThat(order("ali-pay", new MockHttpSession())).contains("授权信息错误");
        assertThat(order("wx-pay", new MockHttpSession())).contains("微信授权信息错误");
        // With both sign-ins missing, no in_order_pay row exists for the merchant.
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM in_order_pay WHERE merchant_id = ?", Long.class, merchantId)).isZero();
    }

    @Test
    void bestpayOrderReachesTheBestpaySdkAndIsSavedFailedWhenItAnswersUnpaid() throws Exception {
        jdbc.update("INSERT INTO in_pay_channel (name, clazz) VALUES ('翼支付测试通道', 'mBestPayTransactionFactory')");
        // Points pay entry 3 at the bestpay channel inserted just above, using that insert's
        // generated id.
        jdbc.update("UPDATE in_pay_merchant_conf SET pay_channel_id = LAST_INSERT_ID() WHERE merchant_id = ? AND pay_entry = 3", merchantId);
        jdbc.update("INSERT INTO in_sign_bestpoly_merchant (merchant_id, bestpoly_mch_no) VALUES (?, 'BP-QRCODE-TEST')", merchantId);
        // An empty temporary .p12 file gives cert_local_path a file that exists. deleteOnExit
        // removes it when the JVM stops.
        Path cert = Files.createTempFile("bestpay", ".p12");
        cert.toFile().deleteOnExit();
        // Clears every bestpay configuration, so the row inserted next is the only one.
        jdbc.update("DELETE FROM in_bestpay_mch_config");
        jdbc.update("INSERT INTO in_bestpay_mch_config (institution_code, institution_type, cert_password, cert_local_path) VALUES ('BP-INST', 'MERCHANT', 'pw', ?)", cert.toString());

        assertThat(order("bestpay", new MockHttpSession())).contains("通道未开通");
        Map<String, Object> order = lastOrder();
        assertThat(((Number) order.get("pay_entry")).intValue()).isEqualTo(3);
        // The order is stored with status 4 once the payment call reports it unpaid.
        assertThat(((Number) order.get("status")).intValue()).isEqualTo(4);
    }

    @Test
    void bestpayOrderIsRecordedForTheMerchantWhoseChannelHasNoBestpay() throws Exception {
        // No bestpay channel or configuration is set up here. The request does not succeed, but
        // the order is still recorded for entry 3 with status 0.
        assertThat(order("bestpay", new MockHttpSession())).doesNotContain("\"success\":true");
        Map<String, Object> order = lastOrder();
        assertThat(((Number) order.get("pay_entry")).intValue()).isEqualTo(3);
        assertThat(((Number) order.get("status")).intValue()).isZero();
    }
}
