/*
 * Saves an OrderWXRefund, updates it, and checks that the id the object holds after saving points
 * to the row with its order refund id.
 */
package com.brivitra.domain.payment.service.pay.payment.model.payorder;

import static org.assertj.core.api.Assertions.assertThat;

import com.brivitra.domain.payment.orderpay.model.OrderRefundId;
import com.brivitra.merchant.main.MerchantWebApiApplication;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * A WeChat refund's detail, as a bank channel's refund saves it: once saved it carries its row's id, so it can be updated.
 */
@SpringBootTest(classes = MerchantWebApiApplication.class)
class OrderWXRefundRepositoryTest {

    @Autowired
    private OrderWXRefundRepository orderWXRefundRepository;

    @Autowired
    private JdbcTemplate jdbc;

    @Test
    void aSavedRefundDetailIsUpdatedInItsOwnRow() {
        long orderRefundId = System.nanoTime() % 100_000_000L;
        // The refund is built without an id; getId below depends on save having set one on this
        // same object.
        OrderWXRefund refund = new OrderWXRefund(new OrderRefundId(orderRefundId), new BigDecimal("1.50"));
        orderWXRefundRepository.save(refund);
        // Update runs on the saved object, so it relies on that id to find its row.
        orderWXRefundRepository.update(refund);
        assertThat(jdbc.queryForObject("SELECT order_refund_id FROM in_order_wx_refund WHERE id = ?", Long.class, refund.getId().getId())).isEqualTo(orderRefundId);
    }
}
