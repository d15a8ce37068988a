/*
 * Declares record search over all records or the caller's own, plus create, edit and single
 * lookup. Each takes managerId first.
 */
package com.brivinia.agent.service;

import com.brivinia.agent.VO.AgentVO;
import com.brivinia.agent.VO.RecordCommon;
import com.brivinia.agent.VO.RecordCommonVO;

public interface RecordCommonSercice {

    RecordCommonVO searchAllr(Long managerId, RecordCommonVO vo) throws Exception;

    RecordCommonVO searchSelf(Long managerId, RecordCommonVO vo) throws Exception;

    /**
     * create and edit return an int. listInfo returns an AgentVO for the manager.
     */
    int create(Long managerId, RecordCommonVO vo) throws Exception;

    int edit(Long managerId, RecordCommonVO vo) throws Exception;

    RecordCommon info(Long managerId, Long id) throws Exception;

    AgentVO listInfo(Long managerId) throws Exception;
}
