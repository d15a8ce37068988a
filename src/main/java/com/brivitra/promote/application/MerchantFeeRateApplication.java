/*
 * Applies merchant fee-rate changes for two kinds of caller: the For-All methods skip ownership
 * checks, while the For-Self methods require a manager id and reject merchants owned by another
 * manager. Every save goes through saveFeeRateSetting, which loads the merchant, optionally checks
 * ownership, builds a MerchantFeeRateSetting from the command and hands it to
 * MerchantFeeRateSettingService. The public methods only decide which command fields to clear
 * first: basic saves null the pay type, senior saves keep it. Batch methods run one basic save and
 * then every senior save for each merchant id, all in one transaction.
 */
package com.brivitra.promote.application;

import com.brivitra.domain.shared.model.PayEntry;
import com.brivitra.domain.shared.model.PayType;
import com.brivitra.merchant.domain.model.Merchant;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.merchant.domain.model.MerchantRepository;
import com.brivitra.promote.application.command.BatchUpdateMerchantFeeRateCommand;
import com.brivitra.promote.application.command.UpdateMerchantFeeRateCommand;
import com.brivitra.promote.domain.PayChannelId;
import com.brivitra.promote.domain.settlement.model.FeeRate;
import com.brivitra.promote.domain.settlement.model.MerchantFeeRateSetting;
import com.brivitra.promote.domain.settlement.model.MerchantFeeRateSettingId;
import com.brivitra.promote.domain.settlement.model.Pay;
import com.brivitra.promote.domain.settlement.service.MerchantFeeRateSettingService;

import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;

@Service
public class MerchantFeeRateApplication {
    private final MerchantFeeRateSettingService merchantFeeRateSettingService;
    private final MerchantRepository merchantRepository;

    @Autowired
    public MerchantFeeRateApplication(MerchantFeeRateSettingService merchantFeeRateSettingService, MerchantRepository merchantRepository) {
        this.merchantFeeRateSettingService = merchantFeeRateSettingService;
        this.merchantRepository = merchantRepository;
    }

    /**
     * Shared save path. Ownership is enforced only when the command still carries a manager id,
     * which is why the For-All methods null it before calling here. A missing merchant fails the
     * Assert with IllegalArgumentException before anything is built.
     */
    private void saveFeeRateSetting(UpdateMerchantFeeRateCommand updateCommand) {
        Long merchantId = updateCommand.getMerchantId();
        Merchant merchant = merchantRepository.fromId(new MerchantId(merchantId));
        Assert.notNull(merchant, "商户不存在");
        // A null manager id skips the check entirely; with one present, manager id 7 against a
        // merchant owned by manager 9 fails the assertion and nothing is saved.
        if (updateCommand.getManagerId() != null) {
            Assert.isTrue(updateCommand.getManagerId().longValue() == merchant.getManagerId().getId(), "该商户不属于当前业务员");
        }
        FeeRate newFeeRate = new FeeRate(updateCommand.getFeeRate(), updateCommand.getPayFeeRate(), updateCommand.getCommissionRate());
        // The pay channel id is narrowed to int, and the pay entry to a byte and then an int,
        // before lookup; a null pay type stays null instead of being looked up, which is how basic
        // settings are represented.
        Pay pay = new Pay(new PayChannelId(updateCommand.getPayChannelId().intValue()), PayEntry.getPayEntry((int) updateCommand.getPayEntry().byteValue()), updateCommand.getPayType() == null ? null : PayType.getPayType(updateCommand.getPayType()));
        // A command without an id yields a setting with a null id; the merchant id is wrapped
        // again from the command rather than taken from the loaded merchant.
        MerchantFeeRateSetting setting = new MerchantFeeRateSetting(updateCommand.getId() == null ? null : new MerchantFeeRateSettingId(updateCommand.getId()), new MerchantId(updateCommand.getMerchantId()), pay, newFeeRate);
        merchantFeeRateSettingService.saveFeeRateSetting(setting);
    }

    @Transactional
    public void saveBasicFeeRateSettingForAll(UpdateMerchantFeeRateCommand updateCommand) {
        // This changes the caller's command: pay type and manager id are cleared, so the setting
        // is stored as a basic one and no ownership check runs.
        updateCommand.setPayType(null);
        updateCommand.setManagerId(null);
        saveFeeRateSetting(updateCommand);
    }

    @Transactional
    public void saveBasicFeeRateSettingForSelf(UpdateMerchantFeeRateCommand updateCommand) {
        // The manager id is required, so saveFeeRateSetting always performs the ownership check;
        // the pay type is still cleared, giving a basic setting.
        Assert.notNull(updateCommand.getManagerId(), "所属业务员id不能为空");
        updateCommand.setPayType(null);
        saveFeeRateSetting(updateCommand);
    }

    @Transactional
    public void saveSeniorFeeRateSettingForAll(UpdateMerchantFeeRateCommand updateCommand) {
        // Only the manager id is cleared, so the command's pay type is kept for a senior setting.
        updateCommand.setManagerId(null);
        saveFeeRateSetting(updateCommand);
    }

    @Transactional
    public void saveSeniorFeeRateSettingForSelf(UpdateMerchantFeeRateCommand updateCommand) {
        // Unlike the For-All variant, the manager id is kept, so ownership is checked against the
        // loaded merchant.
        Assert.notNull(updateCommand.getManagerId(), "所属业务员id不能为空");
        saveFeeRateSetting(updateCommand);
    }

    @Transactional
    public void enableSeniorFeeRateSettingForAll(Long merchantId) {
        Assert.notNull(merchantId, "商户id不能为空");
        // There is no merchant lookup or ownership check on this path; only the id's presence is
        // asserted.
        merchantFeeRateSettingService.enableSeniorSetting(new MerchantId(merchantId));
    }

    @Transactional
    public void enableSeniorFeeRateSettingForSelf(Long managerId, Long merchantId) {
        Assert.notNull(managerId, "业务员id不能为空");
        Assert.notNull(merchantId, "商户id不能为空");
        // The merchant is loaded only to compare its manager id with the caller's before enabling.
        Merchant merchant = merchantRepository.fromId(new MerchantId(merchantId));
        Assert.notNull(merchant, "商户不存在");
        Assert.isTrue(managerId.longValue() == merchant.getManagerId().getId(), "该商户不属于当前业务员");

        merchantFeeRateSettingService.enableSeniorSetting(new MerchantId(merchantId));
    }

    @Transactional
    public void disableSeniorFeeRateSettingForAll(Long merchantId) {
        Assert.notNull(merchantId, "商户id不能为空");
        merchantFeeRateSettingService.disableSeniorSetting(new MerchantId(merchantId));
    }

    @Transactional
    public void disableSeniorFeeRateSettingForSelf(Long managerId, Long merchantId) {
        Assert.notNull(managerId, "业务员id不能为空");
        Assert.notNull(merchantId, "商户id不能为空");
        // This is the same ownership check as enabling, applied before the senior setting is
        // disabled.
        Merchant merchant = merchantRepository.fromId(new MerchantId(merchantId));
        Assert.notNull(merchant, "商户不存在");
        Assert.isTrue(managerId.longValue() == merchant.getManagerId().getId(), "该商户不属于当前业务员");

        merchantFeeRateSettingService.disableSeniorSetting(new MerchantId(merchantId));
    }

    @Transactional
    public void batchSaveSettingForAll(BatchUpdateMerchantFeeRateCommand batchCommand) {
        List<Long> merchantIdList = batchCommand.getMerchantIdList();
        BatchUpdateMerchantFeeRateCommand.FeeRateSetting basicSetting = batchCommand.getBasicFeeRateSetting();
        List<BatchUpdateMerchantFeeRateCommand.FeeRateSetting> seniorSettingList = batchCommand.getSeniorSettingList();
        // Each merchant gets a fresh command per setting, so the clearing done by the save methods
        // never carries over between iterations. For 2 merchant ids and 3 senior settings this
        // issues 2 basic and 6 senior saves, with the basic save first for each merchant.
        merchantIdList.forEach(merchantId -> {
            UpdateMerchantFeeRateCommand basicUpdateCommand = new UpdateMerchantFeeRateCommand();
            // copyProperties copies only properties whose names match, so the merchant id is set
            // afterwards to override whatever the setting held.
            BeanUtils.copyProperties(basicSetting, basicUpdateCommand);
            basicUpdateCommand.setMerchantId(merchantId);
            // These calls are made on this instance, so Spring's proxy does not apply their own
            // @Transactional. They run inside this method's transaction, and a failed Assert on
            // any merchant rolls back every save in the batch.
            saveBasicFeeRateSettingForAll(basicUpdateCommand);
            seniorSettingList.forEach(seniorSetting -> {
                UpdateMerchantFeeRateCommand seniorSettingCommand = new UpdateMerchantFeeRateCommand();
                BeanUtils.copyProperties(seniorSetting, seniorSettingCommand);
                seniorSettingCommand.setMerchantId(merchantId);
                saveSeniorFeeRateSettingForAll(seniorSettingCommand);
            });
        });
    }

    @Transactional
    public void batchSaveSettingForSelf(BatchUpdateMerchantFeeRateCommand batchCommand) {
        List<Long> merchantIdList = batchCommand.getMerchantIdList();
        BatchUpdateMerchantFeeRateCommand.FeeRateSetting basicSetting = batchCommand.getBasicFeeRateSetting();
        List<BatchUpdateMerchantFeeRateCommand.FeeRateSetting> seniorSettingList = batchCommand.getSeniorSettingList();
        // An empty merchant list saves nothing; an empty senior list saves only the basic setting
        // for each merchant.
        merchantIdList.forEach(merchantId -> {
            UpdateMerchantFeeRateCommand basicUpdateCommand = new UpdateMerchantFeeRateCommand();
            // The manager id reaches the command only through this copy, so the basic setting must
            // carry one or saveBasicFeeRateSettingForSelf rejects the merchant.
            BeanUtils.copyProperties(basicSetting, basicUpdateCommand);
            basicUpdateCommand.setMerchantId(merchantId);
            saveBasicFeeRateSettingForSelf(basicUpdateCommand);
            seniorSettingList.forEach(seniorSetting -> {
                UpdateMerchantFeeRateCommand seniorSettingCommand = new UpdateMerchantFeeRateCommand();
                // Each senior setting likewise needs its own manager id, because
                // saveSeniorFeeRateSettingForSelf asserts it for every command.
                BeanUtils.copyProperties(seniorSetting, seniorSettingCommand);
                seniorSettingCommand.setMerchantId(merchantId);
                saveSeniorFeeRateSettingForSelf(seniorSettingCommand);
            });
        });
    }
}
