/*
 * A shared single instance counts down from now to the next 15:50:00 local time, logging the
 * remaining hours, minutes and seconds once per second through a CountDownTimer. startTask
 * computes the gap and starts a new timer, and stopTask cancels the current one.
 */
package com.altenor.nabl.util;

import android.os.CountDownTimer;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class SchedulerTask {
    private MyCount counter;
    private long diff;

    private static SchedulerTask schedulerTask;


    public static SchedulerTask getSchedulerTaskInstance() {
        if (schedulerTask == null) {
            schedulerTask = new SchedulerTask();
        }
        return schedulerTask;
    }

    public void startTask() {
        SimpleDateFormat sd = new SimpleDateFormat("HH:mm:ss");
        String time1 = sd.format(new Date());
        String time2 = "15:50:00";
        try {
            // Both times are parsed from HH:mm:ss strings, so they share the same base day and
            // only the time-of-day difference remains.
            Date finalTime2 = sd.parse(time1);
            Date finalTime1 = sd.parse(time2);
            diff = (finalTime1.getTime() - finalTime2.getTime());
            // A negative gap means 15:50 has already passed today, so a day is added; at 16:00:00
            // the gap is -10 min, which becomes 23 h 50 min.
            if (diff < 0)
                diff += TimeUnit.DAYS.toMillis(1);
        } catch (ParseException e) {
            // On a parse failure diff keeps its previous value, which is 0 on first use.
            e.printStackTrace();
        }

        counter = new MyCount(diff, 1000);
        counter.start();
    }



    public void stopTask() {
        if (counter != null)
            counter.cancel();
    }


    public class MyCount extends CountDownTimer {
        MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // For example, 3,723,000 ms gives 01:02:03; the minutes and seconds subtract the whole
            // hours and minutes already counted.
            String hms = String.format("%02d:%02d:%02d",
                    TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.
                            toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.
                            toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
            Log.d("TAG", "onTick:: "+hms);
        }

        @Override
        public void onFinish() {
            Log.d("TAG", "onFinish: ");
        }
    }
}
