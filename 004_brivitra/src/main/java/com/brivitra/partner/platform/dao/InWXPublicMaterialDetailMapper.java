package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InWXPublicMaterialDetail;

import org.apache.ibatis.annotations.Param;

public interface InWXPublicMaterialDetailMapper {
    InWXPublicMaterialDetail selectByPrimaryKey(Long id);

    InWXPublicMaterialDetail selectByConditions(@Param("mediaId") String mediaId, @Param("title") String title,
                                                @Param("thumbMediaId") String thumbMediaId);

    int insertSelective(InWXPublicMaterialDetail record);

    int updateByPrimaryKeySelective(InWXPublicMaterialDetail record);
}
