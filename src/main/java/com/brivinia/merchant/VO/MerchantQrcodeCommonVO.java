/*
 * Holds a QR code query in both directions: one filter or detail record, the result list, a Page,
 * and scope ids kept apart from the filter's own ids.
 */
package com.brivinia.merchant.VO;

import com.brivitra.merchant.request.Page;

import java.util.List;

import lombok.Data;

/**
 * @desc 收款二维码查询：merchantQrcodeCommon为过滤条件或详情，merchantQrcodeCommons为结果
 */
@Data
public class MerchantQrcodeCommonVO {

    private MerchantQrcodeCommon merchantQrcodeCommon;

    private List<MerchantQrcodeCommon> merchantQrcodeCommons;

    private Page page;

    /** 由服务按登录用户填写的查询范围 */
    private Long merchantId;
    private Long storeId;
}
