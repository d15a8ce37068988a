/*
 * Domain entity for one QR-code generation batch, with a generation status, a soft-delete flag and
 * a Timestamp of create and update times. The state methods change the status, the download URL or
 * the delete flag, and then refresh the update time. convertToDomain and convertToIn map to and
 * from the InQrcodeBatch row. They copy same-named properties by reflection and convert the two
 * enums to and from their numeric codes by hand.
 */
package com.brivitra.domain.product.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.dddbase.LongIdentity;
import com.brivitra.dddbase.domain.shared.Timestamp;
import com.brivitra.partner.platform.model.InQrcodeBatch;

import java.util.Date;
import java.util.Optional;

import lombok.Data;
import lombok.NoArgsConstructor;
import org.springframework.beans.BeanUtils;

/**
 * 二维码生成批次
 *
 */
@Data
@NoArgsConstructor
public class QrcodeBatch extends Entity<QrcodeBatchId> {

    /**
     * 生成批次
     */
    private Long batchId;

    /**
     * 生成个数
     */
    private Long generateNumber;

    /**
     * 二维码生成人
     */
    private Long creator;

    /**
     * 二维码批次下载地址
     */
    private String downloadUrl;

    /**
     * 删除状态
     */
    private DeleteStatus isDelete;

    /**
     * 生成状态
     */
    private Status status;

    public QrcodeBatch(Long batchId, Long generateNumber, Long creator, DeleteStatus isDelete, Status status) {
        this.batchId = batchId;
        this.generateNumber = generateNumber;
        this.creator = creator;
        this.isDelete = isDelete;
        this.status = status;
        // Both times start at construction time, so a new batch has a Timestamp before it is first
        // saved.
        this.setTimestamp(new Timestamp(new Date(), new Date()));
    }

    /**
     * This marks the batch GENERATE_FAILED and leaves any download URL as it was.
     */
    public void uploadFailed() {
        this.status =Status.GENERATE_FAILED;
        this.getTimestamp().update();
    }

    public void uploadSuccess(String downloadUrl) {
        this.status = Status.GENERATED;
        this.downloadUrl = downloadUrl;
        this.getTimestamp().update();
    }

    /**
     * This is a soft delete: only the flag changes, and the update time is refreshed as in the
     * other state changes.
     */
    public void delete() {
        this.isDelete = DeleteStatus.TRUE;
        this.getTimestamp().update();
    }

    /**
     * 将数据库表征换换成领域模型
     * 字段要么一一对应，要么就必须写在ignoreProperties 中
     */
    public static QrcodeBatch convertToDomain (InQrcodeBatch in) {
        QrcodeBatch domain = new QrcodeBatch();
        // The named properties are excluded because they have no same-typed counterpart, as
        // numeric codes map to enums and the two time columns map to a Timestamp. They are set by
        // hand below.
        BeanUtils.copyProperties(in, domain, "status", "isDelete", "createTime", "updateTime");
        // The byte column is widened to int before the lookup. An unknown code yields a null
        // status, and a null column throws NullPointerException.
        domain.status = Status.getByValue(in.getStatus().intValue());
        domain.isDelete = DeleteStatus.getByValue(in.getIsDelete().intValue());
        domain.setTimestamp(new Timestamp(in.getCreateTime(), in.getUpdateTime()));
        // QrcodeBatchId takes a primitive long, so a row with a null id fails when it is unboxed.
        domain.setId(new QrcodeBatchId(in.getId()));
        return domain;
    }


    /**
     * 转换成DO
     */
    public InQrcodeBatch convertToIn() {
        InQrcodeBatch in = new InQrcodeBatch();
        BeanUtils.copyProperties(this, in, "status", "isDelete", "createTime", "updateTime");
        // A null status or isDelete on the entity throws NullPointerException here.
        in.setStatus(this.status.code.byteValue());
        in.setIsDelete(this.isDelete.code.byteValue());
        in.setCreateTime(this.getTimestamp().getCreateTime());
        in.setUpdateTime(this.getTimestamp().getUpdateTime());
        // Optional.map turns a missing entity id into an empty Optional, so an unsaved batch
        // converts to a row with a null id.
        Optional<Long> domianId = Optional.of(this).map(Entity::getId).map(LongIdentity::getId);
        in.setId(domianId.orElse(null));
        return in;
    }

    /**
     * 生成状态
     */
    public enum Status {

        NOT_GENERATE("未生成", 0),
        GENERATING("生成中", 1),
        GENERATED("已生成", 2),
        GENERATE_FAILED("生成失败", 3);

        public final String name;

        public final Integer code;

        Status(String name, Integer code){
            this.code = code;
            this.name = name;
        }


        /**
         * This scans the constants in order and returns null when no code matches. For example,
         * getByValue(2) is GENERATED, while getByValue(9) and getByValue(null) are null.
         */
        public static Status getByValue(Integer code) {
            Status[] allEnums = values();
            for (Status s : allEnums) {
                if (s.code.equals(code)) {
                    return s;
                }
            }
            return null;
        }

    }


    /**
     * 删除状态
     */
    public enum DeleteStatus {

        FALSE("未删除", 0),
        TRUE("已删除", 1);

        public final String name;

        public final Integer code;

        DeleteStatus(String name, Integer code){
            this.code = code;
            this.name = name;
        }

        /**
         * This is the same lookup as Status.getByValue: 0 gives FALSE, 1 gives TRUE, and any other
         * value or null gives null.
         */
        public static DeleteStatus getByValue(Integer code) {
            DeleteStatus[] allEnums = values();
            for (DeleteStatus s : allEnums) {
                if (s.code.equals(code)) {
                    return s;
                }
            }
            return null;
        }

    }

}
