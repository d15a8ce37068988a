package com.brivitra.merchant.web.applet;

import static org.assertj.core.api.Assertions.assertThat;

import com.brivitra.merchant.MerchantSession;

import org.junit.jupiter.api.Test;

/**
 * The applet authorisation link for the session merchant, and the callback that stores the token.
 */
class WXAppletAuthControllerTest extends MerchantSession {

    @Test
    void authLinkCarriesTheMerchantAndTheCallbackStoresTheToken() {
        login("t2-applet-auth");
        assertThat(post("/wx-applet/orderonline/to-auth?appletProductId=88003", null)).contains("\"success\":true")
                .contains("merchantId=" + merchantId).contains("appletProductId=88003");
        rest.getForEntity("/wx-applet/orderonline/auth-callback?merchantId={m}&authorizer_appid=t2-appid&authorizer_refresh_token=t2-rt&appletProductId=88003",
                String.class, merchantId);
        assertThat(jdbc.queryForObject("SELECT authorizer_appid FROM in_wx_applet_token WHERE merchant_id = ? AND product_id = 88003", String.class, merchantId))
                .isEqualTo("t2-appid");
    }
}
