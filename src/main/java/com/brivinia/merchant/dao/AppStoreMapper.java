package com.brivinia.merchant.dao;

import com.brivinia.merchant.VO.app.store.ResultDistrict;
import com.brivinia.merchant.VO.app.store.ResultStoreName;
import com.brivinia.merchant.VO.app.store.ResunltStoreInfo;
import com.brivinia.merchant.VO.app.store.StoreCheckCommon;
import com.brivinia.merchant.VO.app.store.StoreSearchCommon;
import com.brivinia.merchant.VO.app.store.StoreSearchDto;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 描述：门店管理公共Mapper
 */
public interface AppStoreMapper {

    //门店管理 —— 查询所有门店数量
    int searchMyDetailsCount(@Param("vo") StoreSearchCommon storeSearchCommon, @Param("merchantId") Long merchantId);

    //门店管理 —— 查询所有门店详细信息(分页)
    List<StoreSearchDto> searchMyDetails(@Param("vo") StoreSearchCommon storeSearchCommon, @Param("merchantId") Long merchantId);

    //检查门店
    List<StoreCheckCommon> storeCheck(StoreCheckCommon storeCheckCommon);

    //获取省市区下拉
    List<ResultDistrict> obtainDistrict(Long districtId);

    //门店管理 —— 门店查看
    ResunltStoreInfo storeInfo(Long id);

    //门店名称下拉
    List<ResultStoreName> searchStoreName(Long merchantId);

    //获取商户current城市下拉
    List<ResultStoreName> cityStoreName(Long merchantId);

    //按门店名称获取城市门店下拉
    List<ResultStoreName> searcCityhStoreName(@Param("storeName") String storeName,@Param("merchantId") Long merchantId);
}
