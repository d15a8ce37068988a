/*
 * Holds counters, ids, a manager name, several time strings and a string array for one
 * index-statistics record, each reached only through its getter and setter. The int counters
 * default to 0 and the object fields to null until set.
 */
package com.brivinia.agent.VO;

public class IndexCommon {
    /**
     * managerCounts and levelCount are Strings, unlike the int counters, so arithmetic on them
     * needs parsing first.
     */
    private String managerCounts;
    private int agentCount; //级数agent数量
    private int agentlevel;
    private String levelCount;
    /**
     * Both pairs of time bounds are plain strings, so their format is whatever the setter
     * receives; nothing here checks or orders them.
     */
    private String createJoinTime;
    private String createEndTime;
    private Long agentId;
    private int merchantCountByAgent;
    private Long managerId;
    /**
     * The getter returns the stored array itself, so edits made by a caller change this object's
     * array too.
     */
    private String[] stringArr;
    private String time;
    private String endTime;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public Long getManagerId() {
        return managerId;
    }

    public void setManagerId(Long managerId) {
        this.managerId = managerId;
    }

    public int getMerchantCountByAgent() {
        return merchantCountByAgent;
    }

    public void setMerchantCountByAgent(int merchantCountByAgent) {
        this.merchantCountByAgent = merchantCountByAgent;
    }

    public Long getAgentId() {
        return agentId;
    }

    public void setAgentId(Long agentId) {
        this.agentId = agentId;
    }

    public String getCreateEndTime() {
        return createEndTime;
    }

    public void setCreateEndTime(String createEndTime) {
        this.createEndTime = createEndTime;
    }

    public String getCreateJoinTime() {
        return createJoinTime;
    }

    public void setCreateJoinTime(String createJoinTime) {
        this.createJoinTime = createJoinTime;
    }

    public String getLevelCount() {
        return levelCount;
    }

    public void setLevelCount(String levelCount) {
        this.levelCount = levelCount;
    }

    public int getAgentlevel() {
        return agentlevel;
    }

    public void setAgentlevel(int agentlevel) {
        this.agentlevel = agentlevel;
    }

    public int getAgentCount() {
        return agentCount;
    }

    public void setAgentCount(int agentCount) {
        this.agentCount = agentCount;
    }

    public String getManagerCounts() {
        return managerCounts;
    }

    public String[] getStringArr() {
        return stringArr;
    }

    public void setStringArr(String[] stringArr) {
        this.stringArr = stringArr;
    }

    public void setManagerCounts(String managerCounts) {
        this.managerCounts = managerCounts;
    }

    /**
     * Declared after the accessors above but an ordinary instance field like the others, null
     * until set.
     */
    private String managerName;

    public String getManagerName() {
        return managerName;
    }

    public void setManagerName(String managerName) {
        this.managerName = managerName;
    }
}
