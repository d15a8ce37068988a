/*
 * Drives the Alipay fund authorisation endpoints over HTTP against the running application and
 * checks their effects in the database. One test seeds a merchant through PaySeed and logs in its
 * user. It then follows the sign state through info calls: 0 before applying, and 1 after
 * applying. That state is unchanged by the refused auth-url, confirm-sign and refused callbacks.
 * It becomes 4, with isCanPay 1, after a successful callback. The callback is sent without a
 * session cookie and matches the merchant by merchant_num, which the test writes into the row
 * directly.
 */
package com.brivitra.merchant.controller.pay.apply.alifundauth;

import static org.assertj.core.api.Assertions.assertThat;

import com.brivitra.merchant.controller.pay.PaySeed;
import com.brivitra.merchant.main.MerchantWebApiApplication;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Alipay fund authorisation: the merchant applies (once), reads its state, the channel's stand-in refuses the
 * authorisation link and the signing confirmation, and the authorisation callback enables or is refused.
 */
@SpringBootTest(classes = MerchantWebApiApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class AliFundAuthApplyControllerTest {

    @Autowired
    private TestRestTemplate rest;
    @Autowired
    private JdbcTemplate jdbc;

    @Test
    void merchantAppliesAndTheAuthorisationCallbackEnablesPayments() {
        PaySeed seed = new PaySeed(jdbc, rest, "1406", "1407", "1408", "1409");
        String cookie = seed.login("m");
        assertThat(seed.post(cookie, "/ali-fund-auth/info", null)).contains("\"signStatus\":0").contains("\"isCanPay\":0");
        assertThat(seed.post(cookie, "/ali-fund-auth/apply", null)).contains("\"success\":true");
        // A second apply must not add another row; the count check on the next line depends on
        // this repeat.
        seed.post(cookie, "/ali-fund-auth/apply", null);
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM in_sign_ali_auth_merchant WHERE merchant_id = ?", Integer.class, seed.merchantId)).isEqualTo(1);
        assertThat(seed.post(cookie, "/ali-fund-auth/info", null)).contains("\"signStatus\":1").contains("\"isCanPay\":0");

        // The callback finds the row by merchant_num, so it is set to AUTH plus the seed's tag;
        // the NONE number in the first callback below then matches no row.
        jdbc.update("UPDATE in_sign_ali_auth_merchant SET merchant_num = ? WHERE merchant_id = ?", "AUTH" + seed.tag, seed.merchantId);
        assertThat(seed.post(cookie, "/ali-fund-auth/auth-url", null)).contains("\"success\":false");
        assertThat(seed.post(cookie, "/ali-fund-auth/confirm-sign", null)).contains("\"success\":false");
        assertThat(seed.post(cookie, "/ali-fund-auth/info", null)).contains("\"signStatus\":1");

        // An unknown merchant number renders the page's message element instead of the success
        // text.
        assertThat(rest.getForObject("/ali-fund-auth/auth?merchantNum=NONE{t}&isSuccess=T", String.class, seed.tag)).contains("class=\"message\"");
        // A refused callback for the right merchant shows the error message it was given and
        // leaves signStatus at 1.
        assertThat(rest.getForObject("/ali-fund-auth/auth?merchantNum=AUTH{t}&isSuccess=F&errorMsg=拒绝", String.class, seed.tag)).contains("拒绝");
        assertThat(seed.post(cookie, "/ali-fund-auth/info", null)).contains("\"signStatus\":1");
        assertThat(rest.getForObject("/ali-fund-auth/auth?merchantNum=AUTH{t}&isSuccess=T", String.class, seed.tag)).contains("授权成功");
        assertThat(seed.post(cookie, "/ali-fund-auth/info", null)).contains("\"signStatus\":4").contains("\"isCanPay\":1");
    }
}
