/*
 * Saves an AliMicroPayTransaction through its repository, then updates it after its stored status
 * has been changed underneath it, checking that the update leaves that status alone.
 */
package com.brivitra.domain.payment.service.pay.alipay.model;

import static org.assertj.core.api.Assertions.assertThat;

import com.brivitra.domain.payment.orderpay.model.Money;
import com.brivitra.domain.payment.orderpay.model.PayChannelId;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import com.brivitra.domain.shared.model.PayEntry;
import com.brivitra.merchant.main.MerchantWebApiApplication;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The Alipay barcode transaction's store: saving or updating it keeps the outcome its pay row already holds.
 */
@SpringBootTest(classes = MerchantWebApiApplication.class)
class AliMicroPayTransactionRepositoryTest {

    @Autowired
    private AliMicroPayTransactionRepository aliMicroPayTransactionRepository;

    @Autowired
    private JdbcTemplate jdbc;

    @Test
    void anUpdateKeepsTheOutcomeOfAFinishedTransaction() {
        // The order id is nanoTime modulo 100,000,000, and no pay order row is inserted for it;
        // only the transaction row is checked.
        long orderId = System.nanoTime() % 100_000_000L;
        AliMicroPayTransaction transaction = new AliMicroPayTransaction(new PayOrderId(orderId), new PayChannelId(1L), PayEntry.ALIPAY, new Money(3.0), null, null, null);
        aliMicroPayTransactionRepository.save(transaction);
        assertThat(status(orderId)).isEqualTo(1);

        // Status 2 is written straight into the row, and the update must not put it back to the 1
        // that save wrote.
        jdbc.update("UPDATE in_order_transaction SET status = 2 WHERE order_id = ?", orderId);
        aliMicroPayTransactionRepository.update(transaction);
        assertThat(status(orderId)).isEqualTo(2);
    }

    private int status(long orderId) {
        // The query is filtered to type 0, the row that save wrote for this order, as the first
        // assertion shows.
        return jdbc.queryForObject("SELECT status FROM in_order_transaction WHERE order_id = ? AND type = 0", Integer.class, orderId);
    }
}
