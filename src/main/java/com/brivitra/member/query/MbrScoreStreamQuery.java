/*
 * Returns the score streams linked to a list of refund numbers, as ScoreStreamDTO rows from a
 * custom mapper.
 */
package com.brivitra.member.query;

import com.brivitra.member.dao.dal.MbrScoreStreamDalMapper;
import com.brivitra.member.query.dto.ScoreStreamDTO;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 会员积分流水查询
 */
@Component
public class MbrScoreStreamQuery {

    @Autowired
    private MbrScoreStreamDalMapper mbrScoreStreamDalMapper;

    /**
     * 按退款单号查退款扣减的积分流水
     */
    public List<ScoreStreamDTO> queryScoreStreamWithRefundNumberList(List<String> refundNumberList) {
        // Null and empty input both return a new empty list without calling the mapper.
        if (refundNumberList == null || refundNumberList.isEmpty()) {
            return new ArrayList<>();
        }
        return mbrScoreStreamDalMapper.queryScoreStreamWithRefundNumberList(refundNumberList);
    }
}
