/*
 * MyBatis mapper for InSignScenicApplet rows, offering insert, example query, primary-key lookup
 * and primary-key update.
 */
package com.brivitra.product.dao.mapper;

import com.brivitra.product.dao.model.InSignScenicApplet;
import com.brivitra.product.dao.model.InSignScenicAppletExample;

import java.util.List;

public interface InSignScenicAppletMapper {
    int insertSelective(InSignScenicApplet record);

    List<InSignScenicApplet> selectByExample(InSignScenicAppletExample example);

    InSignScenicApplet selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(InSignScenicApplet record);
}
