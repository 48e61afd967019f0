/*
 * Room entity, one row per cached statistics event. Two flags track upload progress.
 */
package com.xm.ark.statistics.cache.repository;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 缓存的统计事件，上传成功后删除
 */
@Entity(tableName = "table_stat_event")
public class Stat {

    /**
     * With autoGenerate, an id of 0 on insert lets Room assign the next key.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;

    @ColumnInfo(name = "session_id")
    public String sessionId;

    /**
     * No column name is given, so the field name is the column name.
     */
    public String eventName;

    public String content;

    public long statCacheTime;

    /** 正在上传 */
    @ColumnInfo(name = "is_upload")
    public boolean uploadEnable;

    /** 已上传 */
    @ColumnInfo(name = "uploaded")
    public boolean uploadSuccess;
}
