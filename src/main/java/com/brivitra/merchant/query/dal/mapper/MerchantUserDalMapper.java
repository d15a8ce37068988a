/*
 * MyBatis mapper for reading merchant users: count and list pairs for the merchant view and the
 * store-manager view, and a single-user lookup. Each condition is bound under the name c, so
 * mapped SQL reaches its fields as c.realname and so on, and every @Param name must match the name
 * used in that SQL.
 */
package com.brivitra.merchant.query.dal.mapper;

import com.brivitra.merchant.query.condition.ManagerUserListCommand;
import com.brivitra.merchant.query.condition.MerchantUserListCommand;
import com.brivitra.merchant.query.dto.ManagerUserListDTO;
import com.brivitra.merchant.query.dto.MerchantUserInfoDTO;
import com.brivitra.merchant.query.dto.MerchantUserListDTO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface MerchantUserDalMapper {

    int merchantUserListCount(@Param("c") MerchantUserListCommand command);

    List<MerchantUserListDTO> merchantUserList(@Param("c") MerchantUserListCommand command);

    int managerUserListCount(@Param("c") ManagerUserListCommand command);

    List<ManagerUserListDTO> managerUserList(@Param("c") ManagerUserListCommand command);

    /**
     * sameStore为true时只查与登录用户同一门店的用户
     */
    MerchantUserInfoDTO merchantUserInfo(@Param("merchantUserId") Long merchantUserId, @Param("id") Long id, @Param("sameStore") Boolean sameStore);
}
