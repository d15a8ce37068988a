/*
 * Payment configuration reply: lists of payment entry and completion-status DTOs, plus a
 * stored-card balance flag that starts at 0.
 */
package com.brivitra.merchant.request.config;

import com.brivitra.payment.query.order.dto.OpenPayEnterDTO;
import com.brivitra.payment.query.order.dto.OpenPayStatusDTO;
import lombok.Data;

import java.util.List;

@Data
public class ConfigResponse  {
    private List<OpenPayEnterDTO> configPayEnter;
    private List<OpenPayStatusDTO> configPayCompleteStatus;

    //是否能用储值卡余额支付 0　不能 1  能 默认0
    private Integer canUseStoredCard = 0;
}
