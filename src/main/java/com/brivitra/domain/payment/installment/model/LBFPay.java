/*
 * Pairs a URL with a JSON parameter string; Lombok @Data adds getters, setters, equals and
 * hashCode.
 */
package com.brivitra.domain.payment.installment.model;

import lombok.Data;

@Data
public class LBFPay {
    private String polyUrl;
    private String paramsJson;

    public LBFPay(String polyUrl, String paramsJson) {
        this.polyUrl = polyUrl;
        this.paramsJson = paramsJson;
    }
}
