/*
 * Checks two repair jobs of SampleService on orders of a merchant whose pay channel class is the
 * test channel, which answers paid. Each test inserts orders with a chosen pay entry, status and
 * age, then runs one job. It then reads back which order statuses changed to 1.
 */
package com.brivinia.merchant.service.impl;

import static org.assertj.core.api.Assertions.assertThat;

import com.brivinia.merchant.service.SampleService;
import com.brivitra.merchant.main.MerchantWebApiApplication;
import com.brivitra.merchant.web.PaidTestChannel;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The repair jobs the tasks (ErrorRepairTask, RefundProcessingCheckTask) run: which orders they refresh
 * with the channel (here the test's channel, which answers paid).
 */
@SpringBootTest(classes = MerchantWebApiApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class SampleServiceImplTest {

    @Autowired
    private SampleService sampleService;

    @Autowired
    private JdbcTemplate jdbc;

    private long merchantId;

    private long channelId;

    @BeforeEach
    void seedMerchantOnTheTestChannel() {
        jdbc.update("INSERT INTO in_merchant (name, status, agent_id, p_agent_id, manager_id, customer_service_id, create_time) "
                + "VALUES ('修复任务测试商户', 0, 0, 0, 0, 0, NOW())");
        merchantId = jdbc.queryForObject("SELECT LAST_INSERT_ID()", Long.class);
        // The channel's clazz is PaidTestChannel.FACTORY, so refreshing an order on this channel
        // goes through that test channel.
        jdbc.update("INSERT INTO in_pay_channel (name, clazz) VALUES ('修复任务测试通道', ?)", PaidTestChannel.FACTORY);
        channelId = jdbc.queryForObject("SELECT LAST_INSERT_ID()", Long.class);
    }

    /**
     * Inserts an order of amount 3 on the seeded merchant and channel, created the given interval
     * ago, with createdAgo spliced into the SQL as text, e.g. "1 HOUR". UUID_SHORT keeps order
     * numbers distinct, and the new id is returned.
     */
    private long order(int payEntry, int status, String createdAgo) {
        jdbc.update("INSERT INTO in_order_pay (agent_id, merchant_id, merchant_user_id, store_id, store_user_id, qrcode_id, order_number, status, "
                + "amount, discount, real_pay_amount, paid_in_amount, settlement_total_fee, pay_entry, pay_type, pay_channel_id, pay_terminal, create_time) "
                + "VALUES (0, ?, 0, 0, 0, 0, CONCAT('REPAIR-', UUID_SHORT()), ?, 3, 0, 0, 0, 0, ?, 1, ?, 1, NOW() - INTERVAL " + createdAgo + ")",
                merchantId, status, payEntry, channelId);
        return jdbc.queryForObject("SELECT LAST_INSERT_ID()", Long.class);
    }

    private int status(long orderId) {
        return jdbc.queryForObject("SELECT status FROM in_order_pay WHERE id = ?", Integer.class, orderId);
    }

    @Test
    void errorRepairRefreshesOnlyTheLastDaysUnpaidAlipayOrders() {
        long recentAlipay = order(1, 0, "1 HOUR");
        // Two days old, so it falls outside the last day the job looks at and stays unpaid.
        long oldAlipay = order(1, 0, "2 DAY");
        // pay_entry 0 instead of 1, so the Alipay repair leaves it at status 0.
        long recentWechat = order(0, 0, "1 HOUR");

        sampleService.aliRefreshErrRepair();

        assertThat(status(recentAlipay)).isEqualTo(1);
        assertThat(status(oldAlipay)).isZero();
        assertThat(status(recentWechat)).isZero();
    }

    @Test
    void refundCheckRefreshesOnlyOrdersWithARefundInProgress() {
        long processing = order(0, 8, "1 HOUR");
        long done = order(0, 8, "1 HOUR");
        // Both orders start at status 8, with refund rows of status 2 and status 1; only the order
        // with the status-2 row is refreshed to 1.
        jdbc.update("INSERT INTO agent_order_refund (order_id, merchant_id, refund_amount, status, create_time) VALUES (?, ?, 1, 2, NOW()), (?, ?, 1, 1, NOW())",
                processing, merchantId, done, merchantId);

        sampleService.refundProcessingCheck();

        assertThat(status(processing)).isEqualTo(1);
        assertThat(status(done)).isEqualTo(8);
    }
}
