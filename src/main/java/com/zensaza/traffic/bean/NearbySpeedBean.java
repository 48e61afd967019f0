/*
 * Extends TestSpeedBean with a distance and generates sample data. getRandomSpeeds builds 20
 * entries in three speed bands, each with a random distance and a time up to two hours ago, and
 * sorts them by distance. Every entry gets the same transformed network-type string, which the
 * parent constructor validates.
 */
package com.zensaza.traffic.bean;

import com.obraren.step_obraren.StringTransformUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

public class NearbySpeedBean extends TestSpeedBean {
    private int distance;

    public NearbySpeedBean(int distance, Date time, String netType, double downloadSpeed, double uploadSpeed) {
        // The delay is always 460, whatever arguments are passed in.
        super(460, time, netType, downloadSpeed, uploadSpeed);
        this.distance = distance;
    }

    private static Date getRandomDate()
    {
        Date now = new Date();
        // Minutes range from 0 to 119. For example, 45 minutes becomes 2700000 ms subtracted from
        // the current time.
        long randMinute = (int)(Math.random() * 120);
        long randMSec = randMinute * 60 * 1000;//毫秒
        randMSec = -randMSec;
        now.setTime(now.getTime() + randMSec);

        return now;
    }

    public static ArrayList<NearbySpeedBean> getRandomSpeeds()
    {
        ArrayList<NearbySpeedBean> speeds = new ArrayList<>();
        for(int i = 0; i < 13; ++i)
        {
            // The random value lies in [1, 20) and is truncated to 1 through 19, so distances run
            // from 100 to 1900 in steps of 100.
            int distance = (int)(Math.random() * 19 + 1) * 100;
            Date time = getRandomDate();
            // First band, 13 entries: download in [20, 30), upload 30 divided by [6, 8), which is
            // above 3.75 and at most 5.
            double download = Math.random() * 10 + 20;
            double upload = 30 / (Math.random() * 2 + 6);
            NearbySpeedBean speed = new NearbySpeedBean(distance, time, StringTransformUtils.transformString("GXA="), download, upload);
            speeds.add(speed);
        }
        for(int i = 0; i < 4; ++i)
        {
            int distance = (int)(Math.random() * 19 + 1) * 100;
            Date time = getRandomDate();
            // Second band, 4 entries: download in [30, 100), upload 60 divided by [4, 8), which is
            // above 7.5 and at most 15.
            double download = Math.random() * 70 + 30;
            double upload = 60 / (Math.random() * 4 + 4);
            NearbySpeedBean speed = new NearbySpeedBean(distance, time, StringTransformUtils.transformString("GXA="), download, upload);
            speeds.add(speed);
        }
        for(int i = 0; i < 3; ++i)
        {
            int distance = (int)(Math.random() * 19 + 1) * 100;
            Date time = getRandomDate();
            // Third band, 3 entries: download in [5, 20), upload 20 divided by [6, 8), which is
            // roughly 2.5 to 3.33.
            double download = Math.random() * 15 + 5;
            double upload = 20 / (Math.random() * 2 + 6);
            NearbySpeedBean speed = new NearbySpeedBean(distance, time, StringTransformUtils.transformString("GXA="), download, upload);
            speeds.add(speed);
        }
        // Sorts by ascending distance. Collections.sort is stable, so entries with equal distances
        // keep their band order.
        Collections.sort(speeds, (t1,t2)->{
            return t1.distance-t2.distance;
        });
        return speeds;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }
}
