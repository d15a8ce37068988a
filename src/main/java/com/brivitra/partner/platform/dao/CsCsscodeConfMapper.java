/*
 * Read-only mapper whose one method returns InCsCsscodeConf rows matching the criteria held in an
 * example object.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InCsCsscodeConf;
import com.brivitra.partner.platform.model.InCsCsscodeConfExample;
import java.util.List;

public interface CsCsscodeConfMapper {
    List<InCsCsscodeConf> selectByExample(InCsCsscodeConfExample example);
}
