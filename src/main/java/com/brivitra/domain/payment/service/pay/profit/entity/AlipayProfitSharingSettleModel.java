/*
 * Request body for an Alipay profit-sharing settlement call. Each field's SDK mapping annotation
 * names its wire key, and the royalty parameters are a list of ProfitReceiverAli entries.
 */
package com.brivitra.domain.payment.service.pay.profit.entity;

import com.alipay.api.internal.mapping.ApiField;
import com.alipay.api.internal.mapping.ApiListField;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class AlipayProfitSharingSettleModel implements Serializable {

    @ApiField("operator_id")
    private String operatorId;

    @ApiField("out_request_no")
    private String outRequestNo;

    /**
     * Both annotations name the same key, so the list is serialised under royalty_parameters.
     */
    @ApiListField("royalty_parameters")
    @ApiField("royalty_parameters")
    private List<ProfitReceiverAli> royaltyParameters;

    @ApiField("trade_no")
    private String tradeNo;
}
