/*
 * Service contract for LaCara direct applications: file upload, device management, review and
 * status changes, and entry, detail and list calls. Every method takes managerId first and
 * declares throws Exception. Entry, detail and list each come in three forms, plain, Agent and
 * Manager, with the same argument and return types. The one difference is that only the plain list
 * also filters by merchantName.
 */
package com.brivinia.agent.service;

import com.brivitra.merchant.request.Page;
import com.brivinia.agent.applyPay.laCara.ApplyLaCaraDevice;
import com.brivinia.agent.applyPay.laCara.ApplyLaCaraDirect;
import com.brivinia.agent.applyPay.laCara.ApplyLaCaraInfoReturn;
import com.brivinia.agent.applyPay.laCara.ApplyLaCaraReturn;
import com.brivinia.agent.applyPay.laCara.ApplyLaCaraUploadFile;
import java.io.InputStream;
import java.util.List;

public interface LaCaraDirectService {

    /**
     * Takes the upload both as a byte array and as an InputStream, together with its file name.
     */
    ApplyLaCaraUploadFile uploadFile(Long managerId, byte[] file, String filename, InputStream inputStream) throws Exception;

    List<ApplyLaCaraDevice> selectDeviceList(Long managerId, Long laCaraId) throws Exception;

    void updataDevice(Long managerId, Long deviceId, String deviceCode) throws Exception;

    void deleteDevice(Long managerId, Long deviceId) throws Exception;

    void addDevice(Long managerId, String deviceCode, Long laCaraId) throws Exception;

    void examineLaCara(Long managerId, Long laCaraId, String mchId) throws Exception;

    void updateMchId(Long managerId, Long laCaraId, String mchId) throws Exception;

    void alterLaCaraStatus(Long managerId, Long laCaraId) throws Exception;

    void alterLaCaraIsStatus(Long managerId, Long laCaraId) throws Exception;

    void entryLaCara(Long managerId, ApplyLaCaraDirect applyLaCaraDirect) throws Exception;

    ApplyLaCaraInfoReturn laCaraInfo(Long managerId, Long laCaraId) throws Exception;

    /**
     * The only list method with a merchantName argument; the Agent and Manager lists take only
     * managerId and page.
     */
    ApplyLaCaraReturn selectLaCaraList(Long managerId, String merchantName, Page page) throws Exception;

    void alterLaCaraRejected(Long managerId, Long laCaraId, String errMsg) throws Exception;

    /**
     * Same arguments and return as entryLaCara; the two differ only by name.
     */
    void entryLaCaraAgent(Long managerId, ApplyLaCaraDirect applyLaCaraDirect) throws Exception;

    ApplyLaCaraInfoReturn laCaraInfoAgent(Long managerId, Long laCaraId) throws Exception;

    ApplyLaCaraReturn selectLaCaraListAgent(Long managerId, Page page) throws Exception;

    void entryLaCaraManager(Long managerId, ApplyLaCaraDirect applyLaCaraDirect) throws Exception;

    ApplyLaCaraInfoReturn laCaraInfoManager(Long managerId, Long laCaraId) throws Exception;

    ApplyLaCaraReturn selectLaCaraListManager(Long managerId, Page page) throws Exception;
}
