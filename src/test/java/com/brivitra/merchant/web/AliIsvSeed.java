package com.brivitra.merchant.web;

import com.brivinia.merchant.service.AliPayApplyService;
import com.brivinia.merchant.service.SampleService;

import java.net.URI;
import java.security.GeneralSecurityException;
import java.security.KeyPairGenerator;
import java.util.Base64;

import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.context.ApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.web.util.UriComponentsBuilder;

/**
 * An Alipay ISV as the agent platform sets it (its app key made here; Alipay's public key: the gateway stand-in's), loaded
 * as the start-up task loads them, with a merchant's application under it; and that merchant's authorisation of the ISV's app.
 */
final class AliIsvSeed {

    static final String APP_ID = "test-isv-app";

    private AliIsvSeed() {
    }

    static void apply(ApplicationContext context, long merchantId) throws GeneralSecurityException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        JdbcTemplate jdbc = context.getBean(JdbcTemplate.class);
        jdbc.update("INSERT INTO in_ali_isv (appid, ali_key, public_key, name) VALUES (?, ?, ?, 'test-isv')", APP_ID,
                Base64.getEncoder().encodeToString(generator.generateKeyPair().getPrivate().getEncoded()),
                context.getEnvironment().getProperty("ali.gateway.publicKey"));
        jdbc.update("INSERT INTO in_ali_pay_merchant (merchant_id, ali_isv_id, status) VALUES (?, LAST_INSERT_ID(), 1)", merchantId);
        context.getBean(SampleService.class).updateProRata();
    }

    /** The merchant approves the app on the stand-in's authorisation page; the program's callback gets the code and the time. */
    static String authorise(ApplicationContext context, TestRestTemplate rest, long merchantId, long times) {
        return authorise(rest, merchantId, times, context.getBean(AliPayApplyService.class).authSign(merchantId, times));
    }

    /** As above, with the signature that the QR code's address carries. */
    static String authorise(TestRestTemplate rest, long merchantId, long times, String sign) {
        URI approved = rest.getForEntity("/stub/ali/oauth2/appToAppAuth.htm?app_id={a}&redirect_uri=http://localhost/cb", String.class, APP_ID)
                .getHeaders().getLocation();
        String code = UriComponentsBuilder.fromUri(approved).build().getQueryParams().getFirst("app_auth_code");
        return rest.getForObject("/alipay-apply/auth?merchantId={m}&app_id={a}&app_auth_code={c}&times={t}&sign={s}", String.class, merchantId, APP_ID, code, times, sign);
    }
}
