/*
 * Member score-stream queries: moving records between members and finding them by refund number.
 */
package com.brivitra.member.dao.dal;

import com.brivitra.member.query.dto.ScoreStreamDTO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface MbrScoreStreamDalMapper {

    /**
     * 把积分流水从一个会员转到另一个会员
     */
    int transfer(@Param("sourceMemberId") Long sourceMemberId, @Param("targetMemberId") Long targetMemberId);

    /**
     * 按退款单号查积分流水
     */
    List<ScoreStreamDTO> queryScoreStreamWithRefundNumberList(@Param("list") List<String> refundNumberList);
}
