/*
 * Spring service for withdrawal records whose one extra method finds a withdrawal by its sn. It
 * does this by passing the value straight to the inherited mapper and returning its result.
 */
package com.rc.modules.service.impl;

import com.rc.common.base.BaseService;
import com.rc.modules.entity.Withdrawal;
import com.rc.modules.mapper.WithdrawalMapper;
import com.rc.modules.service.WithdrawalService;

import org.springframework.stereotype.Service;

@Service
public class WithdrawalServiceImpl extends
        BaseService<WithdrawalMapper, Withdrawal> implements WithdrawalService {

    @Override
    public Withdrawal findBySn(String sn) {
        return baseMapper.findBySn(sn);
    }


}
