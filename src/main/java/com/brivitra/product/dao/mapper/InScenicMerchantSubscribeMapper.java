/*
 * MyBatis mapper for InScenicMerchantSubscribe rows. It offers insert, query by example criteria,
 * lookup by primary key and update by primary key.
 */
package com.brivitra.product.dao.mapper;

import com.brivitra.product.dao.model.InScenicMerchantSubscribe;
import com.brivitra.product.dao.model.InScenicMerchantSubscribeExample;

import java.util.List;

public interface InScenicMerchantSubscribeMapper {
    /**
     * The int result of this insert, and of the update below, is the number of affected rows.
     */
    int insertSelective(InScenicMerchantSubscribe record);

    List<InScenicMerchantSubscribe> selectByExample(InScenicMerchantSubscribeExample example);

    InScenicMerchantSubscribe selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(InScenicMerchantSubscribe record);
}
