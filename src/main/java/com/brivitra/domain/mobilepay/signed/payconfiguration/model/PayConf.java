/*
 * Pairs a PayEntry with a PayType to describe one supported payment combination, as listed in
 * PayConfMap. equals(PayConf) compares both fields with ==, so two pairs built separately from the
 * same constants match, and a null argument throws NullPointerException.
 */
package com.brivitra.domain.mobilepay.signed.payconfiguration.model;

import com.brivitra.domain.shared.model.PayEntry;
import com.brivitra.domain.shared.model.PayType;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class PayConf {
    private PayEntry payEntry;
    private PayType  payType;

    public boolean equals(PayConf other) {
        if(this.payEntry == other.payEntry && this.payType == other.payType){
            return true;
        }else {
            return false;
        }
    }

    public PayConf(PayEntry payEntry, PayType payType) {
        this.payEntry = payEntry;
        this.payType = payType;
    }
}
