/*
 * Describes a card's validity period with a type string, a begin and end timestamp in seconds for
 * a fixed range, and two day counts for a fixed term. Setters store values as given, so nothing
 * here checks that begin precedes end or that counts are non-negative. Nothing here checks that
 * only the pair matching the type is filled either. Equality, hashing and the string form all read
 * the same five fields through the getters.
 */
package com.brivitra.domain.market.card.model.createCard;

/**
 * 卡券有效期
 */
public class DateInfo {
    /** 有效期的类型 */
    private String type;

    /** 固定日期区间专用，表示起用时间（单位为秒） */
    private Integer begin_timestamp;

    /** 固定日期区间专用，表示结束时间（单位为秒） */
    private Integer end_timestamp;

    /** 固定时长专用，表示有效天数 */
    private Integer fixed_term;

    /** 固定时长专用，表示自领取后多少天开始生效 */
    private Integer fixed_begin_term;

    public String getType() {
        return type;
    }

    public Integer getBegin_timestamp() {
        return begin_timestamp;
    }

    public Integer getEnd_timestamp() {
        return end_timestamp;
    }

    public Integer getFixed_term() {
        return fixed_term;
    }

    public Integer getFixed_begin_term() {
        return fixed_begin_term;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setBegin_timestamp(Integer begin_timestamp) {
        this.begin_timestamp = begin_timestamp;
    }

    public void setEnd_timestamp(Integer end_timestamp) {
        this.end_timestamp = end_timestamp;
    }

    public void setFixed_term(Integer fixed_term) {
        this.fixed_term = fixed_term;
    }

    public void setFixed_begin_term(Integer fixed_begin_term) {
        this.fixed_begin_term = fixed_begin_term;
    }

    /**
     * Walks the five fields in declaration order and stops at the first difference. Null equals
     * only null, and the timestamps compare by Integer value, not by reference.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof DateInfo)) return false;
        DateInfo other = (DateInfo) o;
        // The reversed call lets a subclass that narrows canEqual reject plain DateInfo objects
        // from either side, which keeps equals symmetric.
        if (!other.canEqual(this)) return false;
        Object this$type = this.getType();
        Object other$type = other.getType();
        if (this$type == null ? other$type != null : !this$type.equals(other$type)) return false;
        Object this$begin_timestamp = this.getBegin_timestamp();
        Object other$begin_timestamp = other.getBegin_timestamp();
        if (this$begin_timestamp == null ? other$begin_timestamp != null : !this$begin_timestamp.equals(other$begin_timestamp))
            return false;
        Object this$end_timestamp = this.getEnd_timestamp();
        Object other$end_timestamp = other.getEnd_timestamp();
        if (this$end_timestamp == null ? other$end_timestamp != null : !this$end_timestamp.equals(other$end_timestamp))
            return false;
        Object this$fixed_term = this.getFixed_term();
        Object other$fixed_term = other.getFixed_term();
        if (this$fixed_term == null ? other$fixed_term != null : !this$fixed_term.equals(other$fixed_term))
            return false;
        Object this$fixed_begin_term = this.getFixed_begin_term();
        Object other$fixed_begin_term = other.getFixed_begin_term();
        if (this$fixed_begin_term == null ? other$fixed_begin_term != null : !this$fixed_begin_term.equals(other$fixed_begin_term))
            return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof DateInfo;
    }

    /**
     * Starts at 1 and, for each field, multiplies by 59 and adds the field's hash, or 43 for null;
     * all five null gives 102, 6061, 357642, 21100921, then 1244954382. With real timestamps the
     * products exceed int range and wrap silently, as Java int arithmetic does.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        Object $type = this.getType();
        result = result * PRIME + ($type == null ? 43 : $type.hashCode());
        Object $begin_timestamp = this.getBegin_timestamp();
        result = result * PRIME + ($begin_timestamp == null ? 43 : $begin_timestamp.hashCode());
        Object $end_timestamp = this.getEnd_timestamp();
        result = result * PRIME + ($end_timestamp == null ? 43 : $end_timestamp.hashCode());
        Object $fixed_term = this.getFixed_term();
        result = result * PRIME + ($fixed_term == null ? 43 : $fixed_term.hashCode());
        Object $fixed_begin_term = this.getFixed_begin_term();
        result = result * PRIME + ($fixed_begin_term == null ? 43 : $fixed_begin_term.hashCode());
        return result;
    }

    /**
     * Prints every field by name, null included, so an unset term shows as fixed_term=null.
     */
    @Override
    public String toString() {
        return "DateInfo(type=" + this.getType() + ", begin_timestamp=" + this.getBegin_timestamp() + ", end_timestamp=" + this.getEnd_timestamp() + ", fixed_term=" + this.getFixed_term() + ", fixed_begin_term=" + this.getFixed_begin_term() + ")";
    }
}
