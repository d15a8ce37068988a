/*
 * Holds a review outcome: the status, the failure reason, an operator number and a merchant code,
 * all set by the constructor.
 */
package com.brivitra.domain.mobilepay.signed.bestpay.service.result;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class  BestPayCheckResult {

    /**
     * 状态
     */
    private String status;

    /**
     *审核失败原因
     */
    private String systemOutRemark;



    private String operatorNo;

    private String merchantCode;

}
