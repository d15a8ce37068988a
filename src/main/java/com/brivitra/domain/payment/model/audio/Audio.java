/*
 * Cloud speaker device entity keyed by device number. The repository sets its id after saving.
 */
package com.brivitra.domain.payment.model.audio;

import com.brivitra.dddbase.Entity;
import lombok.Getter;

/**
 * 云音响设备
 */
@Getter
public class Audio extends Entity<AudioId> {

    /** 设备号 */
    private String deviceNum;

    public Audio(String deviceNum) {
        this.deviceNum = deviceNum;
    }
}
