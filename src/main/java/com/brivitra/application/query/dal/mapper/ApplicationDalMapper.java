/*
 * Read-side queries for merchant applications. The count and the list take the same condition
 * object, so a caller can pair them to build one page. The two single-row lookups bind the
 * merchant user id and a key as named parameters.
 */
package com.brivitra.application.query.dal.mapper;

import com.brivitra.application.query.condition.ApplicationListCondition;
import com.brivitra.application.query.dto.ApplicationInfoDTO;
import com.brivitra.application.query.dto.ApplicationListDTO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 商户应用查询，均限定在商户用户所属商户之内
 */
public interface ApplicationDalMapper {

    int applicationSearchCount(ApplicationListCondition condition);

    List<ApplicationListDTO> applicationSearch(ApplicationListCondition condition);

    ApplicationInfoDTO details(@Param("merchantUserId") Long merchantUserId, @Param("id") Long id);

    Long selectIdByAppid(@Param("merchantUserId") Long merchantUserId, @Param("appid") String appid);
}
