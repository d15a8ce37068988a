/*
 * Exercises the member lookups against the running program on a random port, with its real
 * database and Redis. Each test seeds rows through JdbcTemplate and then either calls the query
 * and application beans directly or calls the HTTP endpoints through TestRestTemplate. A fresh
 * merchant row is inserted before every test, and its generated id is built into every other
 * seeded row and string, so the tests' data do not overlap. The QR code test swaps a static field
 * of WXApi for one call and restores it in a finally block. It also clears its Redis key both
 * before and after it runs.
 */
package com.brivitra.member.query;

import static org.assertj.core.api.Assertions.assertThat;

import com.brivitra.commons.wx.WXApi;
import com.brivitra.domain.identityaccess.model.Password;
import com.brivitra.member.application.MemberApplication;
import com.brivitra.member.query.condition.MbrUserMapingCondition;
import com.brivitra.member.query.dto.ScoreStreamDTO;
import com.brivitra.merchant.Sessions;
import com.brivitra.merchant.main.MerchantWebApiApplication;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.boot.test.web.server.LocalServerPort;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.util.ReflectionTestUtils;

/**
 * The member queries the controllers call: the pay page's member and account, the order lists'
 * refund scores, and the stored-card flag of the config page.
 */
@SpringBootTest(classes = MerchantWebApiApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class MemberQueryTest {

    @Autowired
    private TestRestTemplate rest;

    @Autowired
    private JdbcTemplate jdbc;

    @Autowired
    private MemberQuery memberQuery;

    @Autowired
    private MbrAccountQuery mbrAccountQuery;

    @Autowired
    private MbrScoreStreamQuery mbrScoreStreamQuery;

    @Autowired
    private MemberApplication memberApplication;

    @Autowired
    private StringRedisTemplate redis;

    @LocalServerPort
    private int port;

    /**
     * Id of the merchant inserted before each test; it is appended to the openids, refund numbers,
     * user names and app ids seeded below.
     */
    private long merchantId;

    @BeforeEach
    void seedMerchant() {
        jdbc.update("INSERT INTO in_merchant (name) VALUES (?)", "会员查询商户");
        // Reads the key generated by the insert just above, so it has to follow that insert
        // directly.
        merchantId = jdbc.queryForObject("SELECT LAST_INSERT_ID()", Long.class);
    }

    @Test
    void payPageFindsMemberAndAccountByOpenid() {
        jdbc.update("INSERT INTO in_member (merchant_id, member_card_num, enable, agreement, register_time) VALUES (?, 'mq-card', 1, 1, NOW())", merchantId);
        Long memberId = jdbc.queryForObject("SELECT LAST_INSERT_ID()", Long.class);
        jdbc.update("INSERT INTO in_mbr_account (member_id, available_score, available_balance) VALUES (?, 35, 88.50)", memberId);
        // The mapping has type 0 and belongs to this merchant; the lookups below show that open
        // id, merchant and type must all match.
        jdbc.update("INSERT INTO in_mbr_user_mapping (open_id, member_id, merchant_id, type) VALUES (?, ?, ?, 0)", "mq-openid-" + merchantId, memberId, merchantId);

        MbrUserMapingCondition condition = new MbrUserMapingCondition();
        condition.setMerchantId(merchantId);
        condition.setOpenId("mq-openid-" + merchantId);
        condition.setType((byte) 0);
        // The condition carries the same three values as the mapping row, so the member found is
        // the one inserted above.
        assertThat(memberQuery.queryByMbrUserMapingCondition(condition).getId()).isEqualTo(memberId);
        assertThat(mbrAccountQuery.queryBymemberId(memberId).getAvailableScore()).isEqualTo(35L);
        // isEqualByComparingTo compares BigDecimal values without regard to scale, so the stored
        // 88.50 equals "88.5".
        assertThat(mbrAccountQuery.queryBymemberId(memberId).getAvailableBalance()).isEqualByComparingTo("88.5");

        // 支付宝映射、别的商户都不是这个会员
        condition.setType((byte) 1);
        // With only the type changed to 1, no mapping matches and the query answers null rather
        // than throwing.
        assertThat(memberQuery.queryByMbrUserMapingCondition(condition)).isNull();
        condition.setType((byte) 0);
        // The type is set back to 0 and only the merchant changes; the open id carries this
        // merchant's id, so merchantId + 1 finds nothing.
        condition.setMerchantId(merchantId + 1);
        assertThat(memberQuery.queryByMbrUserMapingCondition(condition)).isNull();
    }

    @Test
    void orderListsReadTheScoresTakenBackByRefunds() {
        // Only the refund number, score and type are set, and the list query finds the row by the
        // refund number.
        jdbc.update("INSERT INTO in_mbr_score_stream (order_refund_num, score, type) VALUES (?, 7, 3)", "mq-refund-" + merchantId);
        // "mq-none" matches no row, so the answer holds one element: unknown numbers are left out
        // rather than answered with empty entries.
        List<ScoreStreamDTO> streams = mbrScoreStreamQuery.queryScoreStreamWithRefundNumberList(Arrays.asList("mq-refund-" + merchantId, "mq-none"));
        assertThat(streams).extracting(ScoreStreamDTO::getOrderRefundNum).containsExactly("mq-refund-" + merchantId);
        assertThat(streams.get(0).getScore()).isEqualTo(7L);
        // A null list answers an empty list, not null or an exception.
        assertThat(mbrScoreStreamQuery.queryScoreStreamWithRefundNumberList(null)).isEmpty();
    }

    @Test
    void configPageAndH5PayFollowTheStoredFunction() {
        // With no in_mbr_config row yet the answer is false; the row with stored_func 1 turns it
        // to true.
        assertThat(memberQuery.isCanUserH5ctob(merchantId)).isFalse();
        jdbc.update("INSERT INTO in_mbr_config (merchant_id, stored_func) VALUES (?, 1)", merchantId);
        assertThat(memberQuery.isCanUserH5ctob(merchantId)).isTrue();

        String username = "mq-user-" + merchantId;
        // The password column takes the value of Password("Passw0rd1").getPassword(), which
        // /main/login then checks against the clear text sent below.
        jdbc.update("INSERT INTO in_merchant_user (username, password, enable, merchant_id, create_time) VALUES (?, ?, 0, ?, NOW())",
                username, new Password("Passw0rd1").getPassword(), merchantId);
        HttpHeaders headers = new HttpHeaders();
        // The config page takes the merchant from this session, so canUseStoredCard 1 reflects the
        // config row inserted above.
        headers.add(HttpHeaders.COOKIE, Sessions.login(rest, username, "Passw0rd1"));
        assertThat(rest.exchange("/config/ticketing/info", HttpMethod.GET, new HttpEntity<>(headers), String.class).getBody())
                .contains("\"success\":true").contains("\"canUseStoredCard\":1");
    }

    @Test
    void pageGetsTheQrcodeOfTheMerchantsPublicAccountAndKeepsIt() {
        // Clears the cached entry first, so the null answer comes from the missing public account
        // row and not from a value left by an earlier run.
        redis.delete(merchantId + "_merchant_qrcode");
        assertThat(memberApplication.getMerchantQrcodeUrl(merchantId)).isNull();

        // The app id and the refresh token inserted next are the account data getMerchantQrcodeUrl
        // works from.
        jdbc.update("INSERT INTO in_wx_public_user_info (merchant_id, authorizer_appid) VALUES (?, ?)", merchantId, "wx-app-" + merchantId);
        Long publicUserId = jdbc.queryForObject("SELECT LAST_INSERT_ID()", Long.class);
        jdbc.update("INSERT INTO in_wx_refresh_access_token (public_user_id, authorizer_refresh_token) VALUES (?, 'refresh-token')", publicUserId);
        // the WeChat stand-in of this started program (the setting names the configured port, not the random one)
        Object domain = ReflectionTestUtils.getField(WXApi.class, "domain");
        // Points WXApi at this program's own /api/stub/wx endpoints on the random port picked for
        // this run.
        ReflectionTestUtils.setField(WXApi.class, "domain", "http://localhost:" + port + "/api/stub/wx");
        String url;
        try {
            url = memberApplication.getMerchantQrcodeUrl(merchantId);
        } finally {
            // Restored in finally so that later tests in the same context see the configured
            // domain even if the call threw.
            ReflectionTestUtils.setField(WXApi.class, "domain", domain);
        }
        assertThat(url).contains("/stub/wx/q/");
        // The second call runs with the configured domain back in place and still answers the same
        // URL, so the first result was kept.
        assertThat(memberApplication.getMerchantQrcodeUrl(merchantId)).isEqualTo(url);
        // Removes the kept entry, so the next run starts from the null case again.
        redis.delete(merchantId + "_merchant_qrcode");
    }
}
