package com.rc.common.base;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;

/**
 * 业务层基类
 */
public class BaseService<M extends BaseMapper<T>, T> extends ServiceImpl<M, T> {
}
