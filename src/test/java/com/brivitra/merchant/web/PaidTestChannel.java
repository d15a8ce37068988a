/*
 * Declares a PayTransactionFactoryAdapter bean whose payment, refresh, refund and reverse
 * transactions report success as soon as they execute, with no outside call. A channel row whose
 * clazz holds FACTORY routes a merchant's payments here. Nothing is kept: the shared repository
 * stores nothing, and each execute only sets the result fields.
 */
package com.brivitra.merchant.web;

import com.brivitra.domain.payment.orderpay.model.Money;
import com.brivitra.domain.payment.orderpay.model.PayChannelId;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.PayOrderRepository;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractPayTransaction;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractPayTransactionRepository;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractRefreshTransaction;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractRefundPayTransaction;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractReverseTransaction;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractScanPayTransaction;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.PayTransaction;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.PayTransactionFactoryAdapter;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.PayTransactionId;
import com.brivitra.domain.payment.service.pay.shared.model.SearchIndex;
import com.brivitra.domain.shared.model.PayEntry;
import com.brivitra.domain.shared.model.PayType;

import java.math.BigDecimal;
import java.util.Date;

import org.springframework.boot.test.context.TestConfiguration;
import org.springframework.context.annotation.Bean;

/**
 * Test only: a payment channel that answers paid (payment and refresh), refunded and reversed. A test points a merchant at it with an
 * in_pay_channel row whose clazz is {@link #FACTORY}; the channel stand-ins of the program answer unpaid.
 */
@TestConfiguration
public class PaidTestChannel {

    public static final String FACTORY = "paidTestTransactionFactory";

    @Bean(FACTORY)
    public PayTransactionFactoryAdapter paidTestTransactionFactory(PayOrderRepository payOrderRepository) {
        return new PayTransactionFactoryAdapter() {
            // Shared by every transaction kind: fromId finds nothing, and update and save discard,
            // so no transaction can be reloaded later.
            private final AbstractPayTransactionRepository repository = new AbstractPayTransactionRepository() {
                @Override
                public AbstractPayTransaction fromId(PayTransactionId id) {
                    return null;
                }

                @Override
                public void update(AbstractPayTransaction entity) {
                }

                @Override
                public void save(AbstractPayTransaction entity) {
                }
            };

            @Override
            public AbstractPayTransactionRepository getPayTransactionRepository(PayEntry payEntry, PayType payType, PayTransaction.Type type) {
                return repository;
            }

            @Override
            public AbstractScanPayTransaction createScanPayTransaction(PayOrderId payOrderId, PayChannelId payChannelId, PayEntry payEntry,
                                                                       Money amount, SearchIndex searchIndex, String authCode, Money discountable) {
                // authCode is only passed on, and discountable and searchIndex are unused, so
                // every scan payment succeeds.
                return new AbstractScanPayTransaction(payOrderId, payChannelId, payEntry, amount, authCode) {
                    @Override
                    public void execute() {
                        tradeState = "SUCCESS";
                        // The whole amount counts as paid, received and settled: an amount of 20
                        // gives 20 in all three.
                        realPayAmount = paidInAmount = settlementTotalAmount = BigDecimal.valueOf(amount.getValue());
                    }

                    @Override
                    public void snyc(Object obj) {
                    }
                };
            }

            @Override
            public AbstractRefreshTransaction createRefreshTransaction(PayOrderId payOrderId, PayChannelId payChannelId, PayEntry payEntry) {
                return new AbstractRefreshTransaction(payOrderId, payChannelId, payEntry) {
                    @Override
                    public void execute() {
                        // Refresh reports its state as the number 1, where the other kinds use
                        // "SUCCESS", and stamps the pay time with now.
                        tradeState = 1;
                        payTime = new Date();
                    }

                    @Override
                    public void snyc(Object obj) {
                    }
                };
            }

            @Override
            public AbstractRefundPayTransaction createRefundPayTransaction(PayOrderId payOrderId, PayChannelId payChannelId, PayEntry payEntry, Money amount) {
                return new AbstractRefundPayTransaction(payOrderId, payChannelId, payEntry, amount) {
                    @Override
                    public void execute() {
                        tradeState = "SUCCESS";
                        // The refund number is R followed by the current nanoTime.
                        refundOrderNumber = "R" + System.nanoTime();
                    }

                    @Override
                    public void snyc(Object obj) {
                    }
                };
            }

            @Override
            public AbstractReverseTransaction createReverseTransaction(PayOrderId payOrderId, PayChannelId payChannelId, PayEntry payEntry) {
                return new AbstractReverseTransaction(payOrderId, payChannelId, payEntry) {
                    @Override
                    public void execute() {
                        // The reverse has no amount argument, so it takes the order's payment
                        // amount; an order paid 12 records 12 reversed.
                        setAmount(payOrderRepository.fromId(payOrderId).getPayment().getAmount());
                        reverseAmount = BigDecimal.valueOf(getAmount().getValue());
                        tradeState = "SUCCESS";
                        // V marks reverse numbers apart from the R of refunds.
                        refundOrderNumber = "V" + System.nanoTime();
                    }

                    @Override
                    public void snyc(Object obj) {
                    }
                };
            }
        };
    }
}
