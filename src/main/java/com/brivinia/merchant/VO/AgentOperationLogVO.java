package com.brivinia.merchant.VO;

import java.util.Date;

import lombok.Data;

/**
 * @desc 操作日志
 */
@Data
public class AgentOperationLogVO {

    private Long id;
    /** 操作账号 */
    private String username;
    /** 操作时间 */
    private Date operTime;
    /** 操作ip */
    private String ip;
    /** 渠道 */
    private Long channel;
    /** 状态 0成功 1失败 */
    private Long status;
    /** 操作类型 0登录 1退出 */
    private Long flag;
}
