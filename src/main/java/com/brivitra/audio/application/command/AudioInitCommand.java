/*
 * Carries the device number that starts a cloud speaker's initialisation.
 */
package com.brivitra.audio.application.command;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 云音响初始化Command
 */
@Data
@NoArgsConstructor
public class AudioInitCommand {
    private String deviceNum;
}
