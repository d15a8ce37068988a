/*
 * Domain entity for one not-yet-activated QR code belonging to a generation batch. It is created
 * with just the batch id, and generated then fills in the code number and content and refreshes
 * the update time. convertToDomain and convertToIn copy same-named properties to and from the
 * InQrcodeUnactivated row by reflection, and they carry the Timestamp and id across by hand.
 */
package com.brivitra.domain.product.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.dddbase.LongIdentity;
import com.brivitra.dddbase.domain.shared.Timestamp;
import com.brivitra.partner.platform.model.InQrcodeUnactivated;

import java.util.Date;
import java.util.Optional;

import lombok.Data;
import lombok.NoArgsConstructor;
import org.springframework.beans.BeanUtils;

/**
 * 未激活二维码
 */
@Data
@NoArgsConstructor
public class QrcodeUnactivated extends Entity<QrcodeUnactivatedId> {

    /**
     * 二维码id
     */
    private Long qrcodeId;

    /**
     * 二维码生成批次
     */
    private Long batchId;

    /**
     * 二维码序号
     */
    private String qrcodeNumber;

    /**
     * 二维码内容
     */
    private String qrcodeContent;

    public QrcodeUnactivated(Long batchId) {
        this.batchId = batchId;
        // Creation and update times both start at construction time.
        this.setTimestamp(new Timestamp(new Date(), new Date()));
    }

    public void generated(String qrcodeNumber, String qrcodeContent) {
        this.qrcodeNumber = qrcodeNumber;
        this.qrcodeContent = qrcodeContent;
        this.getTimestamp().update();
    }

    /**
     * 将数据库表征换换成领域模型
     * 字段要么一一对应，要么就必须写在ignoreProperties 中
     */
    public static QrcodeUnactivated convertToDomain (InQrcodeUnactivated in) {
        QrcodeUnactivated domain = new QrcodeUnactivated();
        // Every same-named property is copied, and no property is excluded here, unlike in
        // QrcodeBatch.
        BeanUtils.copyProperties(in, domain);
        domain.setTimestamp(new Timestamp(in.getCreateTime(), in.getUpdateTime()));
        domain.setId(new QrcodeUnactivatedId(in.getId()));
        return domain;
    }

    /**
     * 转换成DO
     */
    public InQrcodeUnactivated convertToIn() {
        InQrcodeUnactivated in = new InQrcodeUnactivated();
        BeanUtils.copyProperties(this, in);
        in.setCreateTime(this.getTimestamp().getCreateTime());
        in.setUpdateTime(this.getTimestamp().getUpdateTime());
        // An entity without an id converts to a row with a null id.
        Optional<Long> domianId = Optional.of(this).map(Entity::getId).map(LongIdentity::getId);
        in.setId(domianId.orElse(null));
        return in;
    }

}
