/*
 * Inserts a channel and a pay order directly, loads the order through PayOrderRepository and
 * passes it a failed BestPayCallbackConfirm. The test then checks the order's in-memory status. No
 * channel-specific record is ever seeded for the order.
 */
package com.brivitra.domain.payment.service.pay.bestpay.model;

import static org.assertj.core.api.Assertions.assertThat;

import com.brivitra.domain.payment.bestpay.model.BestPayCallbackConfirm;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.PayOrder;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.PayOrderRepository;
import com.brivitra.merchant.main.MerchantWebApiApplication;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * A Bestpay pay callback, as the pay order takes it through this channel's refresh transaction.
 */
@SpringBootTest(classes = MerchantWebApiApplication.class)
class MBestPayRefreshTransactionTest {

    @Autowired
    private PayOrderRepository payOrderRepository;

    @Autowired
    private JdbcTemplate jdbc;

    @Test
    void aCallbackForAnOrderWithoutABestpayRecordIsTaken() {
        // The channel row names mBestPayTransactionFactory in clazz, and its generated id becomes
        // the order's pay_channel_id.
        jdbc.update("INSERT INTO in_pay_channel (name, clazz) VALUES ('翼支付回调测试通道', 'mBestPayTransactionFactory')");
        long channelId = jdbc.queryForObject("SELECT LAST_INSERT_ID()", Long.class);
        // The order starts at status 0, and nanoTime is appended to its number so repeated runs do
        // not clash.
        jdbc.update("INSERT INTO in_order_pay (agent_id, merchant_id, merchant_user_id, store_id, store_user_id, qrcode_id, order_number, status, amount, discount, "
                + "real_pay_amount, paid_in_amount, settlement_total_fee, pay_entry, pay_type, pay_channel_id, pay_terminal, create_time) "
                + "VALUES (0, 0, 0, 0, 0, 0, ?, 0, 4, 0, 0, 0, 0, 3, 1, ?, 1, NOW())", "BP-CB-" + System.nanoTime(), channelId);
        // The order is loaded through the repository rather than built by hand, so it carries
        // whatever the repository derives from the rows above.
        PayOrder payOrder = payOrderRepository.fromId(new PayOrderId(jdbc.queryForObject("SELECT LAST_INSERT_ID()", Long.class)));
        BestPayCallbackConfirm confirm = new BestPayCallbackConfirm();
        confirm.setTradeType("REAL_TIME");
        confirm.setTradeStatus("FAIL");
        confirm.setTradeNo("BP-TRADE-1");
        confirm.setTradeAmt("400");

        // A FAIL trade status must move the order to FAILED even though no stored record exists to
        // match the callback against.
        payOrder.bestpayThreeCallback(confirm);
        assertThat(payOrder.getStatus()).isEqualTo(PayOrder.Status.FAILED);
    }
}
