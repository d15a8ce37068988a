/*
 * Typed long identity for a merchant's scenic message template configuration, wrapping
 * LongIdentity.
 */
package com.brivitra.domain.product.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * 商户景区消息模板配置id
 */
public class ScenicMessageTemplateId extends LongIdentity {
    public ScenicMessageTemplateId(long id) {
        super(id);
    }
}
