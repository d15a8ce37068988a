/*
 * MyBatis mapper that extends InCategoryMapper with queries for category full names and a
 * DTO-returning select. Each @Param name binds an argument to its placeholder in the SQL.
 */
package com.brivitra.domain.dal.mapper;

import com.brivitra.domain.dal.dto.CategoryDTO;
import com.brivitra.partner.platform.dao.InCategoryMapper;
import com.brivitra.partner.platform.model.InCategoryExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * InCategoryMapper ORM
 */
public interface CategoryDalMapper extends InCategoryMapper {

    /**
     * 不区分类型查询类目全称
     */
    String selectFullNameWithoutType( @Param("fullValue" ) String fullValue);

    /**
     * 查询一级类目和二级类目的名称
     */
    String selectFullName(@Param("fullValue") String fullValue,@Param("type") Integer type);


    /**
     * Takes the same example criteria as the inherited mapper but returns CategoryDTO rows.
     */
    List<CategoryDTO> selectDalByExample(InCategoryExample inCategoryExample);
}
