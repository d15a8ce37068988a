/*
 * Describes a payment channel by name, type and a class-name string; Type maps the stored integer
 * code to its constant.
 */
package com.brivitra.domain.mobilepay.signed.channel.model;

import com.brivitra.dddbase.Entity;

import lombok.Getter;
import org.apache.commons.lang.Validate;

/**
 * 支付渠道
 */
@Getter
public class PayChannel extends Entity<PayChannelId> {

    /**
     * 支付渠道名称
     */
    private String name;

    /**
     * 支付渠道类型
     */
    private  Type type;

    private  String clazz;

    public PayChannel(String name, Type type, String clazz) {
        this.name = name;
        this.type = type;
        this.clazz = clazz;
    }


    /**
     * Integer codes run 0 to 4 in declaration order.
     */
    public static enum Type {
        WX("微信", 0), ALI("支付宝", 1),
        LACALA("拉卡拉",2),
        PUFA("浦发银行",3),
        BEST("翼支付",4);
        public final String name;
        public final int value;

        private Type(String name, int value) {
            this.name = name;
            this.value = value;
        }

        /**
         * Scans all five constants for a matching code, e.g. 4 gives BEST; an unmatched code such
         * as 5 throws IllegalArgumentException.
         */
        public static Type getType(int currentType) {
            Validate.notNull(currentType);
            for (Type type : Type.values()) {
                if (type.value == currentType ) {
                    return type;
                }
            }
            throw new IllegalArgumentException("分组类型为空");
        }
    }
}
