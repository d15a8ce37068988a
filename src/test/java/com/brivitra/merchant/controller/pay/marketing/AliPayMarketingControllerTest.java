package com.brivitra.merchant.controller.pay.marketing;

import static org.assertj.core.api.Assertions.assertThat;

import com.brivitra.merchant.main.MerchantWebApiApplication;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;

/**
 * Alipay red packets: the entrance page carries the campaign into the claim form, and a claim that Alipay's
 * gateway (its stand-in here) does not pay out shows the failure page.
 */
@SpringBootTest(classes = MerchantWebApiApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class AliPayMarketingControllerTest {

    @Autowired
    private TestRestTemplate rest;

    @Test
    void entranceCarriesTheCampaignAndAnUnpaidClaimFails() {
        assertThat(rest.getForObject("/ali-marketing/entrance?activityId=CAMP-7&appId=APP-7", String.class))
                .contains("value=\"CAMP-7\"").contains("value=\"APP-7\"").contains("/ali-marketing/receive");
        assertThat(rest.getForObject("/ali-marketing/receive?campId=CAMP-7&bindMobile=13700001234&appId=APP-7", String.class))
                .contains("data-result=\"fail\"").contains("领取失败");
        assertThat(rest.getForObject("/ali-marketing/test", String.class)).contains("data-result=\"success\"").contains("0.02");
    }
}
