/*
 * Drives the merchant's Alipay shop application endpoints over HTTP and checks both the JSON
 * answers and the rows they leave in in_ali_pay_merchant and in_merchant. Each test logs in its
 * own merchant through the inherited session helpers, which supply post, jdbc, rest and
 * merchantId. The QR and authorisation tests first seed ISV settings with AliIsvSeed, which needs
 * the Spring context, before calling the QR or authorisation paths.
 */
package com.brivitra.merchant.web;

import static org.assertj.core.api.Assertions.assertThat;

import com.brivinia.merchant.service.AliPayApplyService;
import com.brivitra.merchant.KnownPortMerchantSession;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;

/**
 * The merchant's Alipay shop application: its state, applying once, opening only an approved one; authorising the
 * ISV's app on Alipay (its stand-in) through the QR code's address.
 */
class AliPayApplyControllerTest extends KnownPortMerchantSession {

    /**
     * Handed to AliIsvSeed for seeding and authorising; one test also takes AliPayApplyService
     * from it to sign an address.
     */
    @Autowired
    private ApplicationContext context;

    @Test
    void merchantAppliesOnceAndSeesItsState() {
        login("test-alipay", "1401", "1403", "1405");
        assertThat(post("/alipay-apply/info", null)).contains("\"success\":true").contains("\"status\":0");
        assertThat(post("/alipay-apply/apply", null)).contains("\"success\":true");
        assertThat(post("/alipay-apply/info", null)).contains("\"status\":1").contains("\"merchantId\":" + merchantId);
        // A second apply is refused with a message instead of adding a row, which the SELECT below
        // needs, since queryForObject fails on more than one row.
        assertThat(post("/alipay-apply/apply", null)).contains("您已申请过");

        Long id = jdbc.queryForObject("SELECT id FROM in_ali_pay_merchant WHERE merchant_id = ?", Long.class, merchantId);
        // Opening fails while the application is still at status 1, the state the first apply left
        // it in.
        assertThat(post("/alipay-apply/open-alipay?id={id}", null, id)).doesNotContain("\"success\":true");
        // Moving the row to status 5 with a shop id makes the same open call succeed, and the open
        // then sets pay_status to 1.
        jdbc.update("UPDATE in_ali_pay_merchant SET status = 5, shop_id = 'test-shop' WHERE id = ?", id);
        assertThat(post("/alipay-apply/open-alipay?id={id}", null, id)).contains("\"success\":true");
        assertThat(jdbc.queryForObject("SELECT pay_status FROM in_ali_pay_merchant WHERE id = ?", Integer.class, id)).isEqualTo(1);
    }

    @Test
    void qrCodeCarriesTheWholeAuthorisationAddress() throws Exception {
        login("test-ali-qrcode", "1404");
        AliIsvSeed.apply(context, merchantId);
        // Only the redirect base is URL-encoded, with the numeric merchant id appended after it;
        // the assertion ends at times= and does not check what follows.
        String back = URLEncoder.encode(rest.getRootUri() + "/alipay-apply/auth?merchantId=", StandardCharsets.UTF_8);
        assertThat(post("/alipay-apply/use-qrcode", null)).contains("\"data\":\"" + rest.getRootUri() + "/stub/ali/oauth2/appToAppAuth.htm?app_id="
                + AliIsvSeed.APP_ID + "&redirect_uri=" + back + merchantId + "&times=");
    }

    @Test
    void authorisationInTimeIsStoredAndAnExpiredOneRefused() throws Exception {
        login("test-ali-auth");
        AliIsvSeed.apply(context, merchantId);
        // A timestamp six minutes old is refused, while one taken now is accepted further down.
        assertThat(AliIsvSeed.authorise(context, rest, merchantId, System.currentTimeMillis() - 6 * 60 * 1000)).contains("二维码已过期");
        // another merchant's address, with this merchant's id put in it
        long now = System.currentTimeMillis();
        // The signature is made for merchantId + 1 but sent with merchantId, and the mismatch is
        // answered like an expired code.
        assertThat(AliIsvSeed.authorise(rest, merchantId, now, context.getBean(AliPayApplyService.class).authSign(merchantId + 1, now))).contains("二维码已过期");
        // Neither refused call may store an app_auth_token.
        assertThat(jdbc.queryForObject("SELECT app_auth_token FROM in_merchant WHERE id = ?", String.class, merchantId)).isNull();
        assertThat(AliIsvSeed.authorise(context, rest, merchantId, System.currentTimeMillis())).contains("授权成功");
        // A successful authorisation sets status 5, the value that lets open-alipay succeed in the
        // first test.
        assertThat(jdbc.queryForObject("SELECT status FROM in_ali_pay_merchant WHERE merchant_id = ?", Integer.class, merchantId)).isEqualTo(5);
        assertThat(jdbc.queryForObject("SELECT app_auth_token FROM in_merchant WHERE id = ?", String.class, merchantId)).isNotBlank();
    }
}
