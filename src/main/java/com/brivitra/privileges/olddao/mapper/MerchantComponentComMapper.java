package com.brivitra.privileges.olddao.mapper;

import com.brivitra.privileges.olddao.dto.AvailableProductList;
import com.brivitra.privileges.olddao.dto.MerchantComponentCommon;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface MerchantComponentComMapper {
    /**
     * 获取商户管理后台权限数据
     *
     * @param userId
     * @return
     */
     List<MerchantComponentCommon> getPriorities(Long userId);

    /**
     * 获取收银员PC权限数据
     *
     * @param userId
     * @return
     */
    List<MerchantComponentCommon> getPrioritiesByCashier(Long userId);

    /**
     * 查询APP菜单
     * @param userId
     * @return
     */
    List<MerchantComponentCommon> appComponentList(Long userId);

    /**
     * 获取收银员无小票PC权限数据
     *
     * @param userId
     * @return
     */
    List<MerchantComponentCommon> getPrioritiesByCashierAndPlat(Long userId);

    /**
     * 获取该收银员所能享有的产品列表
     * @param userId
     * @param merchantId
     * @return
     */
    List<AvailableProductList> getAvailableProductList(@Param(value = "userId") Long userId, @Param(value = "merchantId") Long merchantId);
}
