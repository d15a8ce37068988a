package com.brivitra.merchant.config;

import com.brivitra.domain.member.model.PlusScoreRuleType;
import com.brivitra.domain.member.model.plusscorerule.PlusScoreCalcFactory;
import com.brivitra.domain.member.model.plusscorerule.PlusScoreRuleCalc;
import com.brivitra.domain.member.model.plusscorerule.amountplusscore.AmountPlusScoreRuleCalc;

import java.util.EnumMap;
import java.util.Map;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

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
        Map<PlusScoreRuleType, PlusScoreRuleCalc> calcMap = new EnumMap<>(PlusScoreRuleType.class);
        calcMap.put(PlusScoreRuleType.PAY, new AmountPlusScoreRuleCalc());
        PlusScoreCalcFactory factory = new PlusScoreCalcFactory();
        factory.setCalcMap(calcMap);
        return factory;
    }
}
