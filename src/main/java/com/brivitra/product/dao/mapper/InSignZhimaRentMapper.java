/*
 * MyBatis mapper for InSignZhimaRent rows, offering insert, example query, primary-key lookup and
 * primary-key update.
 */
package com.brivitra.product.dao.mapper;

import com.brivitra.product.dao.model.InSignZhimaRent;
import com.brivitra.product.dao.model.InSignZhimaRentExample;

import java.util.List;

public interface InSignZhimaRentMapper {
    int insertSelective(InSignZhimaRent record);

    List<InSignZhimaRent> selectByExample(InSignZhimaRentExample example);

    InSignZhimaRent selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(InSignZhimaRent record);
}
