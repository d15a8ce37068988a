/*
 * Manages LaCara sign-up records (AgentSignLaCara rows) and the device codes attached to them, for
 * admin, agent and manager callers. Each public method first resolves the caller through
 * agentSalesmanMapper.getMyInfo and throws MyException if nothing is found. Records are loaded
 * through the private info method, and the agent and manager variants first check ownership
 * through the merchant linked to the record. Review steps move laCaraStatus between SUBMITINFO,
 * SIGNED and FAILED, and each step is guarded by the current value. Writes use
 * updateByPrimaryKeySelective, so only non-null fields change. Images are stored in FastDFS or
 * through aliyunInterface, depending on fastdfsConfig, and getUrl turns the stored keys back into
 * links when details are read.
 */
package com.brivinia.agent.service.impl;

import com.brivitra.commons.config.FastdfsConfig;
import com.brivitra.domain.mobilepay.signed.lacara.model.SignLaCara;
import com.brivitra.commons.oss.FastdfsUtils;
import com.brivitra.publicmodule.domain.sal.AliyunInterface;
import com.brivinia.agent.VO.AgentManagerCommon;
import com.brivitra.merchant.request.Page;
import com.brivinia.agent.applyPay.laCara.ApplyLaCaraDevice;
import com.brivinia.agent.applyPay.laCara.ApplyLaCaraDeviceInfo;
import com.brivinia.agent.applyPay.laCara.ApplyLaCaraDirect;
import com.brivinia.agent.applyPay.laCara.ApplyLaCaraFrom;
import com.brivinia.agent.applyPay.laCara.ApplyLaCaraInfo;
import com.brivinia.agent.applyPay.laCara.ApplyLaCaraInfoReturn;
import com.brivinia.agent.applyPay.laCara.ApplyLaCaraList;
import com.brivinia.agent.applyPay.laCara.ApplyLaCaraReturn;
import com.brivinia.agent.applyPay.laCara.ApplyLaCaraUploadFile;
import com.brivinia.agent.common.MyException;
import com.brivinia.agent.dao.AgentSalesmanMapper;
import com.brivinia.agent.dao.LaCaraDirectMapper;
import com.brivinia.agent.dao.WxSubMchManageMapper;
import com.brivinia.agent.service.LaCaraDirectService;
import com.brivinia.partner.platform.dao.AgentLaCaraDeviceMapper;
import com.brivinia.partner.platform.dao.AgentSignLaCaraMapper;
import com.brivinia.partner.platform.model.AgentLaCaraDevice;
import com.brivinia.partner.platform.model.AgentLaCaraDeviceCriteria;
import com.brivinia.partner.platform.model.AgentMerchant;
import com.brivinia.partner.platform.model.AgentSignLaCara;
import com.brivinia.partner.platform.model.AgentSignLaCaraCriteria;

import java.io.InputStream;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class LaCaraDirectServiceImpl implements LaCaraDirectService {

	/**
	 * Mapper fields below are injected by Spring. The service keeps no per-request state of its
	 * own, so concurrent calls share only these collaborators.
	 */
	private static final Logger log = LoggerFactory.getLogger(LaCaraDirectServiceImpl.class);
    @Autowired
    private AgentSalesmanMapper agentSalesmanMapper;
	@Autowired
	private AgentSignLaCaraMapper agentSignLaCaraMapper;
    @Autowired
    private WxSubMchManageMapper	wxSubMchManageMapper;
    @Autowired
    private LaCaraDirectMapper laCaraDirectMapper;
	@Autowired
	private AliyunInterface aliyunInterface;
	@Autowired
	private AgentLaCaraDeviceMapper agentLaCaraDeviceMapper;

    /**
     * The trailing colon in each placeholder gives an empty-string default, so the bean still
     * starts when the property is absent.
     */
    @Value("${poly.pay.customer.appid:}")
    private String customerAppId;
    @Value("${poly.pay.customer.secret:}")
    private String customerKey;
	@Value("${lakala.merchant.callback.url:}")
	private String callbackUrl;
	/**
	 * getUploadSystem on this config picks the storage backend on every upload and every URL
	 * build, so changing it switches where new files go and how existing keys are resolved.
	 */
	@Autowired
	private FastdfsConfig fastdfsConfig;

	@Override
	public ApplyLaCaraUploadFile uploadFile(Long managerId, byte[] file, String filename, InputStream inputStream) throws Exception {
		AgentManagerCommon agentManagerCommon = agentSalesmanMapper.getMyInfo(managerId);
		if(agentManagerCommon == null){
			throw new MyException("非法访问");
		}

		ApplyLaCaraUploadFile applyLaCaraUploadFile = new ApplyLaCaraUploadFile();

		String key ;
		String link ;
		// Only the exact value "fastdfs" selects FastDFS. Any other value, including null, falls
		// through to the aliyunInterface branch.
		if("fastdfs".equals(fastdfsConfig.getUploadSystem())){
			// The whole stream is read into memory before upload. The access path is prefixed to
			// the returned key as-is, with no separator added.
			key = FastdfsUtils.uploadFile(IOUtils.toByteArray(inputStream), filename, fastdfsConfig.getFastdfsTrackerPath());
			link = fastdfsConfig.getFastdfsAccessPath() + key;
		}else {
			//把路径设置成日期加文件名 上传阿里云
			key = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyyMMdd")) + "/" + UUID.randomUUID().toString() + "_" + filename;
			aliyunInterface.uploadFile(inputStream, key);
			link = aliyunInterface.getDownloadURL(key);
		}

		applyLaCaraUploadFile.setOssPic(key);
		// ossPic is set even when the key is null or empty, but previewLink is filled only for a
		// non-empty key.
		if (key != null && !"".equals(key)) {
			applyLaCaraUploadFile.setPreviewLink(link);
		}
		return applyLaCaraUploadFile;
	}

	@Override
	public List<ApplyLaCaraDevice> selectDeviceList(Long managerId, Long laCaraId) throws Exception {
		// Input is validated before the caller lookup, so a missing id fails without touching the
		// database.
		if (laCaraId == null || laCaraId.equals(0L)) {
			throw new MyException("拉卡拉ID不能为空");
		}
		AgentManagerCommon agentManagerCommon = agentSalesmanMapper.getMyInfo(managerId);
		if(agentManagerCommon == null){
			throw new MyException("非法访问");
		}

		AgentLaCaraDeviceCriteria agentLaCaraDeviceCriteria = new AgentLaCaraDeviceCriteria();
		// Selects every device row whose signLaCaraId matches. No rows gives an empty list, not an
		// error.
		agentLaCaraDeviceCriteria.createCriteria().andSignLaCaraIdEqualTo(laCaraId);
		List<AgentLaCaraDevice> agentLaCaraDevices = agentLaCaraDeviceMapper.selectByExample(agentLaCaraDeviceCriteria);

		List<ApplyLaCaraDevice> applyLaCaraDirect = new ArrayList<>();
		// Copies only id, deviceCode and signLaCaraId into the DTO. Other columns such as
		// merchantId are not exposed.
		for (AgentLaCaraDevice agentLaCaraDevice : agentLaCaraDevices){
			ApplyLaCaraDevice applyLaCaraDevice = new ApplyLaCaraDevice();
			applyLaCaraDevice.setId(agentLaCaraDevice.getId());
			applyLaCaraDevice.setDeviceCode(agentLaCaraDevice.getDeviceCode());
			applyLaCaraDevice.setLaCaraId(agentLaCaraDevice.getSignLaCaraId());
			applyLaCaraDirect.add(applyLaCaraDevice);
		}

		return applyLaCaraDirect;
	}

	@Override
	@Transactional
	public void updataDevice(Long managerId, Long deviceId, String deviceCode) throws Exception {
		if (deviceId == null || deviceId.equals(0L)) {
			throw new MyException("设备码ID不能为空");
		}
		if (deviceCode == null || deviceCode.equals("")) {
			throw new MyException("设备码不能为空");
		}
		AgentManagerCommon agentManagerCommon = agentSalesmanMapper.getMyInfo(managerId);
		if(agentManagerCommon == null){
			throw new MyException("非法访问");
		}
		// Any non-null result from the mapper's repeat check is treated as a duplicate code and
		// stops the update.
		ApplyLaCaraDeviceInfo applyLaCaraDeviceInfo = laCaraDirectMapper.checkLaCaraDeviceRepeat(deviceId,deviceCode);
		if(applyLaCaraDeviceInfo != null){
			throw new MyException("设备码已存在");
		}

		// Only id and deviceCode are set. The selective update therefore leaves merchantId,
		// signLaCaraId and the timestamps as they were.
		AgentLaCaraDevice agentLaCaraDevice = new AgentLaCaraDevice();
		agentLaCaraDevice.setId(deviceId);
		agentLaCaraDevice.setDeviceCode(deviceCode);
		agentLaCaraDeviceMapper.updateByPrimaryKeySelective(agentLaCaraDevice);
	}

	@Override
	@Transactional
	public void deleteDevice(Long managerId, Long deviceId) throws Exception {
		if (deviceId == null || deviceId.equals(0L)) {
			throw new MyException("设备码ID不能为空");
		}
		AgentManagerCommon agentManagerCommon = agentSalesmanMapper.getMyInfo(managerId);
		if(agentManagerCommon == null){
			throw new MyException("非法访问");
		}
		// Loading the row first turns a missing id into a MyException instead of a delete that
		// silently removes nothing.
		AgentLaCaraDevice agentLaCaraDevice = agentLaCaraDeviceMapper.selectByPrimaryKey(deviceId);
		if(agentLaCaraDevice == null){
			throw new MyException("数据有误");
		}
		agentLaCaraDeviceMapper.deleteByPrimaryKey(deviceId);
	}

	@Override
	@Transactional
	public void addDevice(Long managerId, String deviceCode, Long laCaraId) throws Exception {
		if (deviceCode == null || "".equals(deviceCode)) {
			throw new MyException("设备码不能为空");
		}
		if (laCaraId == null || laCaraId.equals(0L)) {
			throw new MyException("拉卡拉ID不能为空");
		}
		AgentManagerCommon agentManagerCommon = agentSalesmanMapper.getMyInfo(managerId);
		if(agentManagerCommon == null){
			throw new MyException("非法访问");
		}
		// info repeats the id check and loads the record. A null result means no record exists for
		// laCaraId.
		ApplyLaCaraInfo applyLaCaraInfo = info(laCaraId);
		if(applyLaCaraInfo == null){
			throw new MyException("数据有误");
		}

		AgentLaCaraDeviceCriteria agentLaCaraDeviceCriteria = new AgentLaCaraDeviceCriteria();
		// The code must be unique across all devices, not just within this record, so one code
		// cannot be bound to two merchants.
		agentLaCaraDeviceCriteria.createCriteria().andDeviceCodeEqualTo(deviceCode);
		List<AgentLaCaraDevice> agentLaCaraDevices = agentLaCaraDeviceMapper.selectByExample(agentLaCaraDeviceCriteria);
		if(agentLaCaraDevices.size() > 0){
			throw new MyException("设备码已存在");
		}

		AgentLaCaraDevice agentLaCaraDevice = new AgentLaCaraDevice();
		agentLaCaraDevice.setSignLaCaraId(laCaraId);
		// merchantId is taken from the stored record, not from the caller, keeping device and
		// record on the same merchant.
		agentLaCaraDevice.setMerchantId(applyLaCaraInfo.getMerchantId());
		agentLaCaraDevice.setDeviceCode(deviceCode);
		agentLaCaraDevice.setCreateTime(new Date());
		agentLaCaraDevice.setUpdateTime(new Date());
		agentLaCaraDeviceMapper.insertSelective(agentLaCaraDevice);
	}

    @Override
    @Transactional
    public void examineLaCara(Long managerId, Long laCaraId, String mchId) throws Exception {
		if (laCaraId == null || laCaraId.equals(0l)) {
			throw new MyException("标识ID不能为空");
		}
		if (mchId == null || "".equals(mchId)) {
			throw new MyException("商户ID不能为空");
		}
		AgentManagerCommon agentManagerCommon = agentSalesmanMapper.getMyInfo(managerId);
        if(agentManagerCommon == null){
            throw new MyException("非法访问");
        }
        ApplyLaCaraInfo applyLaCaraInfo = info(laCaraId);
        if(applyLaCaraInfo == null){
            throw new MyException("数据有误");
        }
        // Only records still in SUBMITINFO can be approved. SIGNED or FAILED records are rejected
        // here.
        if(!applyLaCaraInfo.getLaCaraStatus().equals(SignLaCara.LaCaraStatus.SUBMITINFO.code)){
            throw new MyException("状态有误");
        }
		AgentSignLaCaraCriteria agentSignLaCaraCriteria = new AgentSignLaCaraCriteria();
		// An mchId already held by any sign-up record, including this one, blocks approval.
		agentSignLaCaraCriteria.createCriteria().andMchIdEqualTo(mchId);
		List<AgentSignLaCara> agentSignLaCaras = agentSignLaCaraMapper.selectByExample(agentSignLaCaraCriteria);
		if(agentSignLaCaras.size() > 0){
			throw new MyException("商户ID已存在");
		}
        AgentSignLaCara agentSignLaCara = new AgentSignLaCara();
        agentSignLaCara.setId(laCaraId);
		agentSignLaCara.setMchId(mchId);
        // An empty string is written instead of null because the selective update skips null
        // fields. Without it, a message left by an earlier rejection would survive approval.
        agentSignLaCara.setErrMsg("");
        agentSignLaCara.setLaCaraStatus(SignLaCara.LaCaraStatus.SIGNED.code);
        agentSignLaCaraMapper.updateByPrimaryKeySelective(agentSignLaCara);
        // Runs in the same transaction as the status update, so a runtime exception here also
        // undoes the SIGNED change.
        wxSubMchManageMapper.updatePayMerchantChannel(applyLaCaraInfo.getMerchantId(),applyLaCaraInfo.getPayChannelId());
    }

	@Override
	@Transactional
	public void updateMchId(Long managerId, Long laCaraId, String mchId) throws Exception {
		if (laCaraId == null || laCaraId.equals(0l)) {
			throw new MyException("标识ID不能为空");
		}
		if (mchId == null || "".equals(mchId)) {
			throw new MyException("商户ID不能为空");
		}
		AgentManagerCommon agentManagerCommon = agentSalesmanMapper.getMyInfo(managerId);
		if(agentManagerCommon == null){
			throw new MyException("非法访问");
		}
		ApplyLaCaraInfo applyLaCaraInfo = info(laCaraId);
		if(applyLaCaraInfo == null){
			throw new MyException("数据有误");
		}
		if(!applyLaCaraInfo.getLaCaraStatus().equals(SignLaCara.LaCaraStatus.SIGNED.code)){
			throw new MyException("状态有误");
		}
		// The duplicate check gets both laCaraId and mchId, and any non-null result is treated as
		// a clash.
		ApplyLaCaraInfo laCaraInfo = laCaraDirectMapper.checkMchidRepeat(laCaraId,mchId);
		if (laCaraInfo != null) {
			throw new MyException("商户ID已存在");
		}
		AgentSignLaCara agentSignLaCara = new AgentSignLaCara();
		agentSignLaCara.setId(laCaraId);
		agentSignLaCara.setMchId(mchId);
		agentSignLaCaraMapper.updateByPrimaryKeySelective(agentSignLaCara);
	}

    @Override
    @Transactional
    public void alterLaCaraStatus(Long managerId, Long laCaraId) throws Exception {
		if (laCaraId == null || laCaraId.equals(0l)) {
			throw new MyException("标识ID不能为空");
		}
		AgentManagerCommon agentManagerCommon = agentSalesmanMapper.getMyInfo(managerId);
        if(agentManagerCommon == null){
            throw new MyException("非法访问");
        }
        ApplyLaCaraInfo applyLaCaraInfo = info(laCaraId);
        if(applyLaCaraInfo == null){
            throw new MyException("数据有误");
        }
        // The (byte) cast makes the comparison work against a boxed Byte. Comparing with a plain
        // int literal would box to Integer and never be equal.
        if(!applyLaCaraInfo.getStatus().equals((byte)3)){
            throw new MyException("状态有误");
        }
        AgentSignLaCara agentSignLaCara = new AgentSignLaCara();
        agentSignLaCara.setId(laCaraId);
        agentSignLaCara.setLaCaraStatus(SignLaCara.LaCaraStatus.SUBMITINFO.code);
        agentSignLaCaraMapper.updateByPrimaryKeySelective(agentSignLaCara);
    }

    @Override
    @Transactional
    public void alterLaCaraIsStatus(Long managerId, Long laCaraId) throws Exception {
		if (laCaraId == null || laCaraId.equals(0l)) {
			throw new MyException("标识ID不能为空");
		}
		AgentManagerCommon agentManagerCommon = agentSalesmanMapper.getMyInfo(managerId);
        if(agentManagerCommon == null){
            throw new MyException("非法访问");
        }
        ApplyLaCaraInfo applyLaCaraInfo = info(laCaraId);
        if(applyLaCaraInfo == null){
            throw new MyException("数据有误");
        }
        if(applyLaCaraInfo.getStatus().equals((byte)3)){
            throw new MyException("状态有误");
        }
        AgentSignLaCara agentSignLaCara = new AgentSignLaCara();
        agentSignLaCara.setId(laCaraId);
        agentSignLaCara.setStatus((byte)3);
        agentSignLaCaraMapper.updateByPrimaryKeySelective(agentSignLaCara);
    }

	@Transactional
	@Override
	public void entryLaCara(Long managerId, ApplyLaCaraDirect applyLaCaraDirect) throws Exception {
		AgentManagerCommon agentManagerCommon = agentSalesmanMapper.getMyInfo(managerId);
		if(agentManagerCommon == null){
			throw new MyException("非法访问");
		}

		AgentSignLaCara agentSignLaCara = new AgentSignLaCara();
		BeanUtils.copyProperties(applyLaCaraDirect,agentSignLaCara);
		agentSignLaCaraMapper.updateByPrimaryKeySelective(agentSignLaCara);
	}

	@Override
	public ApplyLaCaraInfoReturn laCaraInfo(Long managerId, Long laCaraId) throws Exception {
		AgentManagerCommon agentManagerCommon = agentSalesmanMapper.getMyInfo(managerId);
		if(agentManagerCommon == null){
			throw new MyException("非法访问");
		}
		ApplyLaCaraInfo applyLaCaraInfo = info(laCaraId);
		if(applyLaCaraInfo == null){
			throw new MyException("数据有误");
		}
		ApplyLaCaraInfoReturn applyLaCaraInfoReturn = new ApplyLaCaraInfoReturn();
		BeanUtils.copyProperties(applyLaCaraInfo,applyLaCaraInfoReturn);
		// addImgUrl fills the URL fields from the *Oss keys. Fields whose key is null or empty are
		// left as BeanUtils copied them.
		applyLaCaraInfoReturn = addImgUrl(applyLaCaraInfoReturn,applyLaCaraInfo);
		return applyLaCaraInfoReturn;
	}

	@Override
	public ApplyLaCaraReturn selectLaCaraList(Long managerId, String merchantName, Page page) throws Exception {
		AgentManagerCommon agentManagerCommon = agentSalesmanMapper.getMyInfo(managerId);
		if(agentManagerCommon == null){
			throw new MyException("非法访问");
		}
		ApplyLaCaraReturn applyLaCaraReturn = new ApplyLaCaraReturn();
		ApplyLaCaraFrom applyLaCaraFrom = new ApplyLaCaraFrom();
		applyLaCaraFrom.setMerchantName(merchantName);
		applyLaCaraFrom.setPage(page);

		// The count runs first and is written into the caller's page object, which is mutated and
		// returned. page must not be null.
		int totalCount = laCaraDirectMapper.laCaraListCount(applyLaCaraFrom, null, null);
		page.setTotalCount(totalCount);
		applyLaCaraReturn.setPage(page);

		// When the count is 0 the list query is skipped and applyLaCaraLists is left unset, so
		// callers must handle a missing list.
		if (totalCount > 0) {
			List<ApplyLaCaraList> applyLaCaraLists = laCaraDirectMapper.laCaraList(applyLaCaraFrom, null, null);
			applyLaCaraReturn.setApplyLaCaraLists(applyLaCaraLists);
		}
		return applyLaCaraReturn;
	}

	@Override
	@Transactional
	public void alterLaCaraRejected(Long managerId, Long laCaraId, String errMsg) throws Exception {
		AgentManagerCommon agentManagerCommon = agentSalesmanMapper.getMyInfo(managerId);
		if(agentManagerCommon == null){
			throw new MyException("非法访问");
		}
		ApplyLaCaraInfo applyLaCaraInfo = info(laCaraId);
		if(applyLaCaraInfo == null){
			throw new MyException("数据有误");
		}
		if(!applyLaCaraInfo.getLaCaraStatus().equals(SignLaCara.LaCaraStatus.SUBMITINFO.code)){
			throw new MyException("状态有误");
		}
		AgentSignLaCara agentSignLaCara = new AgentSignLaCara();
		agentSignLaCara.setId(laCaraId);
		agentSignLaCara.setLaCaraStatus(SignLaCara.LaCaraStatus.FAILED.code);
		agentSignLaCara.setErrMsg(errMsg);
		agentSignLaCaraMapper.updateByPrimaryKeySelective(agentSignLaCara);
	}

	@Transactional
	@Override
	public void entryLaCaraAgent(Long managerId, ApplyLaCaraDirect applyLaCaraDirect) throws Exception {
		AgentManagerCommon agentManagerCommon = agentSalesmanMapper.getMyInfo(managerId);
		if(agentManagerCommon == null){
			throw new MyException("非法访问");
		}
		// The ownership check runs before any write, so a foreign record id fails with no row
		// changed.
		checkLaCaraAgent(agentManagerCommon.getAgentId(),applyLaCaraDirect.getId());

		AgentSignLaCara agentSignLaCara = new AgentSignLaCara();
		BeanUtils.copyProperties(applyLaCaraDirect,agentSignLaCara);
		agentSignLaCaraMapper.updateByPrimaryKeySelective(agentSignLaCara);
	}

	@Override
	public ApplyLaCaraInfoReturn laCaraInfoAgent(Long managerId, Long laCaraId) throws Exception {
		AgentManagerCommon agentManagerCommon = agentSalesmanMapper.getMyInfo(managerId);
		if(agentManagerCommon == null){
			throw new MyException("非法访问");
		}
		// checkLaCaraAgent has already confirmed that a merchant exists for this id. If info still
		// returns null, addImgUrl tolerates it and only the empty return object comes back.
		checkLaCaraAgent(agentManagerCommon.getAgentId(),laCaraId);
		ApplyLaCaraInfo applyLaCaraInfo = info(laCaraId);
		ApplyLaCaraInfoReturn applyLaCaraInfoReturn = new ApplyLaCaraInfoReturn();
		BeanUtils.copyProperties(applyLaCaraInfo,applyLaCaraInfoReturn);
		applyLaCaraInfoReturn = addImgUrl(applyLaCaraInfoReturn,applyLaCaraInfo);
		return applyLaCaraInfoReturn;
	}

	@Override
	public ApplyLaCaraReturn selectLaCaraListAgent(Long managerId, Page page) throws Exception {
		AgentManagerCommon agentManagerCommon = agentSalesmanMapper.getMyInfo(managerId);
		if(agentManagerCommon == null){
			throw new MyException("非法访问");
		}
		ApplyLaCaraReturn applyLaCaraReturn = new ApplyLaCaraReturn();
		ApplyLaCaraFrom applyLaCaraFrom = new ApplyLaCaraFrom();
		applyLaCaraFrom.setPage(page);
		// The agent id goes in the second mapper argument, limiting both the count and the list to
		// that agent. No merchantName filter is applied on this path.
		int totalCount = laCaraDirectMapper.laCaraListCount(applyLaCaraFrom, agentManagerCommon.getAgentId(), null);
		page.setTotalCount(totalCount);
		applyLaCaraReturn.setPage(page);
		if (totalCount > 0) {
			List<ApplyLaCaraList> applyLaCaraLists = laCaraDirectMapper.laCaraList(applyLaCaraFrom, agentManagerCommon.getAgentId(), null);
			applyLaCaraReturn.setApplyLaCaraLists(applyLaCaraLists);
		}
		return applyLaCaraReturn;
	}

	@Transactional
	@Override
	public void entryLaCaraManager(Long managerId, ApplyLaCaraDirect applyLaCaraDirect) throws Exception {
		AgentManagerCommon agentManagerCommon = agentSalesmanMapper.getMyInfo(managerId);
		if(agentManagerCommon == null){
			throw new MyException("非法访问");
		}
		// Ownership here is checked against the managerId argument directly, not against a value
		// read from agentManagerCommon.
		checkLaCaraManager(managerId,applyLaCaraDirect.getId());

		AgentSignLaCara agentSignLaCara = new AgentSignLaCara();
		BeanUtils.copyProperties(applyLaCaraDirect,agentSignLaCara);
		agentSignLaCaraMapper.updateByPrimaryKeySelective(agentSignLaCara);
	}

	@Override
	public ApplyLaCaraInfoReturn laCaraInfoManager(Long managerId, Long laCaraId) throws Exception {
		AgentManagerCommon agentManagerCommon = agentSalesmanMapper.getMyInfo(managerId);
		if(agentManagerCommon == null){
			throw new MyException("非法访问");
		}
		checkLaCaraManager(managerId,laCaraId);
		ApplyLaCaraInfo applyLaCaraInfo = info(laCaraId);
		ApplyLaCaraInfoReturn applyLaCaraInfoReturn = new ApplyLaCaraInfoReturn();
		BeanUtils.copyProperties(applyLaCaraInfo,applyLaCaraInfoReturn);
		applyLaCaraInfoReturn = addImgUrl(applyLaCaraInfoReturn,applyLaCaraInfo);
		return applyLaCaraInfoReturn;
	}

	@Override
	public ApplyLaCaraReturn selectLaCaraListManager(Long managerId, Page page) throws Exception {
		AgentManagerCommon agentManagerCommon = agentSalesmanMapper.getMyInfo(managerId);
		if(agentManagerCommon == null){
			throw new MyException("非法访问");
		}
		ApplyLaCaraReturn applyLaCaraReturn = new ApplyLaCaraReturn();
		ApplyLaCaraFrom applyLaCaraFrom = new ApplyLaCaraFrom();
		applyLaCaraFrom.setPage(page);
		// The managerId goes in the third mapper argument, scoping both queries to that manager's
		// merchants.
		int totalCount = laCaraDirectMapper.laCaraListCount(applyLaCaraFrom, null, managerId);
		page.setTotalCount(totalCount);
		applyLaCaraReturn.setPage(page);
		if (totalCount > 0) {
			List<ApplyLaCaraList> applyLaCaraLists = laCaraDirectMapper.laCaraList(applyLaCaraFrom, null, managerId);
			applyLaCaraReturn.setApplyLaCaraLists(applyLaCaraLists);
		}
		return applyLaCaraReturn;
	}

	/**
	 * Shared loader for record details. It rejects a null or zero id and returns null when no row
	 * exists, leaving the error choice to each caller.
	 */
	private ApplyLaCaraInfo info(Long laCaraId)throws Exception{
		if (laCaraId == null||laCaraId.equals(0L)) {
			throw new MyException("标识ID不能为空");
		}
		ApplyLaCaraInfo applyLaCaraInfo = laCaraDirectMapper.laCaraInfo(laCaraId);
		return applyLaCaraInfo;
	}

	/**
	 * Passes only when the merchant linked to the record has this managerId. A missing merchant
	 * and a mismatch both raise the same MyException.
	 */
	private void checkLaCaraManager(Long managerId,Long laCaraId)throws Exception{
		if(laCaraId == null || laCaraId.equals(0L)){
			throw new MyException("ID不能为空");
		}
		if(managerId == null || managerId.equals(0L)){
			throw new MyException("ID不能为空");
		}
		AgentMerchant agentMerchant = laCaraDirectMapper.getMerchantByLaCaraId(laCaraId);
		if(agentMerchant == null || !agentMerchant.getManagerId().equals(managerId)){
			throw new MyException("数据有误");
		}
	}
	/**
	 * Grants access when the caller's agentId equals the merchant's agentId or its pAgentId. For
	 * example, agentId 7 passes a merchant with agentId 9 and pAgentId 7.
	 */
	private void checkLaCaraAgent(Long agentId,Long laCaraId)throws Exception{
		if(laCaraId == null || laCaraId.equals(0L)){
			throw new MyException("ID不能为空");
		}
		if(agentId == null || agentId.equals(0L)){
			throw new MyException("ID不能为空");
		}
		AgentMerchant agentMerchant = laCaraDirectMapper.getMerchantByLaCaraId(laCaraId);
		// agentId is on the left of each equals call, so null agentId or pAgentId values on the
		// merchant compare as unequal instead of throwing.
		if(agentMerchant == null || !(agentId.equals(agentMerchant.getAgentId()) || agentId.equals(agentMerchant.getpAgentId()))){
			throw new MyException("数据有误");
		}
	}
	/**
	 * Converts each of the nine image key fields into its matching URL field through getUrl and
	 * returns the same instance it received. A null applyLaCaraInfo leaves it unchanged.
	 */
	private ApplyLaCaraInfoReturn addImgUrl(ApplyLaCaraInfoReturn applyLaCaraInfoReturn,ApplyLaCaraInfo applyLaCaraInfo)throws Exception{
		if(applyLaCaraInfo!=null && applyLaCaraInfo.getBusinessLicenseOss()!=null && !"".equals(applyLaCaraInfo.getBusinessLicenseOss())){
			applyLaCaraInfoReturn.setBusinessLicenseUrl(getUrl(applyLaCaraInfo.getBusinessLicenseOss()));
		}
		if(applyLaCaraInfo!=null && applyLaCaraInfo.getTaxRegistrationOss()!=null && !"".equals(applyLaCaraInfo.getTaxRegistrationOss())){
			applyLaCaraInfoReturn.setTaxRegistrationUrl(getUrl(applyLaCaraInfo.getTaxRegistrationOss()));
		}
		if(applyLaCaraInfo!=null && applyLaCaraInfo.getIdCardOss()!=null && !"".equals(applyLaCaraInfo.getIdCardOss())){
			applyLaCaraInfoReturn.setIdCardUrl(getUrl(applyLaCaraInfo.getIdCardOss()));
		}
		if(applyLaCaraInfo!=null && applyLaCaraInfo.getBankCardOss()!=null && !"".equals(applyLaCaraInfo.getBankCardOss())){
			applyLaCaraInfoReturn.setBankCardUrl(getUrl(applyLaCaraInfo.getBankCardOss()));
		}
		if(applyLaCaraInfo!=null && applyLaCaraInfo.getStoreFrontOss()!=null && !"".equals(applyLaCaraInfo.getStoreFrontOss())){
			applyLaCaraInfoReturn.setStoreFrontUrl(getUrl(applyLaCaraInfo.getStoreFrontOss()));
		}
		if(applyLaCaraInfo!=null && applyLaCaraInfo.getStoreCheckstandOss()!=null && !"".equals(applyLaCaraInfo.getStoreCheckstandOss())){
			applyLaCaraInfoReturn.setStoreCheckstandUrl(getUrl(applyLaCaraInfo.getStoreCheckstandOss()));
		}
		if(applyLaCaraInfo!=null && applyLaCaraInfo.getStoreInfoOss()!=null && !"".equals(applyLaCaraInfo.getStoreInfoOss())){
			applyLaCaraInfoReturn.setStoreInfoUrl(getUrl(applyLaCaraInfo.getStoreInfoOss()));
		}
		if(applyLaCaraInfo!=null && applyLaCaraInfo.getSpecialOss()!=null && !"".equals(applyLaCaraInfo.getSpecialOss())){
			applyLaCaraInfoReturn.setSpecialUrl(getUrl(applyLaCaraInfo.getSpecialOss()));
		}
		if(applyLaCaraInfo!=null && applyLaCaraInfo.getGreementOss()!=null && !"".equals(applyLaCaraInfo.getGreementOss())){
			applyLaCaraInfoReturn.setGreementUrl(getUrl(applyLaCaraInfo.getGreementOss()));
		}
		return applyLaCaraInfoReturn;
	}
	// 多个key以分号分隔，逐个转成访问地址后再以分号拼接
	private String getUrl(String key){
		StringBuilder urlList = new StringBuilder();
		// Example with FastDFS and access path P: key "a;;b" splits to "a", "", "b". The empty
		// segment is skipped, the builder holds "Pa;Pb;", and the trailing separator is trimmed to
		// give "Pa;Pb".
		String[] keyArray = key.split(";");
		for (String keying : keyArray){
			if(keying!=null && !"".equals(keying)){
				// The backend is checked per segment, so every key in one call is resolved by
				// whichever system fastdfsConfig names at that moment.
				if("fastdfs".equals(fastdfsConfig.getUploadSystem())){
					urlList.append(fastdfsConfig.getFastdfsAccessPath()).append(keying).append(";");
				}else {
					urlList.append(aliyunInterface.getDownloadURL(keying)).append(";");
				}

			}
		}
		String url = urlList.toString();
		// The trim runs only when something was appended. A key made only of separators returns an
		// empty string.
		if(!"".equals(url)){
			// The builder's length equals the string's length here, so this drops exactly the last
			// ";".
			url= url.substring(0,urlList.length()-1);
		}
		return  url;
	}
}
