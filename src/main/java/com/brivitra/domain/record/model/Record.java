package com.brivitra.domain.record.model;

import com.brivitra.dddbase.Entity;

/**
 * 工作记录（in_work_logging）
 */
public class Record extends Entity<RecordId> {
}
