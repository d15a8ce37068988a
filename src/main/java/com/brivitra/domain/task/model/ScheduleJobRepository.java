/*
 * Loads a ScheduleJob from its InScheduleJob row through InScheduleJobMapper, rebuilding the
 * identity and converting the stored status with ScheduleJob.Disable.get.
 */
package com.brivitra.domain.task.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.partner.platform.dao.InScheduleJobMapper;
import com.brivitra.partner.platform.model.InScheduleJob;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ScheduleJobRepository implements Repository<ScheduleJob, ScheduleJobId> {
    @Autowired
    private InScheduleJobMapper inScheduleJobMapper;

    @Override
    public ScheduleJob fromId(ScheduleJobId scheduleJobId) {
        // The mapper's primary key is an int, so the long identity is narrowed and ids must fit
        // the int range.
        int scheduleJobIdValue = new Long(scheduleJobId.getId()).intValue();
        InScheduleJob inScheduleJob = inScheduleJobMapper.selectByPrimaryKey(scheduleJobIdValue);
        if (inScheduleJob!=null){
            // A stored status other than 0 or 1 makes Disable.get throw, so such a row cannot be
            // loaded.
            ScheduleJob scheduleJob = new ScheduleJob(new ScheduleJobId(inScheduleJob.getId().intValue()),
                    inScheduleJob.getJobGroup(), inScheduleJob.getJobName(),
                    inScheduleJob.getCronExpression(), ScheduleJob.Disable.get(inScheduleJob.getDisable()),
                    inScheduleJob.getDesc(), inScheduleJob.getCreateTime(),
                    inScheduleJob.getUpdateTime()
            );
            return scheduleJob;
        }

        // A missing row gives null rather than an exception.
        return null;
    }

    @Override
    public void update(ScheduleJob scheduleJob) {

    }

    @Override
    public void save(ScheduleJob scheduleJob) {

    }

}
