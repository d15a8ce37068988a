/*
 * Repository for FeeRateCalc entities keyed by FeeRateCalcId, implementing the fromId, update and
 * save contract.
 */
package com.brivitra.promote.domain.settlement.model;

import com.brivitra.dddbase.Repository;

public class FeeRateCalcRepository implements Repository<FeeRateCalc, FeeRateCalcId> {

    @Override
    public FeeRateCalc fromId(FeeRateCalcId id) {
        return null;
    }

    @Override
    public void update(FeeRateCalc entry) {

    }

    @Override
    public void save(FeeRateCalc entry) {

    }
}
