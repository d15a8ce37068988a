/*
 * Data-access calls for InWXPublicMaterialDetail rows, with two queries whose arguments are bound
 * through @Param names.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InWXPublicMaterialDetail;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface InWXPublicMaterialDetailMapper {
    InWXPublicMaterialDetail selectByPrimaryKey(Long id);

    /**
     * Returns one object, so MyBatis raises an error if the three values match more than one row.
     */
    InWXPublicMaterialDetail selectByConditions(@Param("mediaId") String mediaId, @Param("title") String title,
                                                @Param("thumbMediaId") String thumbMediaId);

    List<InWXPublicMaterialDetail> selectByPublicUser(@Param("publicUserId") Long publicUserId, @Param("title") String title);

    int insertSelective(InWXPublicMaterialDetail record);

    int updateByPrimaryKeySelective(InWXPublicMaterialDetail record);
}
