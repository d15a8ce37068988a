/*
 * Carries a flow query in both directions: the filter row goes in, the result rows and their
 * totals come back, a Page handles paging, and three scope ids sit apart from the filter's own
 * ids.
 */
package com.brivinia.merchant.VO;

import com.brivitra.merchant.request.Page;

import java.util.List;

import lombok.Data;

/**
 * @desc 流水查询：merchantPayOrderCommon为过滤条件，merchantPayOrderCommons为结果
 */
@Data
public class MerchantPayOrderCommonVO {

    private MerchantPayOrderCommon merchantPayOrderCommon;

    private List<MerchantPayOrderCommon> merchantPayOrderCommons;

    private MerchantCountOrderCommon merchantCountOrderCommon;

    private Page page;

    /** 由服务按登录用户填写的查询范围 */
    private Long merchantId;
    private Long storeId;
    private Long storeUserId;
}
