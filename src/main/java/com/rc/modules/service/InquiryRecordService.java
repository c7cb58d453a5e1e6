/*
 * Adds two paged queries to MyBatis-Plus CRUD for InquiryRecord, both taking and returning an
 * IPage.
 */
package com.rc.modules.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;
import com.rc.modules.entity.InquiryRecord;

/**
 * @Description: 在线问诊
 */
public interface InquiryRecordService extends IService<InquiryRecord> {
    /**
     * Filters by an example record, start and end times passed as strings, and a free cond string.
     */
    IPage<InquiryRecord> list(IPage<InquiryRecord> page, InquiryRecord inquiryRecord, String startTime, String endTime, String cond);

    IPage<InquiryRecord> listByUserId(IPage<InquiryRecord> page, String userId);
}
