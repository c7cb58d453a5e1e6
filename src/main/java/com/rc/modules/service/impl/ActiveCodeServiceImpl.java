/*
 * Delegates activation-code counting, fetching, locking and use straight to the inherited mapper,
 * with no checks or logic of its own.
 */
package com.rc.modules.service.impl;

import com.rc.common.base.BaseService;
import com.rc.modules.entity.ActiveCode;
import com.rc.modules.mapper.ActiveCodeMapper;
import com.rc.modules.service.ActiveCodeService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 会员激活码 服务实现类
 * </p>
 *
 */
@Service
public class ActiveCodeServiceImpl extends BaseService<ActiveCodeMapper, ActiveCode> implements ActiveCodeService {

    @Override
    public int getUnUsedCodeCount() {
        // The count comes unchanged from the mapper query.
        return baseMapper.getUnUsedCodeCount();
    }

    @Override
    public ActiveCode getUnUsedCode() {
        return baseMapper.getUnUsedCode();
    }

    @Override
    public void lockCode(String sn, String useStatus) {
        // Both arguments are passed through, so the stored status is whatever the caller supplies.
        baseMapper.lockCode(sn, useStatus);
    }

    @Override
    public void useCode(String sn, String memberId) {
        // The code serial and member id go to the mapper unchanged.
        baseMapper.useCode(sn,memberId);
    }
}
