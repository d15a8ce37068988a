package com.brivitra.payment.query.alifundauth.dto;

import lombok.Data;

/**
 * 支付宝资金授权 冻结信息
 */
@Data
public class FreezeInfoDTO {
}
