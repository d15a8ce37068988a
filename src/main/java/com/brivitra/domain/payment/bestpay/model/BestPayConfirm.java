package com.brivitra.domain.payment.bestpay.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 翼支付确认支付
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class BestPayConfirm {
    //返回支付交易流水
    private String uptranseq;
    //交易日期
    private String trandate;
    //返回码
    private String retncode;
    //返回信息
    private String retninfo;
    //商户支付唯一订单号
    private String orderreqtranseq;
    //翼支付订单号
    private String orderseq;
    //订单总金额
    private String orderamount;
    //产品金额
    private String productamount;
    //增值服务
    private String attachamount;
    //交易币种
    private String curtype;
    //编码类型
    private String encodetype;
    //银行代码
    private String bankid;
    //商户附加信息
    private String attach;
    //商户支付唯一标示
    private String upreqtranseq;
    //支付渠道自己的订单号
    private String upbanktranseq;
    //商户接口固定标识
    private String productno;
    //签名
    private String sign;
}
