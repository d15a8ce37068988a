/*
 * Read-only access to InSysDictType rows matching an InSysDictTypeExample filter.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InSysDictType;
import com.brivitra.partner.platform.model.InSysDictTypeExample;
import java.util.List;

public interface InSysDictTypeMapper {
    List<InSysDictType> selectByExample(InSysDictTypeExample example);
}
