/*
 * Declares the LaCara application calls: a file upload, entry, detail and list calls, status and
 * rejection calls, and one callback that takes a Lakala merchant notification. Entry, detail and
 * list each come in three forms: plain, Agent and Manager. Every method declares throws Exception.
 */
package com.brivinia.agent.service;

import com.brivitra.polypay.poly.notify.Request.LakalaMerchantNotifyRequest;
import com.brivitra.merchant.request.Page;
import com.brivinia.agent.applyPay.laCara.ApplyLaCara;
import com.brivinia.agent.applyPay.laCara.ApplyLaCaraInfoReturn;
import com.brivinia.agent.applyPay.laCara.ApplyLaCaraReturn;
import com.brivinia.agent.applyPay.laCara.ApplyLaCaraUploadFile;
import java.io.InputStream;

public interface LaCaraService {

    /**
     * Takes the upload both as a byte array and as an InputStream, together with its filename, and
     * returns an ApplyLaCaraUploadFile.
     */
    ApplyLaCaraUploadFile uploadFile(Long managerId,byte[] file, String filename, InputStream inputStream) throws Exception;

    void submittedLaCara(Long managerId, Long laCaraId) throws Exception;

    void alterLaCaraIsStatus(Long managerId, Long laCaraId) throws Exception;

    void alterLaCaraStatus(Long managerId, Long laCaraId) throws Exception;

    /**
     * This is the only method here without a managerId. Its sole input is the notification
     * request.
     */
    void lacaraBack(LakalaMerchantNotifyRequest lakalaMerchantNotifyRequest) throws Exception;

    void entryLaCara(Long managerId, ApplyLaCara applyLaCara) throws Exception;

    ApplyLaCaraInfoReturn laCaraInfo(Long managerId, Long laCaraId) throws Exception;

    /**
     * Only the plain list takes a merchantName filter. The Agent and Manager lists take just
     * managerId and page.
     */
    ApplyLaCaraReturn selectLaCaraList(Long managerId, String merchantName, Page page) throws Exception;

    void alterLaCaraRejected(Long managerId, Long laCaraId) throws Exception;

    void entryLaCaraAgent(Long managerId, ApplyLaCara applyLaCara) throws Exception;

    ApplyLaCaraInfoReturn laCaraInfoAgent(Long managerId, Long laCaraId) throws Exception;

    ApplyLaCaraReturn selectLaCaraListAgent(Long managerId,Page page) throws Exception;

    void entryLaCaraManager(Long managerId, ApplyLaCara applyLaCara) throws Exception;

    ApplyLaCaraInfoReturn laCaraInfoManager(Long managerId, Long laCaraId) throws Exception;

    ApplyLaCaraReturn selectLaCaraListManager(Long managerId,Page page) throws Exception;
}
