/*
 * Reads one InScheduleJob by its Integer id.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InScheduleJob;

public interface InScheduleJobMapper {
    InScheduleJob selectByPrimaryKey(Integer id);
}
