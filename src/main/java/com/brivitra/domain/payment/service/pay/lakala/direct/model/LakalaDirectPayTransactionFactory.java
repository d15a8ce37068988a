/*
 * A Spring component that plugs the card-terminal direct channel into the generic transaction
 * factory. It hands out the injected LakalaDirectPayTransactionRepository only for CARDPAY entry,
 * PAY transactions and the POS_PAY pay type. It builds each LakalaDirectPayTransaction with new,
 * so those objects get their repositories from SpringDomainRegistry rather than by injection.
 */
package com.brivitra.domain.payment.service.pay.lakala.direct.model;

import com.brivitra.domain.payment.orderpay.model.Money;
import com.brivitra.domain.payment.orderpay.model.PayChannelId;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import com.brivitra.domain.payment.orderpay.model.Terminal;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractPayTransactionRepository;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractPosPayTransaction;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.PayTransaction;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.PayTransactionFactoryAdapter;
import com.brivitra.domain.shared.model.PayEntry;
import com.brivitra.domain.shared.model.PayType;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class LakalaDirectPayTransactionFactory extends PayTransactionFactoryAdapter {

    @Autowired
	private LakalaDirectPayTransactionRepository lakalaDirectPayTransactionRepository;
	
	@Override
	public AbstractPayTransactionRepository getPayTransactionRepository(PayEntry payEntry, PayType payType,
			PayTransaction.Type type) {
		// The checks run in order: entry, then transaction type, then pay type, and the first
		// mismatch throws IllegalArgumentException. For example, CARDPAY entry with a non-PAY type
		// fails at the second check.
		if(payEntry != PayEntry.CARDPAY){
			throw new IllegalArgumentException("不支持该支付入口");
		}
		if(type != PayTransaction.Type.PAY){
			throw new IllegalArgumentException("不支持该支付入口");
		}
		if(payType != PayType.POS_PAY){
			throw new IllegalArgumentException("不支持该支付方式");
		}
		return this.lakalaDirectPayTransactionRepository;
	}

	@Override
	public AbstractPosPayTransaction createPosPayTransaction(PayOrderId payOrderId, PayChannelId payChannelId,
			PayEntry payEntry, Money money, Terminal terminal) {
		// The terminal is passed through unchanged; device and merchant checks happen only when
		// execute is called.
		return new LakalaDirectPayTransaction(payOrderId, payChannelId, payEntry, money, terminal);
	}
}
