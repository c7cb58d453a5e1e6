/*
 * Pages inquiry records, first turning optional day strings into a whole-day time window, then
 * handing all filters to the inherited mapper.
 */
package com.rc.modules.service.impl;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.rc.common.base.BaseService;
import com.rc.modules.entity.InquiryRecord;
import com.rc.modules.mapper.InquiryRecordMapper;
import com.rc.modules.service.InquiryRecordService;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 问诊记录 服务实现类
 * </p>
 *
 */
@Service
public class InquiryRecordServiceImpl extends BaseService<InquiryRecordMapper, InquiryRecord> implements InquiryRecordService {

    @Override
    public IPage<InquiryRecord> list(IPage<InquiryRecord> page, InquiryRecord record, String name, String beginDate, String endDate) {
        Date startTime = null;
        Date endTime = null;
        // A new formatter per call, since SimpleDateFormat is not thread-safe and this service is
        // a shared singleton bean.
        SimpleDateFormat sdfTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // A null or empty begin date leaves startTime null, so no lower bound is passed.
        if (beginDate != null && !"".equals(beginDate)) {
            try {
                // Appending midnight makes the bound cover the whole first day: a yyyy-MM-dd
                // string becomes that day at 00:00:00.
                String start=beginDate+" 00:00:00";
                startTime = sdfTime.parse(start);
            } catch (Exception e) {
                // On a parse failure the error is only printed and startTime stays null, so the
                // query runs as if no start date were given.
                e.printStackTrace();
            }
        }
        if (endDate != null && !"".equals(endDate)) {
            try {
                // 23:59:59 stretches the upper bound to the last second of the end day.
                String end=endDate+" 23:59:59";
                endTime = sdfTime.parse(end);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The page goes to the mapper so its query can be limited to the requested page; the
        // returned rows are set on that same page object, which is returned.
        return page.setRecords(baseMapper.list(page, record, name, startTime, endTime));
    }

    @Override
    public IPage<InquiryRecord> listByUserId(IPage<InquiryRecord> page, String userId) {
        // Same paging pattern as above, filtered by user id only.
        return page.setRecords(baseMapper.listByUserId(page, userId));
    }
}
