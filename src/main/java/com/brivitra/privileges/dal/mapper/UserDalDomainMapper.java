/*
 * Declares the MyBatis data-access calls for users: a login lookup, open-id and username checks,
 * reads of merchant-user and profile data, and a user's component list.
 */
package com.brivitra.privileges.dal.mapper;

import com.brivitra.privileges.dal.dto.MerchantUserDTO;
import com.brivitra.privileges.dal.dto.MerchantUserInfoDTO;
import com.brivitra.privileges.dal.dto.SearchMyDetailsDTO;
import com.brivitra.privileges.dal.dto.UserComponentDTO;
import com.brivitra.privileges.dal.dto.UserLoginDTO;
import com.brivitra.privileges.dal.dto.UserLoginInfoDTO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface UserDalDomainMapper {

    UserLoginInfoDTO selectLoginUserInfo (Long userId);

    int checkMerchantUserOpenid(String openId);

    int checkMerchantUserName(@Param("username") String username, @Param("id") Long id);

    MerchantUserDTO queryMerchantUser(Long id);

    UserLoginDTO login(@Param("username") String username, @Param("password") String password);

    List<UserComponentDTO> merchantUserComponentList(@Param("userId") Long userId);

    MerchantUserInfoDTO getMyInfo(@Param("userId") Long userId);

    /**
     * This query and storeSearchMyDetails both take an id and fill the same SearchMyDetailsDTO
     * shape.
     */
    SearchMyDetailsDTO searchMyDetails(Long id);

    SearchMyDetailsDTO storeSearchMyDetails(Long id);

    /**
     * This returns a boxed Integer rather than int, so a caller that unboxes it must allow for
     * null.
     */
    Integer checkMerchantUsername(@Param("merchantUserId") Long merchantUserId, @Param("name") String name);
}
