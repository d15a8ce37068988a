/*
 * Publish record for a plug-in, with name, download address, version, logo, plug-in code,
 * description, upgrade note, a Status and a creation time. The seven-argument constructor builds a
 * new record marked CURRENT and stamped with the current time. The nine-argument constructor
 * rebuilds records read from storage with their stored status and time. Status converts between
 * the enum and the byte kept in the status column.
 */
package com.brivitra.merchantmodule.domain.plugInDownload.model;

import com.brivitra.dddbase.Entity;

import java.util.Date;

import lombok.Getter;

/**
 * 插件发布记录:每个插件编码下只有最新发布的版本为当前版本
 */
@Getter
public class PlugInDownload extends Entity<PlugInDownloadId> {

    private String name;
    private String downloadUrl;
    private String version;
    private String logoImg;
    private String plugInCode;
    private String description;
    private String upgradeNote;
    private Status status;
    private Date createTime;

    /**
     * 新发布的版本:当前版本
     */
    public PlugInDownload(String name, String downloadUrl, String version, String logoImg, String plugInCode, String description, String upgradeNote) {
        // The time comes from new Date() at construction, not from storage, so rebuilding a stored
        // row must use the nine-argument constructor to keep its time.
        this(name, downloadUrl, version, logoImg, plugInCode, description, upgradeNote, Status.CURRENT, new Date());
    }

    public PlugInDownload(String name, String downloadUrl, String version, String logoImg, String plugInCode, String description, String upgradeNote, Status status, Date createTime) {
        this.name = name;
        this.downloadUrl = downloadUrl;
        this.version = version;
        this.logoImg = logoImg;
        this.plugInCode = plugInCode;
        this.description = description;
        this.upgradeNote = upgradeNote;
        this.status = status;
        this.createTime = createTime;
    }

    public enum Status {
        OFF((byte) 0),
        CURRENT((byte) 1);

        public final byte value;

        Status(byte value) {
            this.value = value;
        }

        /**
         * Scans both constants and returns null for a null argument or for a byte matching neither
         * 0 nor 1; for example, 2 gives null.
         */
        public static Status getStatus(Byte value) {
            for (Status status : values()) {
                // The null test comes first because comparing status.value with a null Byte would
                // unbox it and throw NullPointerException.
                if (value != null && status.value == value) {
                    return status;
                }
            }
            return null;
        }
    }
}
