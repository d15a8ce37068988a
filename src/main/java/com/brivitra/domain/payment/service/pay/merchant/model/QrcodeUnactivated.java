/*
 * Activation-code entity that is created for a batch, later given a code number and content, and
 * converted to and from its persistence row. Creation and update times live in the inherited
 * timestamp. The two conversion methods move that timestamp to and from the row's create-time and
 * update-time columns.
 */
package com.brivitra.domain.payment.service.pay.merchant.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.dddbase.domain.shared.Timestamp;
import com.brivitra.domain.payment.service.pay.merchant.model.QrcodeUnactivatedId;
import com.brivitra.partner.platform.model.InQrcodeUnactivated;

import java.util.Date;
import java.util.Optional;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;
import org.springframework.beans.BeanUtils;

/**
 * 激活码
 */
@Data
@NoArgsConstructor
@ToString
@EqualsAndHashCode(callSuper = false)
public class QrcodeUnactivated extends Entity<QrcodeUnactivatedId> {
    /**
     * 激活码ID
     */
    private Long qrcodeId;
    /**
     * 批次id
     */
    private Long batchId;

    /**
     * 二维码编号
     */
    private String qrcodeNumber;

    /**
     * 二维码链接
     */
    private String qrcodeContent;



    public QrcodeUnactivated(Long batchId) {
        this.batchId = batchId;
        // Creation time and update time both start at the moment of construction.
        this.setTimestamp(new Timestamp(new Date(), new Date()));
    }

    public void generated(String qrcodeNumber,String qrcodeContent) {
        this.qrcodeNumber=qrcodeNumber;
        this.qrcodeContent=qrcodeContent;
        getTimestamp().update();
    }

    public static QrcodeUnactivated  convertToDomain(InQrcodeUnactivated in) {
        QrcodeUnactivated domain = new QrcodeUnactivated();
        // BeanUtils copies only readable and writable properties whose names and types match, so
        // the timestamp and the wrapped id are set by hand below.
        BeanUtils.copyProperties(in, domain);
        domain.setTimestamp(new Timestamp(in.getCreateTime(), in.getUpdateTime()));
        domain.setId(new QrcodeUnactivatedId(in.getId()));
        return domain;
    }

    public InQrcodeUnactivated  convertToIn() {
        InQrcodeUnactivated in = new InQrcodeUnactivated();
        BeanUtils.copyProperties(this, in);
        in.setCreateTime(getTimestamp().getCreateTime());
        in.setUpdateTime(getTimestamp().getUpdateTime());
        // Yields null when no id has been assigned yet, as with a newly created code before it is
        // inserted.
        Optional<Long> domianId = Optional.of(this)
            .map(QrcodeUnactivated::getId)
            .map(QrcodeUnactivatedId::getId);
        in.setId(domianId.orElse(null));
        return in;
    }
}
