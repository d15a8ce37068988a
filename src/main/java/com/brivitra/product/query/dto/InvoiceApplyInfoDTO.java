package com.brivitra.product.query.dto;

import lombok.Data;

/**
 * Lombok generates the accessors. Remote fields are filled by name from the service's data object.
 * Status, enable and message are set locally afterwards.
 */
@Data
public class InvoiceApplyInfoDTO {

    //商家编号
    private String merchantNum;
    //设备类型
    private Byte deviceType;
    //金税盘/税控盘编号
    private String taxDiskNo;
    //金税盘/税控盘key
    private String taxDiskKey;
    //金税盘/税控盘密码
    private String taxDiskPassword;
    private Byte depositType;
    //省份代码
    private String provinceCode;
    //省份名称
    private String provinceName;
    //纳税人名称
    private String sellerTaxName;
    //纳税人识别号
    private String sellerTaxNo;
    //主管税务机关
    private String taxBureau;
    //开票员
    private String sellerPerson;
    //手机号
    private String mobilePhone;
    //邮箱
    private String email;
    //行业代码
    private String industryNumber;
    //行业名称
    private String industryName;
    //商品/服务分类编号
    private String goodsNumber;
    //商品/服务分类名称
    private String goodsName;
    //开户银行
    private String accountBank;
    //银行账号
    private String accountNumber;
    //地址
    private String address;
    private String crossNumber;
    //纳税人类型
    private Long taxpayerTypeNumber;
    //纳税人类型名称
    private String taxpayerTypeName;
    //审核状态
    private byte status;
    //是否启用
    private byte enable;
    //审核备注信息
    private String message;
}
