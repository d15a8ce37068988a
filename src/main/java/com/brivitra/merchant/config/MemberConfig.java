/*
 * Builds the member-side beans: a score-accrual calculator factory, two listeners for old-order
 * payment and refund success, and a Redis pub/sub container that routes two channels to those
 * listeners. The container takes the listener beans as parameters, so the Spring-managed instances
 * are the ones wrapped and called.
 */
package com.brivitra.merchant.config;

import com.brivitra.domain.member.model.PlusScoreRuleType;
import com.brivitra.domain.member.model.plusscorerule.PlusScoreCalcFactory;
import com.brivitra.domain.member.model.plusscorerule.PlusScoreRuleCalc;
import com.brivitra.domain.member.model.plusscorerule.amountplusscore.AmountPlusScoreRuleCalc;
import com.brivitra.member.domain.payment.subscribe.MbrOldOrderPaySuccessListener;
import com.brivitra.member.domain.payment.subscribe.MbrOldOrderRefundSuccessListener;

import java.util.EnumMap;
import java.util.Map;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.redis.connection.RedisConnectionFactory;
import org.springframework.data.redis.listener.ChannelTopic;
import org.springframework.data.redis.listener.RedisMessageListenerContainer;
import org.springframework.data.redis.listener.adapter.MessageListenerAdapter;

/**
 * 会员配置，AppConfig 引入
 */
@Configuration
public class MemberConfig {

    /**
     * 积分累计规则计算工厂：支付累计积分按金额计算
     */
    @Bean
    public PlusScoreCalcFactory plusScoreCalcFactory() {
        // Keyed by rule type; only PAY gets a calculator here, so other rule types have no entry
        // in the map.
        Map<PlusScoreRuleType, PlusScoreRuleCalc> calcMap = new EnumMap<>(PlusScoreRuleType.class);
        calcMap.put(PlusScoreRuleType.PAY, new AmountPlusScoreRuleCalc());
        PlusScoreCalcFactory factory = new PlusScoreCalcFactory();
        factory.setCalcMap(calcMap);
        return factory;
    }

    @Bean
    public MbrOldOrderPaySuccessListener mbrOldOrderPaySuccessListener() {
        return new MbrOldOrderPaySuccessListener();
    }

    @Bean
    public MbrOldOrderRefundSuccessListener mbrOldOrderRefundSuccessListener() {
        return new MbrOldOrderRefundSuccessListener();
    }

    /**
     * 订阅支付、退款成功消息（PayOrder 发布的 TradeCallBackMbr），交给会员的监听器处理
     */
    @Bean
    public RedisMessageListenerContainer memberMessageListenerContainer(RedisConnectionFactory redisConnectionFactory,
            MbrOldOrderPaySuccessListener paySuccessListener, MbrOldOrderRefundSuccessListener refundSuccessListener) {
        RedisMessageListenerContainer container = new RedisMessageListenerContainer();
        container.setConnectionFactory(redisConnectionFactory);
        // Each channel is bound to exactly one listener: payment messages go only to the pay
        // listener, refund messages only to the refund listener.
        container.addMessageListener(listenerAdapter(paySuccessListener), new ChannelTopic("order_pay_success"));
        container.addMessageListener(listenerAdapter(refundSuccessListener), new ChannelTopic("order_refund_success"));
        return container;
    }

    private MessageListenerAdapter listenerAdapter(Object delegate) {
        MessageListenerAdapter adapter = new MessageListenerAdapter(delegate);
        // The adapter is a plain object rather than a bean, so Spring never runs its init
        // callback; calling it here prepares the delegate method lookup before any message
        // arrives.
        adapter.afterPropertiesSet();
        return adapter;
    }
}
