/*
 * Registers a single AmountScoreGrandTotalCalc instance as a Spring bean so other components can
 * have it injected.
 */
package com.brivitra.member.domain.config;

import com.brivitra.member.domain.member.model.calc.AmountScoreGrandTotalCalc;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class MemberDomainConfig {

    @Bean
    public AmountScoreGrandTotalCalc amountScoreGrandTotalCalc(){
        return new AmountScoreGrandTotalCalc();
    }

}
