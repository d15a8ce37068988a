/*
 * Declares MyBatis access to scenic order transaction rows: selective insert, selective update by
 * primary key and selection through an example. It has no primary-key lookup and no delete.
 */
package com.brivitra.applets.dao.mapper;

import com.brivitra.applets.dao.model.InScenicAppletsOrderTransaction;
import com.brivitra.applets.dao.model.InScenicAppletsOrderTransactionExample;

import java.util.List;

public interface InScenicAppletsOrderTransactionMapper {

    int insertSelective(InScenicAppletsOrderTransaction record);

    List<InScenicAppletsOrderTransaction> selectByExample(InScenicAppletsOrderTransactionExample example);

    int updateByPrimaryKeySelective(InScenicAppletsOrderTransaction record);
}
