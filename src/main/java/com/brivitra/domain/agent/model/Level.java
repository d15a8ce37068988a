/*
 * Agent user levels, each pairing a display name with the integer value used to store it; getLevel
 * maps a stored integer back to its constant.
 */
package com.brivitra.domain.agent.model;

import org.apache.commons.lang3.Validate;

/**
 * Description:用户级别
 */
public enum Level {
    //用户级别：0渠道商、1运营商、2顶级运营商、10服务商
    DISTRIBUTORS("渠道商", 0),
    OPRATOR("运营商", 1),
    FACILITATOR("顶级运营商", 2),
    SERVICE("服务商", 10);

    public final String name;
    public final int value;



    Level(String name, int value) {
        this.name = name;
        this.value = value;
    }

    /**
     * Linear scan over values(): getLevel(10) returns SERVICE, while an unlisted value such as 3
     * matches nothing and throws IllegalArgumentException.
     */
    public static Level getLevel(int currentLevel) {
        Validate.notNull(currentLevel);
        for (Level level : Level.values()) {
            if(level.value == currentLevel) {
                return level;
            }
        }
        throw new IllegalArgumentException("级别为空");
    }
}
