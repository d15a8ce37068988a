/*
 * Each test builds a PayOrder in memory and publishes its pay or refund finish event. It then
 * waits for the member listeners, reached through Redis, to change the database. Before each test
 * a fresh key becomes the merchant id, the merchant is marked in a Redis hash and given a score
 * rule, and afterwards the Redis mark is removed. Listeners run asynchronously, so results are
 * polled with await. A check that something did not happen can only wait a fixed time. Database
 * rows are left in place, which is why every id and number is built from the key.
 */
package com.brivitra.member.domain.payment.subscribe;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.brivitra.commons.exception.BaseException;

import com.brivitra.domain.identityaccess.model.MerchantUserId;
import com.brivitra.domain.payment.orderpay.model.Money;
import com.brivitra.domain.payment.orderpay.model.PayChannelId;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.PayOrder;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.PayOrderNumber;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.Payment;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.Refundment;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractRefundPayTransaction;
import com.brivitra.domain.shared.model.PayEntry;
import com.brivitra.domain.shared.model.PayTerminal;
import com.brivitra.domain.shared.model.PayType;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.member.domain.coupon.model.MbrCoupon;
import com.brivitra.member.domain.coupon.model.MbrCouponRepository;
import com.brivitra.member.share.coupon.model.MbrCouponId;
import com.brivitra.merchant.main.MerchantWebApiApplication;

import java.math.BigDecimal;
import java.util.function.Supplier;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.util.ReflectionTestUtils;

/**
 * A paid or refunded order of the payment part reaches the member listeners through Redis, and the
 * member's score and stored value change as the member rules say.
 */
@SpringBootTest(classes = MerchantWebApiApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class MemberPaymentListenerTest {

    @Autowired
    private JdbcTemplate jdbc;

    @Autowired
    private StringRedisTemplate redis;

    @Autowired
    private MbrCouponRepository mbrCouponRepository;

    /**
     * Current millis times ten plus a random digit; millis of 123456 and a random value of 0.7
     * give 1,234,567. The key is reused as merchant id, order id and the suffix of every number
     * and openid.
     */
    private long key;
    private long merchantId;
    /**
     * Set either by seedMember or, when a payment creates the member, read from the user mapping
     * the listener writes.
     */
    private long memberId;

    @BeforeEach
    void seedMerchant() {
        key = System.currentTimeMillis() * 10 + (long) (Math.random() * 10);
        merchantId = key;
        // The listeners consult this field: when it is removed, as in
        // merchantWithoutMemberProductMakesNoMember, no member is created.
        redis.opsForHash().put("merchant_use_product_hash", merchantId + "-13", "1");
        // 每满 10 元得 1 积分
        jdbc.update("INSERT INTO in_mbr_score_grand_total_rule (amount, score, merchant_id, enable, create_time) VALUES (10, 1, ?, 1, NOW())", merchantId);
    }

    @AfterEach
    void dropMerchantProduct() {
        // Only the Redis field is removed, because Redis is shared across runs while database rows
        // stay keyed apart by merchant id.
        redis.opsForHash().delete("merchant_use_product_hash", merchantId + "-13");
    }

    /**
     * Creates a member with an account holding zero score and balance, for tests that need the
     * member to exist before paying.
     */
    private void seedMember() {
        jdbc.update("INSERT INTO in_member (merchant_id, member_card_num, sex, enable, agreement, register_time) VALUES (?, ?, 0, 1, 1, NOW())", merchantId, "mbr-test-" + key);
        memberId = jdbc.queryForObject("SELECT LAST_INSERT_ID()", Long.class);
        jdbc.update("INSERT INTO in_mbr_account (member_id, available_score, available_balance, total_score, total_recharge_balance, total_give_balance, total_consume_count) VALUES (?, 0, 0, 0, 0, 0, 0)", memberId);
    }

    private PayOrder order(long orderId, PayOrder.Status status, Refundment refundment) {
        return order(orderId, status, refundment, 100);
    }

    /**
     * The amount fills every money slot of the Payment except the zero discount. The id is set by
     * hand because the order is never stored, and its number is "pay-" plus the order id.
     */
    private PayOrder order(long orderId, PayOrder.Status status, Refundment refundment, double amount) {
        Payment payment = new Payment(new Money(amount), new Money(0), new Money(amount), new Money(amount), new Money(amount),
                PayEntry.WXPAY, PayType.SCAN_PAY, new PayChannelId(1), PayTerminal.PC);
        PayOrder order = new PayOrder(null, new MerchantId(merchantId), new MerchantUserId(1), null, null, null, null,
                payment, refundment, new PayOrderNumber("pay-" + orderId), status);
        order.setId(new PayOrderId(orderId));
        return order;
    }

    /**
     * Polls up to 100 times, 100 ms apart, so about ten seconds. It stops early once the read
     * equals expected and otherwise returns the last read, so the assertion reports the actual
     * value. A null read never matches and keeps polling.
     */
    private <T> T await(Supplier<T> read, T expected) throws InterruptedException {
        T value = read.get();
        for (int i = 0; i < 100 && !expected.equals(value); i++) {
            Thread.sleep(100);
            value = read.get();
        }
        return value;
    }

    private Long score() {
        return jdbc.queryForObject("SELECT available_score FROM in_mbr_account WHERE member_id = ?", Long.class, memberId);
    }

    private BigDecimal balance() {
        return jdbc.queryForObject("SELECT available_balance FROM in_mbr_account WHERE member_id = ?", BigDecimal.class, memberId);
    }

    @Test
    void paidWxOrderGivesScoreAndItsRefundTakesItBack() throws Exception {
        long orderId = key;
        jdbc.update("INSERT INTO agent_order_wx_pay (order_id, openid) VALUES (?, ?)", orderId, "openid-" + key);

        // 付款人按 openid 自动成为会员，再按规则得积分
        order(orderId, PayOrder.Status.PAID, null).publishMemberPayFinishEvent(null);
        // The payer becomes a member asynchronously, so the test first waits for exactly one
        // mapping row for this openid and merchant.
        assertThat(await(() -> jdbc.queryForList("SELECT member_id FROM in_mbr_user_mapping WHERE open_id = ? AND merchant_id = ?", Long.class, "openid-" + key, merchantId).size(), 1)).isEqualTo(1);
        memberId = jdbc.queryForObject("SELECT member_id FROM in_mbr_user_mapping WHERE open_id = ?", Long.class, "openid-" + key);
        // With 10 per point, the 100 paid gives 10 points.
        assertThat(await(this::score, 10L)).isEqualTo(10L);

        // Serves as the refund event's payload. Empty bodies for execute and snyc make the
        // abstract class instantiable, and the initializer sets refundOrderNumber, which the score
        // stream is checked against below.
        AbstractRefundPayTransaction refund = new AbstractRefundPayTransaction(new PayOrderId(orderId), new PayChannelId(1), PayEntry.WXPAY, new Money(40)) {
            {
                refundOrderNumber = "refund-" + orderId;
            }

            @Override
            public void execute() {
            }

            @Override
            public void snyc(Object obj) {
            }
        };
        PayOrder refunded = order(orderId, PayOrder.Status.PARTIAL_REFUNDED, new Refundment(1, new Money(40), new Money(40)));
        // publishMemberRefundFinishEvent is reached through ReflectionTestUtils, whereas the pay
        // event is published by a direct call.
        ReflectionTestUtils.invokeMethod(refunded, "publishMemberRefundFinishEvent", refund);
        // 40 of the 100 paid is refunded; at one point per full 10, that takes back 4 of the 10
        // points, leaving 6.
        assertThat(await(this::score, 6L)).isEqualTo(6L);
        // Exactly one score stream row carries this refund number, so the refund was recorded
        // once.
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM in_mbr_score_stream WHERE member_id = ? AND order_refund_num = ?", Integer.class, memberId, "refund-" + orderId)).isEqualTo(1);
    }

    @Test
    void fullRefundTakesBackAllTheScoreThePaymentGave() throws Exception {
        long orderId = key;
        // 每满 3 元得 1 积分：付 9 元得 3 积分，全额退款扣回 3 积分
        jdbc.update("UPDATE in_mbr_score_grand_total_rule SET amount = 3 WHERE merchant_id = ?", merchantId);
        jdbc.update("INSERT INTO agent_order_wx_pay (order_id, openid) VALUES (?, ?)", orderId, "openid-" + key);

        order(orderId, PayOrder.Status.PAID, null, 9).publishMemberPayFinishEvent(null);
        assertThat(await(() -> jdbc.queryForList("SELECT member_id FROM in_mbr_user_mapping WHERE open_id = ? AND merchant_id = ?", Long.class, "openid-" + key, merchantId).size(), 1)).isEqualTo(1);
        memberId = jdbc.queryForObject("SELECT member_id FROM in_mbr_user_mapping WHERE open_id = ?", Long.class, "openid-" + key);
        assertThat(await(this::score, 3L)).isEqualTo(3L);

        AbstractRefundPayTransaction refund = new AbstractRefundPayTransaction(new PayOrderId(orderId), new PayChannelId(1), PayEntry.WXPAY, new Money(9)) {
            {
                refundOrderNumber = "refund-" + orderId;
            }

            @Override
            public void execute() {
            }

            @Override
            public void snyc(Object obj) {
            }
        };
        PayOrder refunded = order(orderId, PayOrder.Status.REFUNDED, new Refundment(1, new Money(9), new Money(9)), 9);
        ReflectionTestUtils.invokeMethod(refunded, "publishMemberRefundFinishEvent", refund);
        // The full 9 refunded takes back all 3 points, leaving 0.
        assertThat(await(this::score, 0L)).isEqualTo(0L);
    }

    @Test
    void paidRechargeOrderCreditsAmountAndGift() throws Exception {
        long orderId = key;
        seedMember();
        // 充 100 送 20 元
        jdbc.update("INSERT INTO in_mbr_recharge_rule (name, amount, gift_amount, gift_score, enable, del, merchant_id, gift_type, create_time) VALUES ('充100送20', 100, 20, 0, 1, 0, ?, 1, NOW())", merchantId);
        Long ruleId = jdbc.queryForObject("SELECT LAST_INSERT_ID()", Long.class);
        // The member order starts at status 0 and points at the rule. in_order_pay_third below
        // maps the pay order id to the same "mbr-" number, which connects the payment to this
        // member order.
        jdbc.update("INSERT INTO in_mbr_order (status, order_number, type, member_id, merchant_id, order_amount, discount_amount, paid_amount, mbr_recharge_rule_id) VALUES (0, ?, 1, ?, ?, 100, 0, 100, ?)",
                "mbr-" + orderId, memberId, merchantId, ruleId);
        jdbc.update("INSERT INTO in_order_pay_third (order_id, out_trade_no) VALUES (?, ?)", orderId, "mbr-" + orderId);

        order(orderId, PayOrder.Status.PAID, null).publishMemberPayFinishEvent(null);
        // await compares with equals, which for BigDecimal also compares scale. "120.00" stops
        // polling early only if the read has two decimals, while isEqualByComparingTo ignores
        // scale. 100 paid plus the 20 gift gives 120.
        assertThat(await(this::balance, new BigDecimal("120.00"))).isEqualByComparingTo("120");
        assertThat(jdbc.queryForObject("SELECT status FROM in_mbr_order WHERE order_number = ?", Integer.class, "mbr-" + orderId)).isEqualTo(1);
        // 100 paid under the 10-per-point rule would give 10 points, so zero shows that a recharge
        // earns no score from that rule.
        assertThat(score()).isZero();
    }

    @Test
    void rechargeThatFailedIsCreditedWhenSentAgain() throws Exception {
        long orderId = key;
        seedMember();
        // The account row is removed so the first credit has no account to update. Rule id -1
        // means no gift can apply, so the expected credit is the plain 100.
        jdbc.update("DELETE FROM in_mbr_account WHERE member_id = ?", memberId);
        jdbc.update("INSERT INTO in_mbr_order (status, order_number, type, member_id, merchant_id, order_amount, discount_amount, paid_amount, mbr_recharge_rule_id) VALUES (0, ?, 1, ?, ?, 100, 0, 100, -1)",
                "mbr-" + orderId, memberId, merchantId);
        jdbc.update("INSERT INTO in_order_pay_third (order_id, out_trade_no) VALUES (?, ?)", orderId, "mbr-" + orderId);

        // 会员账户不存在，充值失败；补上账户后同一支付再次通知，应入账
        order(orderId, PayOrder.Status.PAID, null).publishMemberPayFinishEvent(null);
        // Failure leaves nothing to poll for, so the test waits a fixed time for the first event
        // to be handled before restoring the account.
        Thread.sleep(1500);
        jdbc.update("INSERT INTO in_mbr_account (member_id, available_score, available_balance, total_score, total_recharge_balance, total_give_balance, total_consume_count) VALUES (?, 0, 0, 0, 0, 0, 0)", memberId);
        order(orderId, PayOrder.Status.PAID, null).publishMemberPayFinishEvent(null);
        // The same payment sent again must now credit 100, so the first failure did not mark the
        // member order as done.
        assertThat(await(this::balance, new BigDecimal("100.00"))).isEqualByComparingTo("100");
        assertThat(jdbc.queryForObject("SELECT status FROM in_mbr_order WHERE order_number = ?", Integer.class, "mbr-" + orderId)).isEqualTo(1);
    }

    @Test
    void merchantWithoutMemberProductMakesNoMember() throws Exception {
        long orderId = key;
        redis.opsForHash().delete("merchant_use_product_hash", merchantId + "-13");
        jdbc.update("INSERT INTO agent_order_wx_pay (order_id, openid) VALUES (?, ?)", orderId, "openid-" + key);

        order(orderId, PayOrder.Status.PAID, null).publishMemberPayFinishEvent(null);
        // Again a fixed wait, since the expected outcome is that no member row ever appears.
        Thread.sleep(1500);
        assertThat(jdbc.queryForList("SELECT id FROM in_member WHERE merchant_id = ?", merchantId)).isEmpty();
    }

    @Test
    void couponClaimAfterTheStockChangedIsRefused() {
        // The coupon starts with 10 in total and 5 available.
        jdbc.update("INSERT INTO in_mbr_coupon (coupon_number, merchant_id, name, amount, type, valid_type, total_inventory, avail_inventory, remind_type, coupon_source_type, create_time, update_time, deleted) "
                + "VALUES (?, ?, '券', 5, 1, 1, 10, 5, 0, 1, NOW(), NOW(), 0)", "cp-" + key, merchantId);
        Long couponId = jdbc.queryForObject("SELECT LAST_INSERT_ID()", Long.class);
        // The read object holds the available stock of 5 as it stood before the change below.
        MbrCoupon read = mbrCouponRepository.fromId(new MbrCouponId(couponId));
        // 另一次领取先减了库存
        jdbc.update("UPDATE in_mbr_coupon SET avail_inventory = 4 WHERE id = ?", couponId);

        // The row now holds 4, not the 5 the read object saw, and the update is refused with a
        // BaseException. The row stays at 4 rather than being changed a second time.
        assertThatThrownBy(() -> mbrCouponRepository.inventoryUpdate(read, 10L, 4L)).isInstanceOf(BaseException.class);
        assertThat(jdbc.queryForObject("SELECT avail_inventory FROM in_mbr_coupon WHERE id = ?", Long.class, couponId)).isEqualTo(4L);
    }
}
