/*
 * Pages a user's invoices by passing the page and user id to the inherited mapper and storing the
 * returned rows on that page.
 */
package com.rc.modules.service.impl;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.rc.common.base.BaseService;
import com.rc.modules.entity.Invoice;
import com.rc.modules.mapper.InvoiceMapper;
import com.rc.modules.service.InvoiceService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 发票 服务实现类
 * </p>
 *
 */
@Service
public class InvoiceServiceImpl extends BaseService<InvoiceMapper, Invoice> implements InvoiceService {
    @Override
    public IPage<Invoice> listByCond(IPage<Invoice> page, String userId) {
        // setRecords returns the same page object, so the caller's page and the result are one
        // instance.
        return page.setRecords(baseMapper.listByCond(page, userId));
    }
}
