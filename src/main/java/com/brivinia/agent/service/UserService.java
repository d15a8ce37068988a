/*
 * Declares login, component and priority lookups, profile and password calls, and a code-based
 * password reset. Only some of these declare exceptions.
 */
package com.brivinia.agent.service;

import com.brivinia.agent.VO.AgentComponentCommon;
import com.brivinia.agent.VO.AgentManagerCommon;
import com.brivinia.agent.VO.AgentUserCommonVO;
import com.brivinia.agent.common.MyException;
import com.brivinia.partner.platform.model.AgentComponent;

import java.util.List;

public interface UserService {

    AgentManagerCommon login(String username, String password);

    /**
     * Takes a primitive long, so a null id cannot be passed here, unlike the Long ids elsewhere.
     */
    List<AgentComponent> getComponents(long userId);

    void createTestData();

    List<AgentComponentCommon> getPriorities(AgentManagerCommon source);

    int changePassword(AgentUserCommonVO vo) throws Exception;

    AgentManagerCommon getMyInfo(Long id);

    AgentManagerCommon information(Long id) throws Exception;

    String getPhoneByUsername(String username) throws MyException, Exception;

    /**
     * isCode takes a local and an input code and returns a boolean. updatePwd takes both codes
     * along with the new password and username.
     */
    String getCode(String phone) throws Exception;

    boolean isCode(String localCode, String inputCode) throws Exception;

    void updatePwd(String inputCode, String locaCode, String password, String username) throws MyException, Exception;
}
