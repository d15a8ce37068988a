/*
 * Enum with one constant, ALI, coded 1, matched by equals against a Byte upload type.
 */
package com.brivitra.publish.domain.model;

/**
 * 素材上传去向：ALI 上传到支付宝换取图片编号，其他值按文件系统上传
 */
public enum UploadMaterialType {
    ALI((byte) 1);

    UploadMaterialType(Byte code) {
        this.code = code;
    }

    private Byte code;

    public Byte getCode() {
        return code;
    }
}
