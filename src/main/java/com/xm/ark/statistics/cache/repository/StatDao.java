package com.xm.ark.statistics.cache.repository;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/**
 * 统计事件数据操作
 */
@Dao
public interface StatDao {

    /**
     * 插入事件
     *
     * @param event 事件
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Stat event);

    /**
     * 待上传事件
     *
     * @return 最多 200 条待上传事件
     */
    @Query("SELECT * FROM table_stat_event WHERE is_upload = 0 LIMIT 200")
    List<Stat> queryPendingStats();

    /**
     * 有多少待上传事件
     *
     * @return 待上传事件数量
     */
    @Query("SELECT count(*) From  table_stat_event WHERE is_upload = 0")
    int countNotUploaded();

    /**
     * 标记为上传中
     *
     * @param stats 事件的 session_id 列表
     */
    @Query("UPDATE table_stat_event SET is_upload = 1 WHERE session_id IN (:stats)")
    void markAsUploading(List<String> stats);

    /**
     * 标记为已上传
     *
     * @param stats 事件的 session_id 列表
     */
    @Query("UPDATE table_stat_event SET uploaded = 1 WHERE session_id IN (:stats)")
    void markAsUploaded(List<String> stats);

    /**
     * 重置上传中但尚未上传成功的事件标记
     */
    @Query("UPDATE table_stat_event SET is_upload = 0 WHERE is_upload = 1 AND uploaded = 0")
    void resetUploadFlags();

    /**
     * 删除已上传事件
     */
    @Query("DELETE FROM table_stat_event WHERE uploaded = 1")
    void deleteUploaded();
}
