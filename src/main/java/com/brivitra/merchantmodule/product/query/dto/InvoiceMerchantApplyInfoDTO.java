package com.brivitra.merchantmodule.product.query.dto;

import lombok.Data;

/**
 * Most fields come from the data field of the invoice service response. status and message are
 * then set from local audit records when one exists for the merchant.
 */
@Data
public class InvoiceMerchantApplyInfoDTO {
    //商户号
    private String merchantNum;
    //设备类型
    private Byte deviceType;
    //税盘编号
    private String taxDiskNo;
    //税盘密码
    private String taxDiskPassword;
    //税控盘key
    private String taxDiskKey;
    //开票类型
    private Byte depositType;
    //所属地区：省级区域编码
    private String provinceCode;
    //销售方名称
    private String sellerTaxName;
    //销售方税号
    private String sellerTaxNo;
    //税局名称
    private String taxBureau;
    //销售方联系人
    private String sellerPerson;
    //销售方联系电话
    private String mobilePhone;
    //销售方联系邮箱
    private String email;
    //商品编号
    private String goodsNumber;
    //银行名称
    private String accountBank;
    //银行账号
    private String accountNumber;
    //销售方地址
    private String address;
    //跨区标识
    private String crossNumber;
    //纳税人类别
    private Long taxpayerTypeNumber;


    //审核状态
    private byte status;
    //审核结果
    private String message;
}
