/*
 * Drives QR-code payment end to end over HTTP against the running application. Each test seeds its
 * own merchant, stores, staff, codes and pay channel rows through jdbc, then walks the payer's
 * requests and reads the newest in_order_pay row back to see which code, store and users the order
 * was charged to. scan follows the redirect chain with a chosen User-Agent until a page comes
 * back, and postForm scrapes that page's inputs and form action and posts them back in the page's
 * session. cashier has to run before standInChannel and lastOrder, because it sets the inherited
 * merchantId and the two cashier fields they read.
 */
package com.brivitra.merchant.controller.pay.qrcodepay;

import static org.assertj.core.api.Assertions.assertThat;

import com.brivitra.domain.identityaccess.model.MerchantUserId;
import com.brivitra.domain.payment.orderpay.model.Money;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.Good;
import com.brivitra.domain.shared.model.PayTerminal;
import com.brivitra.merchant.KnownPortMerchantSession;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.payment.application.PayApplication;
import com.brivitra.payment.application.command.ProcreateCommand;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.util.UriComponentsBuilder;

/**
 * A payer scans a merchant's QR code: after the sign-in (its stand-in) the pay page of that code, whose form makes the order,
 * or the reward page of a cashier's code; else the error page.
 */
class QrcodeAuthControllerTest extends KnownPortMerchantSession {

    /**
     * User-Agents the pay tests loop over; scan sends the chosen one on every request of a flow.
     */
    private static final String WECHAT = "Mozilla/5.0 MicroMessenger/8.0";

    private static final String ALIPAY = "Mozilla/5.0 AliApp(AP/10.2)";

    /**
     * Used only by the order-code test, to create an unpaid order directly rather than through a
     * scan.
     */
    @Autowired
    private PayApplication payApplication;

    /**
     * Prefix of the printed code content that the activation test sends to /qrcode/activate.
     */
    @Value("${merchant.web.domain}")
    private String domain;

    /** The store and the merchant user of the newest cashier(). */
    private long cashierStore;

    private long cashierMerchantUser;

    /**
     * Adds a merchant with only a name and one code for it at the given amount (null for a code
     * without a fixed amount), answering the code's id. The merchant id stays local, so the
     * inherited merchantId field is left as it was.
     */
    private Long qrcode(String merchant, String amount) {
        jdbc.update("INSERT INTO in_merchant (name) VALUES (?)", merchant);
        Long merchantId = jdbc.queryForObject("SELECT LAST_INSERT_ID()", Long.class);
        jdbc.update("INSERT INTO agent_qrcode (merchant_id, qrcode_name, amount, enable, create_time) VALUES (?, '收款码', ?, 0, NOW())",
                merchantId, amount);
        return jdbc.queryForObject("SELECT LAST_INSERT_ID()", Long.class);
    }

    /**
     * The /stub authorize endpoint answers with a redirect; the sign-in code is read from the code
     * parameter of its Location, ready to be handed to /wx-pay/auth.
     */
    private String signInCode() {
        URI location = rest.getForEntity("/stub/wx/connect/oauth2/authorize?redirect_uri=http://localhost/cb&state=s", String.class)
                .getHeaders().getLocation();
        return UriComponentsBuilder.fromUri(location).build().getQueryParams().getFirst("code");
    }

    /**
     * Runs one insert and answers the id it generated, read back with LAST_INSERT_ID.
     */
    private long insert(String sql, Object... args) {
        jdbc.update(sql, args);
        return jdbc.queryForObject("SELECT LAST_INSERT_ID()", Long.class);
    }

    /** A merchant (merchantId) with a store (cashierStore) and a cashier who has a merchant user (cashierMerchantUser); answers the cashier. */
    private long cashier(String merchant) {
        // Overwrites the inherited merchantId, so standInChannel, lastOrder and later inserts in
        // the test all target this new merchant.
        merchantId = insert("INSERT INTO in_merchant (name, status, agent_id, p_agent_id, manager_id, customer_service_id) VALUES (?, 0, 0, 0, 0, 0)", merchant);
        cashierStore = insert("INSERT INTO in_store (merchant_id, store_name) VALUES (?, ?)", merchantId, merchant);
        long cashier = insert("INSERT INTO in_store_user (merchant_id, store_id, realname, type, enable, sex) VALUES (?, ?, '收银员', 2, 0, 0)", merchantId, cashierStore);
        // The username joins the merchant name and the cashier id, e.g. merchant X with cashier 7
        // gives X7, so repeated runs with the same merchant name get distinct usernames.
        cashierMerchantUser = insert("INSERT INTO in_merchant_user (username, password, enable, merchant_id, store_user_id) VALUES (?, 'x', 0, ?, ?)", merchant + cashier, merchantId, cashier);
        return cashier;
    }

    /** The merchant's WeChat and Alipay entries go to the bank channel's stand-in, which answers unpaid. */
    private void standInChannel() {
        jdbc.update("INSERT INTO in_sign_my_bank_merchant (merchant_id, merchant_num, sign_status, my_bank_status, mer_status, ylb_status) VALUES (?, ?, 4, 1, 1, 0)", merchantId, "MB-QR-" + merchantId);
        // clazz names the transaction factory that serves this channel.
        long channel = insert("INSERT INTO in_pay_channel (name, clazz) VALUES ('扫码下单通道', 'mybankPayTransactionFactory')");
        // One channel is registered under both pay_entry 0 and 1 with pay_type 2, one row each;
        // the tests scan from both browsers against this setup.
        jdbc.update("INSERT INTO in_pay_merchant_conf (merchant_id, pay_channel_id, pay_entry, pay_type) VALUES (?, ?, 0, 2), (?, ?, 1, 2)", merchantId, channel, merchantId, channel);
    }

    /** The merchant's newest order: code / store / merchant user / store user / amount / status. */
    private String lastOrder() {
        // CONCAT_WS joins the columns with '/', and the cast drops trailing zeros. A row with code
        // 31, store 5, merchant user 9, store user 7, amount 12.50 and status 4 reads
        // 31/5/9/7/12.5/4, and tests expect 0 in both user columns when no cashier is tied to the
        // order.
        return jdbc.queryForObject("SELECT CONCAT_WS('/', qrcode_id, store_id, merchant_user_id, store_user_id, CAST(amount AS DOUBLE), status) FROM in_order_pay "
                + "WHERE merchant_id = ? ORDER BY id DESC LIMIT 1", String.class, merchantId);
    }

    /** Scans a code in the browser of the user agent: its entry (/qrcode/commit), the sign-in stand-in, back to /wx-pay/auth. */
    private ResponseEntity<String> scan(String userAgent, String path) {
        HttpHeaders headers = new HttpHeaders();
        headers.add(HttpHeaders.USER_AGENT, userAgent);
        // Redirects are followed by hand, with the same User-Agent re-sent on every hop so each
        // step sees the same browser. The loop stops at the first answer that is not a 3xx, which
        // can be an error page as well as the pay page.
        ResponseEntity<String> answer = rest.exchange(path, HttpMethod.GET, new HttpEntity<>(headers), String.class);
        while (answer.getStatusCode().is3xxRedirection()) {
            answer = rest.exchange(answer.getHeaders().getLocation(), HttpMethod.GET, new HttpEntity<>(headers), String.class);
        }
        return answer;
    }

    /** Posts the page's own form in the page's session; the payer types the amount where the page asks for it. */
    private String postForm(ResponseEntity<String> page, String typedAmount) {
        MultiValueMap<String, String> form = new LinkedMultiValueMap<>();
        // Collects every name/value pair written in that attribute order, hidden inputs included,
        // so the post carries whatever the page put in its form.
        Matcher input = Pattern.compile("name=\"(\\w+)\" value=\"([^\"]*)\"").matcher(page.getBody());
        while (input.find()) {
            form.add(input.group(1), input.group(2));
        }
        // totalFee is added only when the page did not supply one. In the first test the fixed
        // code's page carries 12.5, so typing 3.3 leaves that order at 12.5, while the custom
        // code's order gets the typed 3.3.
        form.putIfAbsent("totalFee", List.of(typedAmount));
        // Only the path from /qrcode/ on is kept, so the post goes to the test server whatever
        // host the page wrote in its action; the assertion stops the test before group(1) would
        // throw.
        Matcher action = Pattern.compile("action=\"[^\"]*(/qrcode/[\\w-]+)\"").matcher(page.getBody());
        assertThat(action.find()).isTrue();
        HttpHeaders headers = new HttpHeaders();
        // Only the name=value part of the page's first Set-Cookie is sent back, so the post
        // continues the session that served the page; the page's response has to set a cookie.
        headers.add(HttpHeaders.COOKIE, page.getHeaders().getFirst(HttpHeaders.SET_COOKIE).split(";")[0]);
        return rest.postForObject(action.group(1), new HttpEntity<>(form, headers), String.class);
    }

    @Test
    void payersOfAFixedAndACustomCodeGetAnOrderOfTheCodeItsStoreAndItsCashier() {
        long cashier = cashier("扫码下单商户-t1");
        // the code stands in another store than the cashier's own
        long store = insert("INSERT INTO in_store (merchant_id, store_name) VALUES (?, '另一门店')", merchantId);
        standInChannel();
        // The fixed code carries 12.5; the custom code has no amount, so its order takes the typed
        // one.
        long fixed = insert("INSERT INTO agent_qrcode (merchant_id, store_id, store_user_id, qrcode_name, amount, enable) VALUES (?, ?, ?, '定额', 12.5, 0)", merchantId, store, cashier);
        long custom = insert("INSERT INTO agent_qrcode (merchant_id, store_id, store_user_id, qrcode_name, enable) VALUES (?, ?, ?, '任意', 0)", merchantId, store, cashier);
        for (String browser : new String[]{WECHAT, ALIPAY}) {
            // Each pair is a code and the amount its order should record. Two browsers times two
            // codes give four orders, each checked right after it is made.
            for (Object[] code : new Object[][]{{fixed, "12.5"}, {custom, "3.3"}}) {
                assertThat(postForm(scan(browser, "/qrcode/commit?id=" + code[0]), "3.3")).contains("通道未开通");
                // The order takes the code's store rather than the cashier's own cashierStore,
                // along with the cashier's merchant user and store user.
                assertThat(lastOrder()).isEqualTo(code[0] + "/" + store + "/" + cashierMerchantUser + "/" + cashier + "/" + code[1] + "/4");
            }
        }
    }

    @Test
    void payersOfAnActivatedPrintedCodeAndOfAStoreOnlyCodeGetAnOrderOfTheCodeWithoutCashier() {
        cashier("无收银员商户-t1");
        standInChannel();
        // A merchant user without a store user, to own the activated code.
        long owner = insert("INSERT INTO in_merchant_user (username, password, enable, merchant_id) VALUES (?, 'x', 0, ?)", "owner-" + merchantId, merchantId);
        long printed = insert("INSERT INTO in_qrcode_unactivated (create_time) VALUES (NOW())");
        HttpHeaders json = new HttpHeaders();
        json.setContentType(MediaType.APPLICATION_JSON);
        // Activation binds the printed code to the owner and to cashierStore; its content is the
        // code's URL built from domain and the printed id.
        assertThat(rest.postForObject("/qrcode/activate", new HttpEntity<>("{\"userId\":" + owner + ",\"content\":\"" + domain + "/api/qrcode?id=" + printed
                + "\",\"name\":\"印刷码\",\"type\":0,\"storeId\":" + cashierStore + "}", json), String.class)).contains("\"success\":true");
        // Activation writes the id of the code it made into the printed row, and orders record
        // that id, not the printed one.
        Long activated = jdbc.queryForObject("SELECT qrcode_id FROM in_qrcode_unactivated WHERE id = ?", Long.class, printed);
        long storeOnly = insert("INSERT INTO agent_qrcode (merchant_id, store_id, qrcode_name, amount, enable) VALUES (?, ?, '门店码', 8.8, 0)", merchantId, cashierStore);
        for (String browser : new String[]{WECHAT, ALIPAY}) {
            assertThat(postForm(scan(browser, "/qrcode/activated-commit?id=" + printed), "2.2")).contains("通道未开通");
            // No cashier is tied to either code, so both user columns read 0, and the printed
            // code's order takes the typed 2.2.
            assertThat(lastOrder()).isEqualTo(activated + "/" + cashierStore + "/0/0/2.2/4");
            // The typed 0 is not used, because the store-only code's page supplies its 8.8.
            assertThat(postForm(scan(browser, "/qrcode/commit?id=" + storeOnly), "0")).contains("通道未开通");
            assertThat(lastOrder()).isEqualTo(storeOnly + "/" + cashierStore + "/0/0/8.8/4");
        }
    }

    @Test
    void payerOfAnOrdersCodePaysThatOrderUnlessItIsNoLongerPayable() {
        cashier("订单码商户-t1");
        standInChannel();
        // Each pass precreates a fresh 4.4 order for the cashier's merchant user, and the scan
        // below must pay that order rather than add another.
        for (String browser : new String[]{WECHAT, ALIPAY}) {
            // left unpaid, its entry open, for another program's payer
            Long order = payApplication.precreate(null, new ProcreateCommand(new MerchantId(merchantId), new MerchantUserId(cashierMerchantUser), PayTerminal.QR_CODE,
                    null, new Money(4.4), new Money(), new Good(), "", null, "")).getOrderId();
            assertThat(postForm(scan(browser, "/qrcode/commit?orderId=" + order), "0")).contains("通道未开通");
            // The count grows by one per pass, 1 after the first browser and 2 after the second,
            // and the newest id is the precreated order, which shows the scan reused it.
            assertThat(jdbc.queryForObject("SELECT CONCAT_WS('/', COUNT(*), MAX(id), MAX(status)) FROM in_order_pay WHERE merchant_id = ?", String.class, merchantId))
                    .isEqualTo((browser.equals(WECHAT) ? 1 : 2) + "/" + order + "/4");
            // Setting status 1 by hand makes a new scan of the same order answer with a different
            // message instead of reaching the channel.
            jdbc.update("UPDATE in_order_pay SET status = 1 WHERE id = ?", order);
            assertThat(postForm(scan(browser, "/qrcode/commit?orderId=" + order), "0")).contains("二维码已失效");
        }
    }

    @Test
    void bestpayPayerOfAStoreOnlyCodeReachesTheBestpaySdk() throws Exception {
        cashier("翼支付门店码商户-t1");
        // Only pay_entry 3 is configured, on a channel with another factory than standInChannel's,
        // and the scan below uses a third User-Agent.
        long channel = insert("INSERT INTO in_pay_channel (name, clazz) VALUES ('翼支付扫码通道', 'mBestPayTransactionFactory')");
        jdbc.update("INSERT INTO in_pay_merchant_conf (merchant_id, pay_channel_id, pay_entry, pay_type) VALUES (?, ?, 3, 2)", merchantId, channel);
        jdbc.update("INSERT INTO in_sign_bestpoly_merchant (merchant_id, bestpoly_mch_no) VALUES (?, 'BP-QR-T1')", merchantId);
        // The certificate is an empty temporary file deleted when the JVM exits; the config table
        // is emptied first so this row is the only one read.
        Path cert = Files.createTempFile("bestpay", ".p12");
        cert.toFile().deleteOnExit();
        jdbc.update("DELETE FROM in_bestpay_mch_config");
        jdbc.update("INSERT INTO in_bestpay_mch_config (institution_code, institution_type, cert_password, cert_local_path) VALUES ('BP-INST', 'MERCHANT', 'pw', ?)", cert.toString());
        long storeOnly = insert("INSERT INTO agent_qrcode (merchant_id, store_id, qrcode_name, amount, enable) VALUES (?, ?, '翼支付门店码', 6.6, 0)", merchantId, cashierStore);
        // As with the other store-only code, the typed 0 gives way to the code's 6.6, and both
        // user columns read 0.
        assertThat(postForm(scan("Mozilla/5.0 Bestpay/9.0", "/qrcode/commit?id=" + storeOnly), "0")).contains("通道未开通");
        assertThat(lastOrder()).isEqualTo(storeOnly + "/" + cashierStore + "/0/0/6.6/4");
    }

    @Test
    void cashiersOwnPayCodeStillMakesTheOrderThroughTheCashier() {
        long cashier = cashier("收银员收款码商户-t1");
        standInChannel();
        // Goes straight to the callback with a sign-in code, the cashier's merchant user and a fee
        // of 5.5, skipping scan. The page carries 5.5, so the 0 typed in postForm is not used.
        ResponseEntity<String> page = rest.getForEntity("/wx-pay/wx-auth-callback-pay-qrcode?code={c}&userId={u}&totalFee=5.5", String.class, signInCode(), cashierMerchantUser);
        assertThat(postForm(page, "0")).contains("通道未开通");
        // No code is involved, so the code column is 0, and the store comes from the cashier.
        assertThat(lastOrder()).isEqualTo("0/" + cashierStore + "/" + cashierMerchantUser + "/" + cashier + "/5.5/4");
    }

    @Test
    void rewardCodeShowsTheMerchantsRewardAmountsUnlessTheRewardProductIsNotEnabled() {
        long cashier = cashier("打赏商户-t1");
        // Seeds an audit row for product 12 with status 3 and enable 1; switching enable to 0
        // below makes the same scan show the error text.
        jdbc.update("INSERT INTO in_product_audit (merchant_id, product_id, status, enable) VALUES (?, 12, 3, 1)", merchantId);
        jdbc.update("INSERT INTO in_reward_setting (merchant_id, reward_ratio, fixed_reward) VALUES (?, 0.5, '1,5,10.5')", merchantId);
        // The comma-separated fixed_reward '1,5,10.5' shows on the page as the list [1, 5, 10.5].
        assertThat(scan(WECHAT, "/qrcode/commit?storeUserId=" + cashier).getBody()).contains("打赏金额：[1, 5, 10.5]");
        jdbc.update("UPDATE in_product_audit SET enable = 0 WHERE merchant_id = ?", merchantId);
        assertThat(scan(WECHAT, "/qrcode/commit?storeUserId=" + cashier).getBody()).contains("商户产品不存在");
    }

    @Test
    void signedInPayerGetsThePayPageOfTheScannedCode() {
        Long fixed = qrcode("扫码定额商户-t1", "12.50");
        // The page shows the merchant name, the amount without its trailing zero and the form
        // action for creating the order.
        assertThat(rest.getForObject("/wx-pay/auth?code={c}&id={id}&browser=wx_pay_browser", String.class, signInCode(), fixed))
                .contains("扫码定额商户-t1").contains("12.5").contains("create-wx-pay-qrcode-order");
        Long open = qrcode("扫码任意金额商户-t1", null);
        // An open code's page marks its amount input as required instead of showing an amount.
        assertThat(rest.getForObject("/wx-pay/auth?code={c}&id={id}&browser=wx_pay_browser", String.class, signInCode(), open))
                .contains("扫码任意金额商户-t1").contains("required");
    }

    @Test
    void wrongBrowserOrSignInIsShownTheErrorPage() {
        Long fixed = qrcode("扫码错误商户-t1", "3");
        // Three failing sign-ins: a browser value outside the accepted ones, a code the sign-in
        // endpoint never issued, and the callback with no code at all. Each answers with its own
        // error text.
        assertThat(rest.getForObject("/wx-pay/auth?code=c&id={id}&browser=other", String.class, fixed)).contains("请在翼支付、微信或支付宝扫码");
        // a code the sign-in stand-in never issued
        assertThat(rest.getForObject("/wx-pay/auth?code=never-issued&id={id}&browser=wx_pay_browser", String.class, fixed)).contains("授权信息错误");
        assertThat(rest.getForObject("/wx-pay/ali-auth-callback-pay-qrcode?id={id}", String.class, fixed)).contains("auth传入code为空");
    }

    @Test
    void cardHolderIsForwardedToTheCardWriteOffPage() {
        // Uses a local merchantId, leaving the inherited field alone.
        jdbc.update("INSERT INTO in_merchant (name) VALUES ('卡券转发商户-t1')");
        Long merchantId = jdbc.queryForObject("SELECT LAST_INSERT_ID()", Long.class);
        jdbc.update("INSERT INTO in_wx_public_user_info (merchant_id, state, user_name, authorizer_access_token) VALUES (?, '1', 'gh_fw', 'at-fw')", merchantId);
        // encrypt_code is the Base64 of plain text, and the page is expected to show that plain
        // text back, so the controller decodes it before forwarding.
        String encrypted = Base64.getEncoder().encodeToString("test-fw-5566".getBytes(StandardCharsets.UTF_8));
        assertThat(rest.getForObject("/wx-pay/auth?code=c&browser=wxcard&merchantId={m}&encrypt_code={e}&card_id=pcard", String.class, merchantId, encrypted))
                .contains("test-fw-5566");
    }
}
