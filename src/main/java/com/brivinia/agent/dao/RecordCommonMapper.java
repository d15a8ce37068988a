/*
 * Declares record queries in two scopes, each a list and an int count over the same
 * RecordCommonVO, plus a single-record info lookup by id.
 */
package com.brivinia.agent.dao;

import com.brivinia.agent.VO.RecordCommon;
import com.brivinia.agent.VO.RecordCommonVO;

import java.util.List;

public interface RecordCommonMapper {

	List<RecordCommon>searchAllr(RecordCommonVO recordCommonVO);

	int searchAllrCount(RecordCommonVO recordCommonVO);

	List<RecordCommon>searchSelf(RecordCommonVO recordCommonVO);

	int searchSelfCount(RecordCommonVO recordCommonVO);

	RecordCommon info(Long id);

}
