/*
 * Operator tiers, each with a display name and a stored int code.
 */
package com.brivitra.promote.domain.agent.model;

import org.apache.commons.lang3.Validate;

public enum Level {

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
     * Scans the constants in order for a matching code. The codes are 0, 1, 2 and 10, so
     * getLevel(10) returns SERVICE, while getLevel(3) matches nothing and throws
     * IllegalArgumentException.
     */
    public static Level getLevel(int currentLevel) {
        Validate.notNull(currentLevel);
        int i=0;
        Level[] levelList = values();
        for (;i<levelList.length;i++) {
            if (levelList[i].value==currentLevel)
            {
                return levelList[i];
            }

        }
        throw new IllegalArgumentException("级别为空");
    }

}
