/*
 * Carries one audit decision on an application: the manager, the application key, the result
 * status and a rejection reason, with accessors generated by Lombok.
 */
package com.brivitra.product.domain.service.model;

import lombok.Data;

@Data
public class SubmitInvoiceAudit {

    /**
     * 服务管理员ID
     */
    private Long managerId;

    /**
     * 申请主键
     */
    private Long productAuditId;

    /**
     * 审核结果
     */
    private Long status;

    /**
     * 审核拒绝原因
     */
    private String rejectReason;

}
