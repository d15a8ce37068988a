/*
 * Entity for a merchant's WeChat channel signing record: merchant id, channel id, a three-state
 * Status, a WeChat merchant id and a failure reason. convertToDomain builds it from an
 * InSignMyBankWechatChannel row, and convertToIn builds that row back, with Status stored as its
 * string code.
 */
package com.brivitra.domain.mobilepay.signed.mybank.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.dddbase.LongIdentity;
import com.brivitra.dddbase.domain.shared.Timestamp;
import com.brivitra.partner.platform.model.InSignMyBankWechatChannel;

import java.util.Optional;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.NoArgsConstructor;
import org.springframework.beans.BeanUtils;

@Getter
@NoArgsConstructor(access = AccessLevel.PRIVATE)
public class SignMyBankWechatChannel extends Entity<SignMyBankWechatChannelId> {

    private Long merchantId;
    private String channelId;
    private Status status;
    private String wechatMerchId;
    private String failReason;

    /**
     * Stamps a new Timestamp so that convertToIn has create and update times to copy.
     */
    public SignMyBankWechatChannel(Long merchantId, String channelId, Status status, String wechatMerchId, String failReason) {
        this.merchantId = merchantId;
        this.channelId = channelId;
        this.status = status;
        this.wechatMerchId = wechatMerchId;
        this.failReason = failReason;
        this.setTimestamp(new Timestamp());
    }

    /**
     * merchantId is not touched, so the record stays with its merchant; the inherited update()
     * runs after the four fields change.
     */
    public void updateInformation(String channelId, Status status, String wechatMerchId, String failReason){
        this.channelId = channelId;
        this.status = status;
        this.wechatMerchId = wechatMerchId;
        this.failReason = failReason;
        this.update();
    }

    /**
     * A null row gives null, which is how the repository reports a missing record.
     */
    public static SignMyBankWechatChannel convertToDomain(InSignMyBankWechatChannel in){
        if (in == null) {
            return null;
        }
        SignMyBankWechatChannel signMyBankWechatChannel = new SignMyBankWechatChannel();
        signMyBankWechatChannel.setId(new SignMyBankWechatChannelId(in.getId()));
        signMyBankWechatChannel.merchantId = in.getMerchantId();
        signMyBankWechatChannel.channelId = in.getChannelId();
        // A null or unknown status string, for example "3", leaves status null.
        signMyBankWechatChannel.status = Status.getByValue(in.getStatus());
        signMyBankWechatChannel.wechatMerchId = in.getWechatMerchId();
        signMyBankWechatChannel.failReason = in.getFailReason();
        signMyBankWechatChannel.setTimestamp(new Timestamp(in.getCreateTime(), in.getUpdateTime()));
        return signMyBankWechatChannel;
    }

    public InSignMyBankWechatChannel convertToIn(){
        InSignMyBankWechatChannel in = new InSignMyBankWechatChannel();
        // Spring's BeanUtils copies properties with matching names. status is skipped because the
        // entity holds a Status while the row takes its code.
        BeanUtils.copyProperties(this, in, "status");
        in.setStatus(this.getStatus().code);
        in.setCreateTime(this.getTimestamp().getCreateTime());
        in.setUpdateTime(this.getTimestamp().getUpdateTime());
        // Chained through Optional so that a null entity id becomes a null row id instead of an
        // exception.
        in.setId(Optional.of(this).map(Entity::getId).map(LongIdentity::getId).orElse(null));
        return in;
    }

    public enum Status{

        AUDITING("处理中","0"),
        SUCCESS("成功", "1"),
        FAILED("失败","2"),
        ;
        public final String name;
        public final String code;

        Status(String name, String code) {
            this.code = code;
            this.name = name;
        }

        /**
         * Linear scan; equals is called on the constant's code, so a null argument returns null
         * rather than throwing.
         */
        public static Status getByValue(String code) {
            for (Status status : Status.values()) {
                if (status.code.equals(code)) {
                    return status;
                }
            }
            return null;
        }
    }
}
