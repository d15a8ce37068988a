/*
 * Manages the Chinaums payment devices bound to a merchant: adding, changing the code of, and
 * deleting them through the device repository. Adding first checks that the merchant exists and
 * that its Chinaums signing record has status SIGNED. Adding and changing both keep device codes
 * unique with a lookup by code. A found code throws ChinaumsDeviceCodeRepeatException, and
 * ChinaumsDeviceNotExistException is the go-ahead to write.
 */
package com.brivitra.domain.mobilepay.signed.chinaums.service;

import com.brivitra.merchant.domain.exception.MerchantNoExitException;
import com.brivitra.domain.merchant.model.Merchant;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.domain.merchant.model.MerchantRepository;
import com.brivitra.domain.mobilepay.signed.chinaums.model.ChinaumsDevice;
import com.brivitra.domain.payment.chinaums.model.ChinaumsDeviceId;
import com.brivitra.domain.mobilepay.signed.chinaums.model.ChinaumsDeviceNotExistException;
import com.brivitra.domain.mobilepay.signed.chinaums.model.ChinaumsDeviceRepository;
import com.brivitra.domain.mobilepay.signed.chinaums.model.SignChinaumsMerchant;
import com.brivitra.domain.payment.chinaums.model.SignChinaumsMerchantId;
import com.brivitra.domain.mobilepay.signed.chinaums.model.SignChinaumsMerchantRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ChinaumsDeviceDomainService {

    @Autowired
    private ChinaumsDeviceRepository chinaumsDeviceRepository;

    @Autowired
    private SignChinaumsMerchantRepository signChinaumsMerchantRepository;

    @Autowired
    private MerchantRepository merchantRepository;

    /**
     * 添加设备
     * @param merchantId 商户id
     * @param deviceCode 设备号
     */
    public void addDevice(MerchantId merchantId, String deviceCode) {
        // 判断商户是否存在
        Merchant merchant = merchantRepository.fromId(merchantId);
        if (merchant == null) {
            throw new MerchantNoExitException();
        }
        // 判断商户是否已签约
        SignChinaumsMerchant signChinaumsMerchant = signChinaumsMerchantRepository.fromMerchantId(merchantId);
        // Any status other than SIGNED stops the add with IllegalStateException before the device
        // code is checked.
        if (!signChinaumsMerchant.getStatus().equals(SignChinaumsMerchant.Status.SIGNED)) {
            throw new IllegalStateException("商务未签约");
        }
        try {
            // A successful lookup means the code is taken, so the next line throws. Control
            // reaches the catch block only when no device holds this code.
            chinaumsDeviceRepository.fromDeviceCode(deviceCode);
            throw new ChinaumsDeviceCodeRepeatException();
        } catch (ChinaumsDeviceNotExistException e) {
            // The device keeps both the merchant id and the signing record's id, cast to
            // SignChinaumsMerchantId.
            ChinaumsDevice chinaumsDevice = new ChinaumsDevice(merchantId, (SignChinaumsMerchantId) signChinaumsMerchant.getId(), deviceCode);
            chinaumsDeviceRepository.save(chinaumsDevice);
        }
    }

    /**
     * 修改设备号
     * @param chinaumsDeviceId 设备id
     * @param deviceCode 设备号
     */
    public void updateDevice(ChinaumsDeviceId chinaumsDeviceId, String deviceCode) {
        // The device is loaded before the code check, so a missing device fails first. The check
        // also finds this device's own current code, so setting a code to the value it already has
        // throws the repeat exception.
        ChinaumsDevice chinaumsDevice = chinaumsDeviceRepository.fromId(chinaumsDeviceId);
        try {
            chinaumsDeviceRepository.fromDeviceCode(deviceCode);
            throw new ChinaumsDeviceCodeRepeatException();
        } catch (ChinaumsDeviceNotExistException e) {
            chinaumsDevice.updateDevice(deviceCode);
            chinaumsDeviceRepository.update(chinaumsDevice);
        }
    }

    /**
     * 删除设备号
     * @param chinaumsDeviceId 设备id
     */
    public void deleteDevice(ChinaumsDeviceId chinaumsDeviceId) {
        // Deletes by id with no existence or signing check.
        chinaumsDeviceRepository.delete(chinaumsDeviceId);
    }

}
