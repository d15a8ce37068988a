/*
 * Carries a merchant id, an audit message and the creator's id.
 */
package com.brivitra.domain.mobilepay.audit.service.model;

import lombok.Data;

/**
 * 记录审核信息：商户、审核意见与操作人
 */
@Data
public class CreateAuditMsg {

    private Long merchantId;

    private String message;

    private Long creator;
}
