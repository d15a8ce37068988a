/*
 * Carries an operator's invoice audit decision; Lombok @Data supplies the accessors that BeanUtils
 * copying needs.
 */
package com.brivitra.product.application.command;

import lombok.Data;

@Data
public class SubmitInvoiceAuditCommand {
    /**
     * 操作人
     */
    private Long managerId;
    /**
     *  发票商提交ID
     */
    private Long productAuditId;
    /**
     * 审核状态（通过/不通过）
     */
    private Long status;
    /**
     * 打回原因
     */
    private String rejectReason;
}
