/*
 * Saves fee-rate settings for an ISV. A private helper builds a FeeRate, a Pay (channel, entry,
 * optional pay type) and an IsvFeeRateSetting from the command, then passes the setting to
 * IsvFeeRateSettingService. Basic settings take the same path with the pay type forced to null,
 * while senior settings keep the command's pay type. Senior settings can also be switched on or
 * off per ISV.
 */
package com.brivitra.promote.application;

import com.brivitra.domain.shared.model.PayEntry;
import com.brivitra.domain.shared.model.PayType;
import com.brivitra.promote.application.command.UpdateIsvFeeRateCommand;
import com.brivitra.promote.domain.PayChannelId;
import com.brivitra.promote.domain.isv.model.IsvId;
import com.brivitra.promote.domain.settlement.model.FeeRate;
import com.brivitra.promote.domain.settlement.model.IsvFeeRateSetting;
import com.brivitra.promote.domain.settlement.model.IsvFeeRateSettingId;
import com.brivitra.promote.domain.settlement.model.Pay;
import com.brivitra.promote.domain.settlement.service.IsvFeeRateSettingService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 进件费率接口
 *
 */
@Service
public class IsvFeeRateApplication {

    private final IsvFeeRateSettingService isvFeeRateSettingService;

    @Autowired
    public IsvFeeRateApplication(IsvFeeRateSettingService isvFeeRateSettingService) {
        this.isvFeeRateSettingService = isvFeeRateSettingService;
    }

    private void saveFeeRateSetting(UpdateIsvFeeRateCommand updateCommand) throws Exception {
        // The fee rate, pay-fee rate and commission rate are passed to FeeRate positionally, in
        // that order.
        FeeRate newFeeRate = new FeeRate(
                updateCommand.getFeeRate(),
                updateCommand.getPayFeeRate(),
                updateCommand.getCommissionRate()
                );
        Pay pay = new Pay(new PayChannelId(updateCommand.getPayChannelId()),
                PayEntry.getPayEntry(updateCommand.getPayEntry().intValue()),
                updateCommand.getPayType() == null ? null : PayType.getPayType(updateCommand.getPayType()));
        IsvFeeRateSetting setting = new IsvFeeRateSetting(
                updateCommand.getId() == null ? null : new IsvFeeRateSettingId(updateCommand.getId()),
                new IsvId(updateCommand.getIsvId()),
                pay,
                newFeeRate
                );
        isvFeeRateSettingService.saveFeeRateSetting(setting);
    }

    /**
     * 保存基础费率
     * @param updateCommand
     */
    @Transactional
    public void saveBasicFeeRateSetting(UpdateIsvFeeRateCommand updateCommand) throws Exception {
        // Clearing the pay type on the command itself makes the helper build Pay with a null type;
        // the caller's command object is changed as a side effect.
        updateCommand.setPayType(null);
        saveFeeRateSetting(updateCommand);
    }

    /**
     * 保存高级费率
     * @param updateCommand
     */
    @Transactional
    public void saveSeniorFeeRateSetting(UpdateIsvFeeRateCommand updateCommand) throws Exception {
        saveFeeRateSetting(updateCommand);
    }

    @Transactional
    public void enableSeniorFeeRateSetting(Long isvId) {
        isvFeeRateSettingService.enableSeniorSetting(new IsvId(isvId));
    }

    @Transactional
    public void disableSeniorFeeRateSetting(Long isvId) {
        isvFeeRateSettingService.disableSeniorSetting(new IsvId(isvId));
    }

}
