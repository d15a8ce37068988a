/*
 * Maps a byte code to a score gift scope; ALL, with code 0, is the only scope.
 */
package com.brivitra.domain.scoregift.model;

public enum ScoreGiftScope {
    ALL("所有会员", (byte)0x00);

    public String name;
    public Byte value;

    ScoreGiftScope(String name, Byte value) {
        this.name = name;
        this.value = value;
    }

    /**
     * The Byte field unboxes for the == check; any code other than 0 returns null.
     */
    public static ScoreGiftScope getScoreGiftScope(byte value) {
        for (ScoreGiftScope scoreGiftScope : ScoreGiftScope.values()) {
            if (scoreGiftScope.value == value) {
                return scoreGiftScope;
            }
        }
        return null;
    }
}
