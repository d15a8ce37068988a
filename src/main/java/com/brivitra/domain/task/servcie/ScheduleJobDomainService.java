/*
 * Turns scheduled-task changes into ScheduleJobOP messages, serialises each with fastjson and
 * appends it to the tail of a Redis list named by the redis.dynamic.task.op.queue property. init
 * binds that list after injection and must run before any other method, since every one pushes
 * through boundListOpt. Edit and add send the caller's job as given, while operate and run-now
 * first reload the row through InScheduleJobMapper and send its copied fields.
 */
package com.brivitra.domain.task.servcie;

import com.alibaba.fastjson.JSON;
import com.brivitra.domain.task.model.ScheduleJobOPEnum;
import com.brivitra.domain.task.servcie.model.ScheduleJobCommon;
import com.brivitra.domain.task.servcie.model.ScheduleJobOP;
import com.brivitra.domain.task.servcie.model.ScheduleJobOperate;
import com.brivitra.partner.platform.dao.InScheduleJobMapper;
import com.brivitra.partner.platform.model.InScheduleJob;

import javax.annotation.PostConstruct;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.redis.core.BoundListOperations;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Component;

/**
 * @ClassName ScheduleJobDomainService
 * 定时任务赋值
 */
@Component
public class ScheduleJobDomainService {

    @Autowired
    private InScheduleJobMapper inScheduleJobMapper;

    @Autowired
    private RedisTemplate redisTemplate;

    @Value("${redis.dynamic.task.op.queue:''}")
    private String dynamicTaskTimerQueue;

    private BoundListOperations<String, String> boundListOpt;


    @PostConstruct
    public void init() {
        boundListOpt = redisTemplate.boundListOps(dynamicTaskTimerQueue);
    }

    public void editScheduleJob(ScheduleJobCommon jobCommon){
        try {
            ScheduleJobOP op = new ScheduleJobOP();
            op.setScheduleJob(jobCommon);
            op.setJobOPEnum(ScheduleJobOPEnum.update);
            // Any failure while serialising or pushing is rethrown unchecked with the cause kept.
            boundListOpt.rightPush(JSON.toJSONString(op));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

    }

    public  void addScheduleJob(ScheduleJobCommon jobCommon){
        try {
            ScheduleJobOP op = new ScheduleJobOP();
            op.setScheduleJob(jobCommon);
            op.setJobOPEnum(ScheduleJobOPEnum.add);
            boundListOpt.rightPush(JSON.toJSONString(op));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

    }

    public void operateScheduleJob(ScheduleJobOperate scheduleJobOperate){
        InScheduleJob inScheduleJob = inScheduleJobMapper.selectByPrimaryKey(scheduleJobOperate.getId());
        ScheduleJobCommon scheduleJobCommon=new ScheduleJobCommon();
        // When no row has the id, nothing is queued and the caller is not told.
        if(inScheduleJob != null){
            BeanUtils.copyProperties(inScheduleJob, scheduleJobCommon);
            ScheduleJobOP op = new ScheduleJobOP();
            op.setScheduleJob(scheduleJobCommon);
            // The op type string must match a constant name exactly, e.g. "pause"; an unknown name
            // makes valueOf throw IllegalArgumentException before anything is pushed.
            op.setJobOPEnum(ScheduleJobOPEnum.valueOf(scheduleJobOperate.getOpType()));
            boundListOpt.rightPush(JSON.toJSONString(op));
        }
    }

    public void runnowScheduleJob(ScheduleJobOP op){
        // Skips a missing job or a non-positive id, e.g. 0, without querying.
        if(op.getScheduleJob() == null || ! (op.getScheduleJob().getId().intValue() > 0)) {
            return;
        }
        InScheduleJob inScheduleJob = inScheduleJobMapper.selectByPrimaryKey(op.getScheduleJob().getId());
        ScheduleJobCommon scheduleJobCommon=new ScheduleJobCommon();
        //判断是否存在
        if(inScheduleJob != null){
            BeanUtils.copyProperties(inScheduleJob, scheduleJobCommon);
            // The caller's op is reused, with its job replaced by the stored copy and its type
            // forced to runnow whatever it was.
            op.setScheduleJob(scheduleJobCommon);
            op.setJobOPEnum(ScheduleJobOPEnum.runnow);
            boundListOpt.rightPush(JSON.toJSONString(op));
        }
    }

}
