package com.brivitra.merchant.controller.pay.marketing;

import static org.assertj.core.api.Assertions.assertThat;

import com.brivitra.merchant.KnownPortMerchantSession;

import org.junit.jupiter.api.Test;

/**
 * Alipay red packets: the entrance page carries the campaign into the claim form, and a claim shows what Alipay's
 * gateway (its stand-in here) answers: the packet, then that each may claim once.
 */
class AliPayMarketingControllerTest extends KnownPortMerchantSession {

    @Test
    void entranceCarriesTheCampaignAndAClaimShowsTheGatewaysAnswer() {
        assertThat(rest.getForObject("/ali-marketing/entrance?activityId=CAMP-7&appId=APP-7", String.class))
                .contains("value=\"CAMP-7\"").contains("value=\"APP-7\"").contains("/ali-marketing/receive");
        String campaign = "CAMP-" + System.nanoTime();
        String claim = "/ali-marketing/receive?campId={c}&bindMobile=13700001234&appId=APP-7";
        assertThat(rest.getForObject(claim, String.class, campaign)).contains("data-result=\"success\"").contains(campaign + " 现金红包");
        assertThat(rest.getForObject(claim, String.class, campaign)).contains("data-result=\"onlyOne\"");
        assertThat(rest.getForObject("/ali-marketing/test", String.class)).contains("data-result=\"success\"").contains("0.02");
    }
}
