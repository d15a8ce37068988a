package com.brivitra.domain.task.model;

/**
 * @ClassName ScheduleJobOPEnum
 */
public enum ScheduleJobOPEnum {

    //操作
    pause, resume, update, delete, add, runnow, enable, disable;
}
