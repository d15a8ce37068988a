/*
 * MyBatis mapper behind UserQuery's direct lookups of a user's components, profile, login data and
 * phone, keyed by user id or username.
 */
package com.brivitra.privileges.user.query.dal.mapper;

import com.brivitra.privileges.user.query.dto.UserComponentDTO;
import com.brivitra.privileges.user.query.dto.UserComponentListDTO;
import com.brivitra.privileges.user.query.dto.UserFindPhone;
import com.brivitra.privileges.user.query.dto.UserInfoDTO;
import com.brivitra.privileges.user.query.dto.UserLoginInfoDTO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface UserDalMapper {
    List<UserComponentListDTO> userComponentListByUserId(@Param("userId") Long userId);

    List<UserComponentDTO> selectUserComponentListForPc(@Param("id") Long id);

    /**
     * A single unannotated parameter, as here and in the two username methods, is bound by MyBatis
     * without a declared name.
     */
    UserInfoDTO selectUserInfo(Long userId);

    UserLoginInfoDTO selectLoginUserInfo(String username);

    UserFindPhone getPhoneByUsername(String username);
}
