/*
 * Publishes pay and refund events through the static registry into the running program and reads
 * the score and balance columns the subscribers change. Part of the tests work on the
 * in_member_card points, where a plus-score rule gives points per whole amount step and refunds
 * take back a share of those points. The others switch the member product on in a Redis hash so
 * the in_mbr_account subscribers act, then check score, refund and recharge handling there. Each
 * test builds its own merchant id from the clock plus a fixed last digit, so its rows and Redis
 * field do not meet those of earlier runs.
 */
package com.brivitra.domain.member.event;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatCode;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.brivitra.dddbase.spring.SpringDomainRegistry;
import com.brivitra.domain.member.model.MemberScoreDetail;
import com.brivitra.domain.member.model.MemberScoreDetailRepository;
import com.brivitra.domain.scoregift.model.ScoreType;
import com.brivitra.domain.shared.event.MemberInfo;
import com.brivitra.domain.shared.event.OperateInfo;
import com.brivitra.domain.shared.event.OrderPayFinishEvent;
import com.brivitra.domain.shared.event.OrderPayInfo;
import com.brivitra.domain.shared.event.OrderRefundFinishEvent;
import com.brivitra.domain.shared.event.OrderRefundInfo;
import com.brivitra.domain.shared.event.StoredRulesInfo;
import com.brivitra.domain.shared.model.PayEntry;
import com.brivitra.merchant.main.MerchantWebApiApplication;

import java.math.BigDecimal;
import java.util.Date;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Published pay and refund events reach the score subscribers: points are added by the merchant's
 * pay rule and taken back in proportion to the refund, once per order and refund.
 */
@SpringBootTest(classes = MerchantWebApiApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class MemberScoreEventSubscriberTest {

    @Autowired
    private JdbcTemplate jdbc;

    @Autowired
    private StringRedisTemplate redis;

    @Autowired
    private MemberScoreDetailRepository scoreDetails;

    @Test
    void payEventAddsScoreAndRefundEventTakesItBackOnce() {
        // The clock times ten plus a last digit gives each run a merchant id not used before,
        // keeping its score rule apart from others.
        long merchantId = System.currentTimeMillis() * 10 + 7;
        jdbc.update("INSERT INTO in_member (merchant_id, member_card_num, sex, enable, agreement, register_time) VALUES (?, ?, 0, 1, 1, NOW())", merchantId, "ev-" + merchantId);
        Long memberId = jdbc.queryForObject("SELECT LAST_INSERT_ID()", Long.class);
        jdbc.update("INSERT INTO in_member_card (member_id, member_card_num, available_score, total_score, total_consume_score) VALUES (?, ?, 0, 0, 0)", memberId, "ev-" + merchantId);
        // 每 10 元 1 积分
        jdbc.update("INSERT INTO in_plus_score_rule (merchant_id, type, scope, amount, score, enable) VALUES (?, 1, 0, 10, 1, 1)", merchantId);

        OrderPayInfo payInfo = new OrderPayInfo();
        payInfo.setPayOrderNumber("ev-pay-" + merchantId);
        payInfo.setPayTime(new Date());
        payInfo.setTotalAmount(new BigDecimal("100.00"));
        OperateInfo operateInfo = new OperateInfo();
        operateInfo.setMerchantId(merchantId);
        OrderPayFinishEvent paid = new OrderPayFinishEvent();
        paid.setMemberId(memberId);
        paid.setOrderPayInfo(payInfo);
        paid.setOperateInfo(operateInfo);
        SpringDomainRegistry.publish(paid);
        // Publishing the same pay event twice still leaves 10, so points are added once per pay
        // order number.
        SpringDomainRegistry.publish(paid);
        assertThat(score(memberId)).isEqualByComparingTo("10");

        OrderRefundInfo refundInfo = new OrderRefundInfo();
        refundInfo.setRefundOrderNumber("ev-refund-" + merchantId);
        refundInfo.setCurrentRefundAmount(new BigDecimal("40.00"));
        OrderRefundFinishEvent refunded = new OrderRefundFinishEvent();
        refunded.setMemberId(memberId);
        refunded.setOrderPayInfo(payInfo);
        refunded.setOrderRefundInfo(refundInfo);
        refunded.setOperateInfo(operateInfo);
        SpringDomainRegistry.publish(refunded);
        // Refunding 40 of 100 takes back 40% of 10, which is 4, leaving 6. Sending the same refund
        // number again changes nothing.
        SpringDomainRegistry.publish(refunded);
        assertThat(score(memberId)).isEqualByComparingTo("6");
        assertThat(jdbc.queryForMap("SELECT total_score, total_consume_score FROM in_member_card WHERE member_id = ?", memberId)).satisfies(card -> {
            assertThat((BigDecimal) card.get("total_score")).isEqualByComparingTo("10");
            // total_score keeps the 10 earned, while the 4 taken back is counted in
            // total_consume_score.
            assertThat((BigDecimal) card.get("total_consume_score")).isEqualByComparingTo("4");
        });
        // 积分明细没有商户列，读回的明细不带会员 id 充当商户
        MemberScoreDetail detail = scoreDetails.fromPayOrderNumberAndType(payInfo.getPayOrderNumber(), ScoreType.CONSUMPTION);
        assertThat(detail.getOperationInfo().getMerchantId()).isNull();
    }

    @Test
    void refundInThreePartsTakesBackNoMoreThanWasEarned() {
        long merchantId = System.currentTimeMillis() * 10 + 8;
        Long memberId = member(merchantId);
        // 每 2 元 3 积分
        jdbc.update("INSERT INTO in_plus_score_rule (merchant_id, type, scope, amount, score, enable) VALUES (?, 1, 0, 2, 3, 1)", merchantId);
        OrderPayInfo payInfo = pay(merchantId, memberId, "100.00");
        assertThat(score(memberId)).isEqualByComparingTo("150");

        // Each part gets its own refund number in the refund helper, so none is skipped as a
        // repeat.
        for (String part : new String[] {"33.33", "33.33", "33.34"}) {
            refund(merchantId, memberId, payInfo, part);
        }
        // Worked as 33.33/100 × 150 = 49.995 and 33.34/100 × 150 = 50.01, the takes of 49.99,
        // 49.99 and 50.01 sum to 149.99. That leaves 0.01, which shows each share is cut down at
        // two decimals.
        assertThat(score(memberId)).isEqualByComparingTo("0.01");
        // The type-3 detail rows for this pay order must add up to no more than the 150 earned.
        assertThat(jdbc.queryForObject("SELECT SUM(score) FROM in_member_score_detail WHERE pay_order_number = ? AND type = 3", BigDecimal.class, payInfo.getPayOrderNumber())).isLessThanOrEqualTo(new BigDecimal("150"));
    }

    @Test
    void payAmountOffAWholeMultipleEarnsWholeMultiplesOnly() {
        long merchantId = System.currentTimeMillis() * 10 + 9;
        Long memberId = member(merchantId);
        // 每 10 元 1 积分
        jdbc.update("INSERT INTO in_plus_score_rule (merchant_id, type, scope, amount, score, enable) VALUES (?, 1, 0, 10, 1, 1)", merchantId);
        pay(merchantId, memberId, "25.50");
        // 25.50 holds two whole steps of 10, so only 2 points are added and the 5.50 left over
        // earns nothing.
        assertThat(score(memberId)).isEqualByComparingTo("2");
    }

    @Test
    void weChatRefundWithoutMemberInfoIsSkipped() {
        long merchantId = System.currentTimeMillis() * 10 + 6;
        OrderPayInfo payInfo = payInfo("ev-pay-" + merchantId, PayEntry.WXPAY, "10.00");
        // The refund has no member id, and the pay entry is WXPAY. With the member product on, the
        // subscribers must let it pass without an exception.
        withMemberProduct(merchantId, () -> assertThatCode(() -> refund(merchantId, null, payInfo, "10.00")).doesNotThrowAnyException());
    }

    /**
     * Seeds a member with an empty in_member_card, where the score helper reads points.
     */
    private Long member(long merchantId) {
        Long memberId = inMember(merchantId);
        jdbc.update("INSERT INTO in_member_card (member_id, member_card_num, available_score, total_score, total_consume_score) VALUES (?, ?, 0, 0, 0)", memberId, "ev-" + merchantId);
        return memberId;
    }

    private OrderPayInfo pay(long merchantId, Long memberId, String amount) {
        OrderPayInfo payInfo = new OrderPayInfo();
        payInfo.setPayOrderNumber("ev-pay-" + merchantId);
        payInfo.setPayTime(new Date());
        payInfo.setTotalAmount(new BigDecimal(amount));
        OrderPayFinishEvent paid = new OrderPayFinishEvent();
        paid.setMemberId(memberId);
        paid.setOrderPayInfo(payInfo);
        paid.setOperateInfo(operateInfo(merchantId));
        SpringDomainRegistry.publish(paid);
        return payInfo;
    }

    /**
     * System.nanoTime makes each refund number new, so repeated calls count as separate refunds of
     * the same payment.
     */
    private void refund(long merchantId, Long memberId, OrderPayInfo payInfo, String amount) {
        OrderRefundInfo refundInfo = new OrderRefundInfo();
        refundInfo.setRefundOrderNumber("ev-refund-" + merchantId + "-" + System.nanoTime());
        refundInfo.setCurrentRefundAmount(new BigDecimal(amount));
        OrderRefundFinishEvent refunded = new OrderRefundFinishEvent();
        refunded.setMemberId(memberId);
        refunded.setOrderPayInfo(payInfo);
        refunded.setOrderRefundInfo(refundInfo);
        refunded.setOperateInfo(operateInfo(merchantId));
        SpringDomainRegistry.publish(refunded);
    }

    @Test
    void paymentCodeFindsTheMemberBeansItNames() {
        // the payment code looks these up by name; the old stack's classes of the same simple name must not take them
        assertThat((Object) SpringDomainRegistry.getBean("memberRepository")).isInstanceOf(com.brivitra.member.domain.member.model.MemberRepository.class);
        assertThat((Object) SpringDomainRegistry.getBean("mbrAccountRepository")).isInstanceOf(com.brivitra.member.domain.member.model.MbrAccountRepository.class);
        assertThat((Object) SpringDomainRegistry.getBean("mbrStoredStreamRepository")).isInstanceOf(com.brivitra.member.domain.stored.model.MbrStoredStreamRepository.class);
        assertThat((Object) SpringDomainRegistry.getBean("mbrScoreStreamRepository")).isInstanceOf(com.brivitra.member.domain.score.model.MbrScoreStreamRepository.class);
        assertThat((Object) SpringDomainRegistry.getBean("mbrScoreGrandTotalRuleRepository")).isInstanceOf(com.brivitra.member.domain.score.model.MbrScoreGrandTotalRuleRepository.class);
        assertThat((Object) SpringDomainRegistry.getBean("memberDomainService")).isInstanceOf(com.brivitra.member.domain.member.service.MemberDomainService.class);
    }

    @Test
    void cardPaymentWithCentsEarnsScoreForWholeRuleStepsOnly() {
        long merchantId = System.currentTimeMillis() * 10 + 8;
        // The account starts with 0 score and 100 balance, and the rule below is on the
        // in_mbr_account side rather than the in_plus_score_rule used above.
        long memberId = seedMbrAccount(merchantId);
        // 每满 10 元得 5 积分
        jdbc.update("INSERT INTO in_mbr_score_grand_total_rule (amount, score, merchant_id, name, type, scope, enable, create_time) VALUES (10, 5, ?, '每满10元得5积分', 1, 0, 1, NOW())", merchantId);
        OrderPayFinishEvent paid = new OrderPayFinishEvent();
        // The member is given only through MemberInfo, and the MSCARDPAY entry picks the card
        // payment path.
        paid.setMemberInfo(memberInfo(memberId, null));
        paid.setOrderPayInfo(payInfo("ev-card-" + merchantId, PayEntry.MSCARDPAY, "25.50"));
        paid.setOperateInfo(operateInfo(merchantId));
        withMemberProduct(merchantId, () -> SpringDomainRegistry.publish(paid));
        // 25.50 元含两个整 10 元
        assertThat(mbrScore(memberId)).isEqualTo(10L);
    }

    @Test
    void refundOfScoredPaymentWithoutStoredStreamTakesBackItsShare() {
        long merchantId = System.currentTimeMillis() * 10 + 9;
        long memberId = seedMbrAccount(merchantId);
        jdbc.update("UPDATE in_mbr_account SET available_score = 10 WHERE member_id = ?", memberId);
        // The mapping lets the refund find the member from the open id alone, as the event below
        // carries no member id.
        jdbc.update("INSERT INTO in_mbr_user_mapping (open_id, member_id, merchant_id, type, create_time) VALUES (?, ?, ?, 0, NOW())", "ev-openid-" + merchantId, memberId, merchantId);
        // 微信付 100 元得 10 积分，没有储值流水
        jdbc.update("INSERT INTO in_mbr_score_stream (member_id, score, type, order_pay_num, post_trading_score, create_time) VALUES (?, 10, 5, ?, 10, NOW())", memberId, "ev-wx-" + merchantId);
        OrderRefundInfo refundInfo = new OrderRefundInfo();
        refundInfo.setRefundOrderNumber("ev-wx-refund-" + merchantId);
        refundInfo.setCurrentRefundAmount(new BigDecimal("40.00"));
        OrderRefundFinishEvent refunded = new OrderRefundFinishEvent();
        refunded.setMemberInfo(memberInfo(null, "ev-openid-" + merchantId));
        refunded.setOrderPayInfo(payInfo("ev-wx-" + merchantId, PayEntry.WXPAY, "100.00"));
        refunded.setOrderRefundInfo(refundInfo);
        refunded.setOperateInfo(operateInfo(merchantId));
        withMemberProduct(merchantId, () -> SpringDomainRegistry.publish(refunded));
        // The earlier payment of 100 earned 10. Refunding 40 of it takes back 4, leaving 6, though
        // no stored-value stream exists for the order.
        assertThat(mbrScore(memberId)).isEqualTo(6L);
    }

    @Test
    void rechargeThatRolledBackIsAppliedWhenItsEventComesAgain() {
        long merchantId = System.currentTimeMillis() * 10 + 6;
        Long memberId = inMember(merchantId);
        StoredRulesInfo storedRulesInfo = new StoredRulesInfo();
        // 自定义储值
        storedRulesInfo.setStoredRulesId(-1L);
        OrderPayFinishEvent paid = new OrderPayFinishEvent();
        paid.setMemberInfo(memberInfo(memberId, null));
        paid.setStoredRulesInfo(storedRulesInfo);
        paid.setOrderPayInfo(payInfo("ev-recharge-" + merchantId, PayEntry.WXPAY, "50.00"));
        paid.setOperateInfo(operateInfo(merchantId));
        withMemberProduct(merchantId, () -> {
            // 会员还没有账户，充值失败并回滚
            assertThatThrownBy(() -> SpringDomainRegistry.publish(paid)).isInstanceOf(RuntimeException.class);
            jdbc.update("INSERT INTO in_mbr_account (member_id, available_score, available_balance, total_score, total_recharge_balance, total_give_balance, total_consume_count) VALUES (?, 0, 0, 0, 0, 0, 0)", memberId);
            // The same event is published again once the account exists, and the 50 is credited.
            // So the failed first try left nothing that marks the payment as done.
            SpringDomainRegistry.publish(paid);
        });
        assertThat(jdbc.queryForObject("SELECT available_balance FROM in_mbr_account WHERE member_id = ?", BigDecimal.class, memberId)).isEqualByComparingTo("50");
    }

    /**
     * Inserts a bare in_member row and returns its generated id. Callers add the card or account
     * rows each path needs.
     */
    private Long inMember(long merchantId) {
        jdbc.update("INSERT INTO in_member (merchant_id, member_card_num, sex, enable, agreement, register_time) VALUES (?, ?, 0, 1, 1, NOW())", merchantId, "ev-" + merchantId);
        return jdbc.queryForObject("SELECT LAST_INSERT_ID()", Long.class);
    }

    /**
     * Gives the member an in_mbr_account with a balance of 100 and no score, the state the
     * card-payment and refund tests start from.
     */
    private long seedMbrAccount(long merchantId) {
        Long memberId = inMember(merchantId);
        jdbc.update("INSERT INTO in_mbr_account (member_id, available_score, available_balance, total_score, total_recharge_balance, total_give_balance, total_consume_count) VALUES (?, 0, 100, 0, 0, 0, 0)", memberId);
        return memberId;
    }

    /** The member product (13) is switched on for the merchant while the body runs. */
    private void withMemberProduct(long merchantId, Runnable body) {
        // The hash field is merchant id, a dash and 13, and it is set to 1.
        redis.opsForHash().put("merchant_use_product_hash", merchantId + "-13", "1");
        try {
            body.run();
        } finally {
            // Removed in finally, so a failing body does not leave the product on for this
            // merchant.
            redis.opsForHash().delete("merchant_use_product_hash", merchantId + "-13");
        }
    }

    /**
     * Total and real paid amount are set alike from the same text, and the pay time is now.
     */
    private OrderPayInfo payInfo(String payOrderNumber, PayEntry payEntry, String amount) {
        OrderPayInfo payInfo = new OrderPayInfo();
        payInfo.setPayOrderNumber(payOrderNumber);
        payInfo.setPayChannelId(1);
        payInfo.setPayEntry(payEntry);
        payInfo.setPayTime(new Date());
        payInfo.setTotalAmount(new BigDecimal(amount));
        payInfo.setRealPayAmount(new BigDecimal(amount));
        return payInfo;
    }

    private MemberInfo memberInfo(Long memberId, String openid) {
        MemberInfo memberInfo = new MemberInfo();
        memberInfo.setMemberId(memberId);
        memberInfo.setOpenid(openid);
        return memberInfo;
    }

    private OperateInfo operateInfo(long merchantId) {
        OperateInfo operateInfo = new OperateInfo();
        operateInfo.setMerchantId(merchantId);
        return operateInfo;
    }

    /**
     * Reads points from in_mbr_account as a whole number. The score helper below reads the
     * in_member_card column as a decimal instead.
     */
    private Long mbrScore(Long memberId) {
        return jdbc.queryForObject("SELECT available_score FROM in_mbr_account WHERE member_id = ?", Long.class, memberId);
    }

    private BigDecimal score(Long memberId) {
        return jdbc.queryForObject("SELECT available_score FROM in_member_card WHERE member_id = ?", BigDecimal.class, memberId);
    }
}
