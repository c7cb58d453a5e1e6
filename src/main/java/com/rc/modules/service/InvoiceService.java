/*
 * Adds to MyBatis-Plus CRUD for Invoice one paged listing scoped to a user id, taking and
 * returning an IPage.
 */
package com.rc.modules.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;
import com.rc.modules.entity.Invoice;

/**
 * @Description: 发票
 */
public interface InvoiceService extends IService<Invoice> {
    IPage<Invoice> listByCond(IPage<Invoice> iPage, String userId);
}
