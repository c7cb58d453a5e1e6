/*
 * Paging input that defaults to page 1 and 20 rows per page, and exposes no setters.
 */
package com.rc.common.page;

import java.io.Serializable;

/**
 * 分页参数
 */
public class Pageable implements Serializable {

    private static final long serialVersionUID = 1L;

    private int pageNo = 1;
    private int pageSize = 20;

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }
}
