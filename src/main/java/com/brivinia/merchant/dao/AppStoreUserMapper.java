/*
 * MyBatis mapper for a merchant's staff: a conditional search of store users with a matching
 * count, a username check that also takes an id, the detail view of one store user, the merchant
 * user id behind a store user, and a clerk dropdown by store and merchant.
 */
package com.brivinia.merchant.dao;

import com.brivinia.merchant.VO.app.storeUser.ResultUserRealname;
import com.brivinia.merchant.VO.app.storeUser.ResultUserSearch;
import com.brivinia.merchant.VO.app.storeUser.ResultUserStoreUserInfo;
import com.brivinia.merchant.VO.app.storeUser.UserSearchCommon;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface AppStoreUserMapper {

    //商户用户管理——条件查询总条数
    int searchStoreUserCount(@Param("vo") UserSearchCommon userSearchCommon,@Param("merchantId") Long merchantId);

    //商户用户管理——条件查询
    List<ResultUserSearch> searchStoreUser(@Param("vo") UserSearchCommon userSearchCommon,@Param("merchantId") Long merchantId);

    //商户用户管理——校验店员账号是否存在（set）
    List<ResultUserSearch> checkUsername(@Param("username") String username,@Param("id") Long id);

    //商户用户管理——店员信息查看
    ResultUserStoreUserInfo storeUserInfo(Long id);

    //店员管理——查询门店审核的merchantUserId
    Long getmerchantUserIdByStoreUserId(Long id);

    //获取下拉——店员
    List<ResultUserRealname> searchUserRealname(@Param("storeId") Long storeId, @Param("merchantId") Long merchantId);

}
