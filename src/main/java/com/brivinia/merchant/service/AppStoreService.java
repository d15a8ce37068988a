package com.brivinia.merchant.service;

import com.brivinia.merchant.VO.app.store.DistrictDtoVO;
import com.brivinia.merchant.VO.app.store.ResultStoreName;
import com.brivinia.merchant.VO.app.store.ResunltStoreInfo;
import com.brivinia.merchant.VO.app.store.StoreCreateCommon;
import com.brivinia.merchant.VO.app.store.StoreSearchCommon;
import com.brivinia.merchant.VO.app.store.StoreSearchDtoVO;

import java.util.List;

import net.sf.json.JSONObject;

/**
 * App store operations keyed by the calling user id. Besides the create payload, storeDdit takes
 * the store id and a systemUserId. cityStoreName returns a json-lib JSONObject rather than a typed
 * value object. Every method may throw any checked exception.
 */
public interface AppStoreService {
    /**
     * app搜索门店
     * @param userId
     * @param storeSearchCommon query
     * @throws Exception
     */
    StoreSearchDtoVO searchMyDetails(Long userId, StoreSearchCommon storeSearchCommon) throws Exception;

    /**
     * 添加门店
     * @param userId
     * @param storeCreateCommon create
     */
    void storeCreate(Long userId, StoreCreateCommon storeCreateCommon) throws Exception;

    /**
     * 编辑门店
     * @param userId
     * @param storeCreate create
     */
    void storeDdit(Long userId, StoreCreateCommon storeCreate,Long id, Long systemUserId) throws Exception;

    /**
     * 获取门店信息
     * @param userId
     * @param storeId
     */
    ResunltStoreInfo storeInfo(Long userId, Long storeId) throws Exception;

    /**
     * 修改门店启用状态
     * @param userId
     * @param storeId
     * @param enable
     */
    void storeEditEnable(Long userId, Long storeId,Byte enable) throws Exception;


    /**
     * 获取门店名字
     * @param userId
     * @return List<ResultStoreName>
     * @throws Exception
     */
    List<ResultStoreName> searchStoreName(Long userId) throws Exception;

    /**
     * 省市区联动
     */
    JSONObject cityStoreName(Long userId,String city) throws Exception;

    /**
     * 获取片区信息
     */
    DistrictDtoVO obtainDistrict(Long userId) throws Exception;
}
