// Stand-in for a part of Xiaomi push (com.xiaomi.push.service), which no registry serves and which
// is not rebuilt here:
// the push service's job (it wakes the connection, which is not here).
package com.xiaomi.push.service;

import android.app.job.JobParameters;
import android.app.job.JobService;

public class e_2 extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
