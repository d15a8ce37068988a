/*
 * Exercises the apply-pay endpoints as a merchant logged in by the inherited MerchantSession,
 * against a channel row inserted before each test. Applying changes the channel's isSigned in the
 * channel list, a repeat application answers error 080001 and an unknown channel 080000. The
 * terminal endpoints list and show a device row tied to the merchant.
 */
package com.brivitra.merchant.web;

import static org.assertj.core.api.Assertions.assertThat;

import com.brivitra.merchant.MerchantSession;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Pay channels and the merchant's application for one; its Lakala terminals.
 */
class ApplyPayControllerTest extends MerchantSession {

    /**
     * Id of the channel inserted for this test, used to find it in the list and to apply for it.
     */
    private Integer channelId;

    @BeforeEach
    void seed() {
        login("test-applypay", "301001", "301002", "301003");
        jdbc.update("INSERT INTO in_pay_channel (name, clazz) VALUES ('test-通道', 'test')");
        channelId = jdbc.queryForObject("SELECT LAST_INSERT_ID()", Integer.class);
    }

    @Test
    void merchantAppliesForAChannelOnce() {
        // isSigned -1 is how the list shows a channel the merchant has not applied for; after
        // signing it shows 0.
        String unapplied = "{\"id\":" + channelId + ",\"name\":\"test-通道\",\"isSigned\":-1}";
        assertThat(post("/apply-pay/pay-channel", null)).contains("\"success\":true").contains(unapplied);
        assertThat(post("/apply-pay/signing?payChannelId={id}", null, channelId)).contains("\"success\":true");
        assertThat(post("/apply-pay/pay-channel", null)).contains("{\"id\":" + channelId + ",\"name\":\"test-通道\",\"isSigned\":0}");
        assertThat(post("/apply-pay/signing?payChannelId={id}", null, channelId)).contains("080001");
    }

    @Test
    void unknownChannelIsRefused() {
        // A negative id matches no channel row.
        assertThat(post("/apply-pay/signing?payChannelId=-7", null)).contains("080000");
    }

    @Test
    void terminalsOfTheMerchantAreListedAndShown() {
        // The totalCount of 1 asserted below needs this device to be the merchant's only one.
        jdbc.update("INSERT INTO in_la_cara_device (device_code, merchant_id, create_time) VALUES ('test-dev', ?, NOW())", merchantId);
        Long deviceId = jdbc.queryForObject("SELECT LAST_INSERT_ID()", Long.class);
        assertThat(post("/apply-pay/terminal-list", null)).contains("\"success\":true").contains("test-dev").contains("\"totalCount\":1");
        assertThat(post("/apply-pay/terminal-info?terminalId={id}", null, deviceId)).contains("test-dev");
    }
}
