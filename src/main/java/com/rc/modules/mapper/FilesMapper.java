package com.rc.modules.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.rc.modules.entity.Files;

/**
 * <p>
 * 文件表 Mapper 接口
 * </p>
 */
public interface FilesMapper extends BaseMapper<Files> {

}
