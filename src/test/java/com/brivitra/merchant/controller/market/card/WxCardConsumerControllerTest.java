/*
 * Calls the card holder's write-off page without logging in. One test seeds a merchant with an
 * authorised public account and passes a Base64-encoded code as encrypt_code, expecting the page
 * to show that code with the state NORMAL. The other names merchant -7 and expects a failure
 * answer without the "立即使用" text.
 */
package com.brivitra.merchant.controller.market.card;

import static org.assertj.core.api.Assertions.assertThat;

import com.brivitra.merchant.KnownPortMerchantSession;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.jupiter.api.Test;

/**
 * The card holder's write-off page: the code is decrypted and queried with the merchant's official account.
 */
class WxCardConsumerControllerTest extends KnownPortMerchantSession {

    @Test
    void writeOffPageShowsTheDecryptedCodeAndItsState() {
        jdbc.update("INSERT INTO in_merchant (name) VALUES ('卡券核销商户')");
        Long merchant = jdbc.queryForObject("SELECT LAST_INSERT_ID()", Long.class);
        jdbc.update("INSERT INTO in_wx_public_user_info (merchant_id, state, user_name, authorizer_access_token) VALUES (?, '1', 'gh_consumer', 'at-consumer')",
                merchant);
        // encrypt_code carries the code Base64-encoded; the assertion expects the plain text back
        // on the page.
        String encrypted = Base64.getEncoder().encodeToString("test-code-778899".getBytes(StandardCharsets.UTF_8));
        String page = rest.getForObject("/card/consumer/?code=c&encrypt_code={e}&card_id=pcard&merchantId={m}", String.class, encrypted, merchant);
        assertThat(page).contains("test-code-778899").contains("NORMAL");
    }

    @Test
    void merchantWithoutOfficialAccountIsRefused() {
        // A negative merchant id has no public-account row to query with.
        String page = rest.getForObject("/card/consumer/?code=c&encrypt_code=YQ==&card_id=pcard&merchantId=-7", String.class);
        assertThat(page).contains("\"success\":false").doesNotContain("立即使用");
    }
}
