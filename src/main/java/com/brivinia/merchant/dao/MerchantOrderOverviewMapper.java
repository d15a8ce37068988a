/*
 * Data-access interface for order overviews by store, store user and QR code. Each list query has
 * a count query over the same MerchantPayOrderCommonVO, and daochuStoreListData and
 * daochuStoreData return rows and one summary.
 */
package com.brivinia.merchant.dao;

import com.brivinia.merchant.VO.MerchantCountOrderCommon;
import com.brivinia.merchant.VO.MerchantPayOrderCommon;
import com.brivinia.merchant.VO.MerchantPayOrderCommonVO;

import java.util.List;

public interface MerchantOrderOverviewMapper {
    /**
     * Pass the same vo to getOrderOverviewForStoreIdCount so the total agrees with the rows listed
     * here.
     */
    List<MerchantPayOrderCommon> getOrderOverviewForStoreId(MerchantPayOrderCommonVO vo);

    Integer getOrderOverviewForStoreIdCount(MerchantPayOrderCommonVO vo);


    /**
     * The All variants also take one vo each; keep the list and count filters identical so their
     * totals agree.
     */
    List<MerchantPayOrderCommon> getOrderOverviewForStoreIdAll(MerchantPayOrderCommonVO vo);

    Integer getOrderOverviewForStoreIdCountAll(MerchantPayOrderCommonVO vo);

    List<MerchantPayOrderCommon> daochuStoreListData(MerchantPayOrderCommonVO vo);

    /**
     * Returns one summary object rather than rows.
     */
    MerchantCountOrderCommon daochuStoreData(MerchantPayOrderCommonVO vo);

    /**
     * Paired with getOrderStoreManageForStoreUserIdCount over the same vo.
     */
    List<MerchantPayOrderCommon> getOrderStoreManageForStoreUserId(MerchantPayOrderCommonVO vo);

    Integer getOrderStoreManageForStoreUserIdCount(MerchantPayOrderCommonVO vo);

    /**
     * Paired with getOrderStoreManageForQRcodeIdCount over the same vo.
     */
    List<MerchantPayOrderCommon> getOrderStoreManageForQRcodeId(MerchantPayOrderCommonVO vo);

    Integer getOrderStoreManageForQRcodeIdCount(MerchantPayOrderCommonVO vo);
}
