package com.brivinia.merchant.service;

import com.brivinia.merchant.FORM.AddMerchantStoreForm;
import com.brivinia.merchant.FORM.UpdateMerchantStoreForm;
import com.brivinia.merchant.VO.MerchantStoreCommon;
import com.brivinia.merchant.VO.MerchantStoreCommonVO;
import com.brivinia.merchant.VO.MerchantStoreUserCommonVO;

/**
 * Store management for the main account, keyed by the user id. Create and edit take separate form
 * types. storeEditShopId takes the store id and a String shop id. storeUserInfo takes and returns
 * the same VO type.
 */
public interface MerchantStoreCommonService {

    /**
     * 主账户  查询门店
     * @param userId 主表id
     * @param merchantStoreCommonVO
     * @throws Exception
     */
    MerchantStoreCommonVO storeSearch(Long userId, MerchantStoreCommonVO merchantStoreCommonVO)throws Exception;

    /**
     * 门店新增
     * @param userId
     * @param addMerchantStoreForm
     */
    void storeCreate(Long userId, AddMerchantStoreForm addMerchantStoreForm) throws Exception;

    /**
     * 门店编辑
     * @param userId
     * @param updateMerchantStoreForm
     * @throws Exception
     */
    void storeEdit(Long userId, UpdateMerchantStoreForm updateMerchantStoreForm)throws Exception;

    /**
     * 门店信息
     * @param userId
     * @throws Exception
     */
    MerchantStoreCommon storeInfo(Long userId, Long id)throws Exception;

    /**
     * 店员信息
     * @param userId
     * @param merchantStoreUserCommonVO
     */
    MerchantStoreUserCommonVO storeUserInfo(Long userId, MerchantStoreUserCommonVO merchantStoreUserCommonVO) throws Exception;

    /**
     * 门店shopId修改
     * @param userId
     * @param storeId
     * @param shopId
     * @throws Exception
     */
    void storeEditShopId(Long userId, Long storeId, String shopId)throws Exception;
}
