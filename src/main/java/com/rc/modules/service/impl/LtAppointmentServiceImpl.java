/*
 * Lists a user's appointments one page at a time and fetches a list of top appointment strings,
 * both by delegating to the inherited mapper.
 */
package com.rc.modules.service.impl;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.rc.common.base.BaseService;
import com.rc.modules.entity.LtAppointment;
import com.rc.modules.mapper.LtAppointmentMapper;
import com.rc.modules.service.LtAppointmentService;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 预约 服务实现类
 * </p>
 *
 */
@Service
public class LtAppointmentServiceImpl extends BaseService<LtAppointmentMapper, LtAppointment> implements LtAppointmentService {

    @Override
    public IPage<LtAppointment> listByUserId(IPage<LtAppointment> page, String userId) {
        // Calls the mapper's list method with the user id as its filter; the returned rows are
        // placed on the given page, which is returned.
        return page.setRecords(baseMapper.list(page, userId));
    }

    @Override
    public List<String> getTopAppointment() {
        // Returns plain strings, not entities; their content and order come from the query.
        return baseMapper.getTopAppointment();
    }
}
