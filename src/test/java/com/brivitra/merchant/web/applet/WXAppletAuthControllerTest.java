/*
 * Asks for the applet authorisation link as a logged-in merchant, then calls the callback URL
 * taken from that link. The test checks that the link carries the merchant and product, and that
 * the callback stores the appid for that merchant and product.
 */
package com.brivitra.merchant.web.applet;

import static org.assertj.core.api.Assertions.assertThat;

import com.brivitra.merchant.KnownPortMerchantSession;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

/**
 * The applet authorisation link for the session merchant, and the callback it names, which stores the token.
 */
class WXAppletAuthControllerTest extends KnownPortMerchantSession {

    @Test
    void authLinkCarriesTheMerchantAndTheCallbackStoresTheToken() {
        login("test-applet-auth");
        String link = post("/wx-applet/orderonline/to-auth?appletProductId=88003", null);
        assertThat(link).contains("\"success\":true").contains("merchantId=" + merchantId).contains("appletProductId=88003");
        // Takes the callbackUrl value up to the next & and URL-decodes it, which requires another
        // parameter to follow it in the link.
        String callback = URLDecoder.decode(link.replaceAll(".*callbackUrl=([^&]*)&.*", "$1"), StandardCharsets.UTF_8);
        // The callback takes the merchant, appid, refresh token and product as query parameters,
        // with no session.
        rest.getForEntity(callback + "?merchantId={m}&authorizer_appid=test-appid&authorizer_refresh_token=test-rt&appletProductId=88003", String.class, merchantId);
        assertThat(jdbc.queryForObject("SELECT authorizer_appid FROM in_wx_applet_token WHERE merchant_id = ? AND product_id = 88003", String.class, merchantId))
                .isEqualTo("test-appid");
    }
}
