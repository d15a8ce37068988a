package com.brivitra.merchant.controller.pay.qrcodepay;

import static org.assertj.core.api.Assertions.assertThat;

import com.brivitra.merchant.KnownPortMerchantSession;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.jupiter.api.Test;
import org.springframework.web.util.UriComponentsBuilder;

/**
 * A payer scans a merchant's QR code: after the WeChat sign-in (its stand-in) the pay page of that code, else the error page.
 */
class QrcodeAuthControllerTest extends KnownPortMerchantSession {

    private Long qrcode(String merchant, String amount) {
        jdbc.update("INSERT INTO in_merchant (name) VALUES (?)", merchant);
        Long merchantId = jdbc.queryForObject("SELECT LAST_INSERT_ID()", Long.class);
        jdbc.update("INSERT INTO agent_qrcode (merchant_id, qrcode_name, amount, enable, create_time) VALUES (?, '收款码', ?, 0, NOW())",
                merchantId, amount);
        return jdbc.queryForObject("SELECT LAST_INSERT_ID()", Long.class);
    }

    private String signInCode() {
        URI location = rest.getForEntity("/stub/wx/connect/oauth2/authorize?redirect_uri=http://localhost/cb&state=s", String.class)
                .getHeaders().getLocation();
        return UriComponentsBuilder.fromUri(location).build().getQueryParams().getFirst("code");
    }

    @Test
    void signedInPayerGetsThePayPageOfTheScannedCode() {
        Long fixed = qrcode("扫码定额商户-t1", "12.50");
        assertThat(rest.getForObject("/wx-pay/auth?code={c}&id={id}&browser=wx_pay_browser", String.class, signInCode(), fixed))
                .contains("扫码定额商户-t1").contains("12.5").contains("create-wx-pay-qrcode-order");
        Long open = qrcode("扫码任意金额商户-t1", null);
        assertThat(rest.getForObject("/wx-pay/auth?code={c}&id={id}&browser=wx_pay_browser", String.class, signInCode(), open))
                .contains("扫码任意金额商户-t1").contains("required");
    }

    @Test
    void wrongBrowserOrSignInIsShownTheErrorPage() {
        Long fixed = qrcode("扫码错误商户-t1", "3");
        assertThat(rest.getForObject("/wx-pay/auth?code=c&id={id}&browser=other", String.class, fixed)).contains("请在翼支付、微信或支付宝扫码");
        // a code the sign-in stand-in never issued
        assertThat(rest.getForObject("/wx-pay/auth?code=never-issued&id={id}&browser=wx_pay_browser", String.class, fixed)).contains("授权信息错误");
        assertThat(rest.getForObject("/wx-pay/ali-auth-callback-pay-qrcode?id={id}", String.class, fixed)).contains("auth传入code为空");
    }

    @Test
    void cardHolderIsForwardedToTheCardWriteOffPage() {
        jdbc.update("INSERT INTO in_merchant (name) VALUES ('卡券转发商户-t1')");
        Long merchantId = jdbc.queryForObject("SELECT LAST_INSERT_ID()", Long.class);
        jdbc.update("INSERT INTO in_wx_public_user_info (merchant_id, state, user_name, authorizer_access_token) VALUES (?, '1', 'gh_fw', 'at-fw')", merchantId);
        String encrypted = Base64.getEncoder().encodeToString("t1-fw-5566".getBytes(StandardCharsets.UTF_8));
        assertThat(rest.getForObject("/wx-pay/auth?code=c&browser=wxcard&merchantId={m}&encrypt_code={e}&card_id=pcard", String.class, merchantId, encrypted))
                .contains("t1-fw-5566");
    }
}
