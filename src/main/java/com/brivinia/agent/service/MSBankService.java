/*
 * Declares the MSBank application calls: entry, detail and list in plain, Agent and Manager forms,
 * plus submit, status and rejection calls keyed by managerId and msBankId. Every method takes
 * managerId first and declares throws Exception.
 */
package com.brivinia.agent.service;

import com.brivitra.merchant.request.Page;
import com.brivinia.agent.applyPay.msBank.ApplyMSBank;
import com.brivinia.agent.applyPay.msBank.ApplyMSBankInfoReturn;
import com.brivinia.agent.applyPay.msBank.ApplyMSBankReturn;

public interface MSBankService {

    /**
     * Unlike the other calls, submit also takes an appId string alongside the two ids.
     */
    void submittedMSBank(Long managerId, Long msBankId,String appId) throws Exception;

    void alterMSBankIsStatus(Long managerId, Long msBankId) throws Exception;

    void alterMSBankStatus(Long managerId, Long msBankId) throws Exception;

    void entryMSBank(Long managerId, ApplyMSBank applyMSBank) throws Exception;

    ApplyMSBankInfoReturn msBankInfo(Long managerId, Long msBankId) throws Exception;

    /**
     * Only the plain list takes a merchantName filter. The Agent and Manager lists take managerId
     * and page alone.
     */
    ApplyMSBankReturn selectMSBankList(Long managerId,String merchantName, Page page) throws Exception;

    void alterMSBankRejected(Long managerId, Long msBankId) throws Exception;

    void entryMSBankAgent(Long managerId, ApplyMSBank applyMSBank) throws Exception;

    ApplyMSBankInfoReturn MSBankInfoAgent(Long managerId, Long msBankId) throws Exception;

    ApplyMSBankReturn selectMSBankListAgent(Long managerId, Page page) throws Exception;

    void entryMSBankManager(Long managerId, ApplyMSBank applyMSBank) throws Exception;

    ApplyMSBankInfoReturn msBankIdInfoManager(Long managerId, Long msBankId) throws Exception;

    ApplyMSBankReturn selectMSBankListManager(Long managerId, Page page) throws Exception;
}
