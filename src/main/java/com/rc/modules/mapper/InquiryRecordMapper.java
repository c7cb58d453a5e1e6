/*
 * Mapper for InquiryRecord rows with two paged list queries: one filtered by several criteria and
 * one by userId alone.
 */
package com.rc.modules.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.rc.modules.entity.InquiryRecord;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 问诊记录表 Mapper 接口
 * </p>
 */
public interface InquiryRecordMapper extends BaseMapper<InquiryRecord> {


    /**
     * The IPage argument carries the page number and size for MyBatis-Plus paging, the filter
     * entity's fields are reached in SQL as entity.field, and the name and the two Date bounds are
     * passed separately.
     */
    List<InquiryRecord> list(IPage<InquiryRecord> page,
                             @Param("entity") InquiryRecord inquiryRecord,
                             @Param("name") String name,
                             @Param("startTime") Date startTime,
                             @Param("endTime") Date endTime);

    /**
     * Paged like the query above, but filtered only by userId.
     */
    List<InquiryRecord> listByUserId(IPage<InquiryRecord> page,
                                     @Param("userId") String userId);
}
