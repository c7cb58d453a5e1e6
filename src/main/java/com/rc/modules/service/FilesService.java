package com.rc.modules.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.rc.modules.entity.Files;

/**
 * @Description: 文件
 */
public interface FilesService extends IService<Files> {
}
