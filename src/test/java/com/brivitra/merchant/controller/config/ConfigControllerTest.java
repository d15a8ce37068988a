/*
 * Logs in a fresh merchant user and reads /config/ticketing/info twice: with no member config row
 * the flag is 0, and after a row with stored_func 1 is inserted for the session's merchant it is
 * 1.
 */
package com.brivitra.merchant.controller.config;

import static org.assertj.core.api.Assertions.assertThat;

import com.brivitra.merchant.MerchantSession;

import org.junit.jupiter.api.Test;

/**
 * The stored-card flag of the ticketing config follows the session merchant's member config.
 */
class ConfigControllerTest extends MerchantSession {

    @Test
    void storedCardFlagComesFromTheMerchantsMemberConfig() {
        login("test-config");
        assertThat(post("/config/ticketing/info", null)).contains("\"canUseStoredCard\":0");
        jdbc.update("INSERT INTO in_mbr_config (merchant_id, stored_func, create_time) VALUES (?, 1, NOW())", merchantId);
        assertThat(post("/config/ticketing/info", null)).contains("\"success\":true").contains("\"canUseStoredCard\":1");
    }
}
