/*
 * Read-only access to InSysDictItem rows matching an InSysDictItemExample filter.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InSysDictItem;
import com.brivitra.partner.platform.model.InSysDictItemExample;
import java.util.List;

public interface InSysDictItemMapper {
    List<InSysDictItem> selectByExample(InSysDictItemExample example);
}
