/*
 * Lets a store manager manage payment QR codes. scope copies the user's merchant and store ids
 * onto a VO, and own loads one code and accepts it only if it belongs to that merchant and store.
 * checkName rejects a code whenever the mapper's check query finds any match. Each public method
 * runs scope first; edit, info, disable and enable also run own. The enable flag values come from
 * QrcodeCommonServiceImpl.
 */
package com.brivinia.merchant.service.impl;

import com.brivitra.merchant.request.Page;
import com.brivitra.privileges.olddao.dto.MerchantUserCommon;
import com.brivitra.privileges.user.server.UserService;
import com.brivinia.merchant.FORM.AddQRCodeManagerForm;
import com.brivinia.merchant.FORM.UpdateQRCodeManagerForm;
import com.brivinia.merchant.VO.MerchantQrcodeCommon;
import com.brivinia.merchant.VO.MerchantQrcodeCommonVO;
import com.brivinia.merchant.dao.MerchantQrcodeCommonMapper;
import com.brivinia.merchant.service.ManagerQrcodeCommonService;
import com.brivinia.merchant.service.exception.IllegalAccessErrorException;
import com.brivinia.merchant.service.exception.QrcodeAlreadyExistsException;
import com.brivinia.merchant.service.exception.QrcodeNotExistsException;

import java.util.List;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ManagerQrcodeCommonServiceImpl implements ManagerQrcodeCommonService {

	@Autowired
	private UserService userService;
	@Autowired
	private MerchantQrcodeCommonMapper merchantQrcodeCommonMapper;

	/**
	 * 店长只管理本门店的二维码
	 */
	private MerchantQrcodeCommonVO scope(Long userId, MerchantQrcodeCommonVO vo) {
		MerchantUserCommon muc = userService.getMyInfo(userId);
		if (muc == null) {
			throw new IllegalAccessErrorException();
		}
		// Overwrites any merchant or store id the caller put on the VO, so filters always come
		// from the user record.
		vo.setMerchantId(muc.getMerchantId());
		vo.setStoreId(muc.getStoreId());
		return vo;
	}

	/**
	 * A null id, an unknown id, and a code from another merchant or store all raise the same
	 * QrcodeNotExistsException. Objects.equals also treats two null store ids as equal.
	 */
	private MerchantQrcodeCommon own(MerchantQrcodeCommonVO scope, Long id) {
		MerchantQrcodeCommon qrcode = id == null ? null : merchantQrcodeCommonMapper.managerInfo(id);
		if (qrcode == null || !Objects.equals(qrcode.getMerchantId(), scope.getMerchantId())
				|| !Objects.equals(qrcode.getStoreId(), scope.getStoreId())) {
			throw new QrcodeNotExistsException();
		}
		return qrcode;
	}

	/**
	 * The whole entity is passed to check, so that query decides what counts as a clash. A null or
	 * empty result means no clash.
	 */
	private void checkName(MerchantQrcodeCommon qrcode) {
		List<MerchantQrcodeCommon> same = merchantQrcodeCommonMapper.check(qrcode);
		if (same != null && !same.isEmpty()) {
			throw new QrcodeAlreadyExistsException();
		}
	}

	/**
	 * Creates a Page if none was given and records the total on it. When the count is zero the
	 * list query is skipped and the list stays unset.
	 */
	@Override
	public MerchantQrcodeCommonVO search(Long userId, MerchantQrcodeCommonVO merchantQrcodeCommonVO) throws Exception {
		MerchantQrcodeCommonVO vo = scope(userId, merchantQrcodeCommonVO);
		if (vo.getPage() == null) {
			vo.setPage(new Page());
		}
		int totalcount = merchantQrcodeCommonMapper.managerSearchCount(vo);
		vo.getPage().setTotalCount(totalcount);
		if (totalcount != 0) {
			vo.setMerchantQrcodeCommons(merchantQrcodeCommonMapper.managerSearch(vo));
		}
		return vo;
	}

	/**
	 * Builds the new code inside the user's merchant and store and takes the user, name and amount
	 * from the form. The code starts enabled, and the name check runs before the insert.
	 */
	@Override
	public void add(Long userId, AddQRCodeManagerForm addQRCodeManagerForm) throws Exception {
		MerchantQrcodeCommonVO scope = scope(userId, new MerchantQrcodeCommonVO());
		MerchantQrcodeCommon qrcode = new MerchantQrcodeCommon();
		qrcode.setMerchantId(scope.getMerchantId());
		qrcode.setStoreId(scope.getStoreId());
		qrcode.setStoreUserId(addQRCodeManagerForm.getStoreUserId());
		qrcode.setQrcodeName(addQRCodeManagerForm.getQrcodeName());
		qrcode.setAmount(addQRCodeManagerForm.getAmount());
		qrcode.setEnable(QrcodeCommonServiceImpl.ENABLE);
		checkName(qrcode);
		merchantQrcodeCommonMapper.insert(qrcode);
	}

	/**
	 * Loads the stored code through own first, so the form's id must point into the user's own
	 * store. Only user, name and amount are copied from the form before the name check and the
	 * full update.
	 */
	@Override
	public void edit(Long userId, UpdateQRCodeManagerForm updateQRCodeManagerForm) throws Exception {
		MerchantQrcodeCommon qrcode = own(scope(userId, new MerchantQrcodeCommonVO()), updateQRCodeManagerForm.getId());
		qrcode.setStoreUserId(updateQRCodeManagerForm.getStoreUserId());
		qrcode.setQrcodeName(updateQRCodeManagerForm.getQrcodeName());
		qrcode.setAmount(updateQRCodeManagerForm.getAmount());
		checkName(qrcode);
		merchantQrcodeCommonMapper.update(qrcode);
	}

	@Override
	public MerchantQrcodeCommonVO info(Long userId, Long id) throws Exception {
		MerchantQrcodeCommonVO vo = new MerchantQrcodeCommonVO();
		vo.setMerchantQrcodeCommon(own(scope(userId, new MerchantQrcodeCommonVO()), id));
		return vo;
	}

	/**
	 * Disable and enable both rewrite the loaded entity with only the flag changed. Neither checks
	 * the current flag, so repeating a call writes the same value again.
	 */
	@Override
	public void disable(Long userId, Long id) throws Exception {
		MerchantQrcodeCommon qrcode = own(scope(userId, new MerchantQrcodeCommonVO()), id);
		qrcode.setEnable(QrcodeCommonServiceImpl.DISABLE);
		merchantQrcodeCommonMapper.update(qrcode);
	}

	@Override
	public void enable(Long userId, Long id) throws Exception {
		MerchantQrcodeCommon qrcode = own(scope(userId, new MerchantQrcodeCommonVO()), id);
		qrcode.setEnable(QrcodeCommonServiceImpl.ENABLE);
		merchantQrcodeCommonMapper.update(qrcode);
	}

	/**
	 * managerQrcodeName and managerAllUsers each return a VO holding whatever list the mapper
	 * query returns for the scoped merchant and store.
	 */
	@Override
	public MerchantQrcodeCommonVO managerQrcodeName(Long userId) throws Exception {
		MerchantQrcodeCommonVO vo = scope(userId, new MerchantQrcodeCommonVO());
		vo.setMerchantQrcodeCommons(merchantQrcodeCommonMapper.managerQrcodeName(vo));
		return vo;
	}

	@Override
	public MerchantQrcodeCommonVO managerAllUsers(Long userId) throws Exception {
		MerchantQrcodeCommonVO vo = scope(userId, new MerchantQrcodeCommonVO());
		vo.setMerchantQrcodeCommons(merchantQrcodeCommonMapper.managerAllUsers(vo));
		return vo;
	}
}
