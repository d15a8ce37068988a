/*
 * MyBatis mapper for reading stores: a count and list pair driven by StoreListCondition, a
 * single-store lookup and a name-and-id search. Conditions are reached in the mapped SQL through
 * the prefix c, and the @Param names must match the names that SQL uses.
 */
package com.brivitra.merchant.query.dal.mapper;

import com.brivitra.merchant.query.condition.StoreListCondition;
import com.brivitra.merchant.query.condition.StoreNameAndIdCondition;
import com.brivitra.merchant.query.dto.StoreInfoDTO;
import com.brivitra.merchant.query.dto.StoreListDTO;
import com.brivitra.merchant.query.dto.StoreNameAndIDListDTO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface StoreDalMapper {

    int storeListCount(@Param("c") StoreListCondition condition);

    List<StoreListDTO> storeList(@Param("c") StoreListCondition condition);

    StoreInfoDTO storeInfo(@Param("merchantUserId") Long merchantUserId, @Param("id") Long id);

    List<StoreNameAndIDListDTO> searchStoreNameAndId(@Param("c") StoreNameAndIdCondition condition);
}
