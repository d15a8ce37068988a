/*
 * Adds, changes and removes a merchant's ChinaumsDevice records, keeping each device code unique
 * across all devices. Adding requires the merchant to exist and its SignChinaumsMerchant to be in
 * SIGNED status. Both add and update look the code up in the device repository and treat its
 * not-exist exception as the go-ahead, so a code that is found ends in
 * ChinaumsDeviceCodeRepeatException. Deleting goes straight to the repository with no checks.
 */
package com.brivitra.domain.mobilepay.signed.chinaums.service;

import com.brivitra.domain.mobilepay.signed.chinaums.model.ChinaumsDevice;
import com.brivitra.domain.payment.chinaums.model.ChinaumsDeviceId;
import com.brivitra.domain.mobilepay.signed.chinaums.model.ChinaumsDeviceNotExistException;
import com.brivitra.domain.mobilepay.signed.chinaums.model.ChinaumsDeviceRepository;
import com.brivitra.domain.mobilepay.signed.chinaums.model.SignChinaumsMerchant;
import com.brivitra.domain.mobilepay.signed.chinaums.model.SignChinaumsMerchantRepository;
import com.brivitra.merchant.domain.exception.MerchantNoExitException;
import com.brivitra.merchant.domain.model.Merchant;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.merchant.domain.model.MerchantRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 银联商务设备服务
 */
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
     * @throws ChinaumsDeviceCodeRepeatException
     */
    public void addDevice(MerchantId merchantId, String deviceCode){
        // The merchant is looked up first, so an unknown id fails with MerchantNoExitException
        // before any signing lookup.
        Merchant merchant = merchantRepository.fromId(merchantId);
        if(merchant == null){
            throw new MerchantNoExitException();
        }
        SignChinaumsMerchant signChinaumsMerchant = signChinaumsMerchantRepository.fromMerchantId(merchantId);
        // Only a signing in SIGNED status may own devices; any other status aborts with
        // IllegalStateException before the code check, so nothing is written.
        if (!signChinaumsMerchant.getStatus().equals(SignChinaumsMerchant.Status.SIGNED)){
            throw new IllegalStateException("商务未签约");
        }
        // Uniqueness is tested through exceptions: a normal return from fromDeviceCode means the
        // code is taken, and the repeat exception then leaves this block. Only
        // ChinaumsDeviceNotExistException reaches the catch that creates the device.
        try{
            //判断设备号是否存在
            chinaumsDeviceRepository.fromDeviceCode(deviceCode);
            throw new ChinaumsDeviceCodeRepeatException();
        } catch (ChinaumsDeviceNotExistException e) {
            // The new device is linked both to the merchant and to the signing record's id.
            ChinaumsDevice chinaumsDevice = new ChinaumsDevice(
                    merchantId,
                    signChinaumsMerchant.getId(),
                    deviceCode);
            //保存chinaumsDevice
            chinaumsDeviceRepository.save(chinaumsDevice);
        }

    }

    /**
     * 更新设备
     * @param chinaumsDeviceId 银联商务设备id
     * @param deviceCode 设备号
     * @throws ChinaumsDeviceCodeRepeatException
     */
    public void updateDevice(ChinaumsDeviceId chinaumsDeviceId, String deviceCode) {
        //获取原先设备
        ChinaumsDevice chinaumsDevice = chinaumsDeviceRepository.fromId(chinaumsDeviceId);
        // Same exception-driven uniqueness test as addDevice. The lookup matches any device, this
        // one included, so resubmitting a device's current code also ends in the repeat exception.
        try{
            //判断设备号是否存在
            chinaumsDeviceRepository.fromDeviceCode(deviceCode);
            throw new ChinaumsDeviceCodeRepeatException();
        } catch (ChinaumsDeviceNotExistException e) {
            //更新设备号
            chinaumsDevice.updateDevice(deviceCode);
            //更新设备
            chinaumsDeviceRepository.update(chinaumsDevice);
        }

    }

    /**
     * 删除设备
     * @param chinaumsDeviceId 银联商务设备id
     */
    public void deleteDevice(ChinaumsDeviceId chinaumsDeviceId){
        // Deletes by id without checking the device or its signing.
        chinaumsDeviceRepository.delete(chinaumsDeviceId);
    }
}
