/*
 * MyBatis mapper for the personal profiles of merchants and clerks, and for a check on merchant
 * usernames.
 */
package com.brivinia.merchant.dao;

import com.brivinia.merchant.VO.app.user.ResultMainSearchMyDetails;
import com.brivinia.partner.platform.model.AgentUser;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 描述：公共用户Mapper
 */
public interface AppUserMapper {
    //用户管理——商户查看个人信息
     ResultMainSearchMyDetails searchMyDetails(Long merchantUserId);

    //用户管理——店员查看个人信息
    ResultMainSearchMyDetails storeSearchMyDetails(Long id);

    /**
     * Returns a list rather than a count, so callers test whether it is empty; the arguments are
     * bound as merchantUserId and name.
     */
    List<AgentUser> checkMerchantUsername(@Param("merchantUserId") Long merchantUserId, @Param("name")String name);
}
