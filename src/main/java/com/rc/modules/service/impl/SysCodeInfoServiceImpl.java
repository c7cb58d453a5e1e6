/*
 * Pages dictionary entries and groups entries by dictionary type code: a comma-separated list of
 * codes is split, sent to the mapper as an array, and the returned rows are bucketed into a map
 * keyed by each row's type code.
 */
package com.rc.modules.service.impl;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.rc.common.base.BaseService;
import com.rc.modules.entity.SysCodeInfo;
import com.rc.modules.mapper.SysCodeInfoMapper;
import com.rc.modules.service.SysCodeInfoService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 数据字典表 服务实现类
 * </p>
 *
 */
@Service
public class SysCodeInfoServiceImpl extends BaseService<SysCodeInfoMapper, SysCodeInfo> implements SysCodeInfoService {

    @Override
    public IPage<SysCodeInfo> list(IPage<SysCodeInfo> page, SysCodeInfo sysCodeInfo) {
        // The mapper's rows are set on the given page, which is returned.
        return page.setRecords(baseMapper.list(page, sysCodeInfo));
    }

    @Override
    public Map<String, List<SysCodeInfo>> getSysCodeInfosFromDb(String dictTypeCodes) {
        Map<String, List<SysCodeInfo>> codeInfoMap = new HashMap<>();
        String[] typeCodeArr = null;
        // Null or empty input leaves the array null, and that null is what the mapper receives.
        if (dictTypeCodes != null && !"".equals(dictTypeCodes)) {
            // split does not trim, so "A, B" yields "A" and " B"; trailing empty pieces are
            // dropped.
            typeCodeArr = dictTypeCodes.split(",");
        }

        List<SysCodeInfo> codeInfoList = baseMapper.getListByParentIds(typeCodeArr);
        for (SysCodeInfo sysCodeInfo : codeInfoList) {
            List<SysCodeInfo> subList = null;

            // Rows are appended in the order the mapper returns them, e.g. rows A1, B1, A2 give
            // {A=[A1, A2], B=[B1]}.
            if (!codeInfoMap.containsKey(sysCodeInfo.getDictTypeCode())) {
                subList = new ArrayList<>();
            } else {
                subList = codeInfoMap.get(sysCodeInfo.getDictTypeCode());
            }
            subList.add(sysCodeInfo);
            // Putting an existing list back is harmless, since it is the same instance.
            codeInfoMap.put(sysCodeInfo.getDictTypeCode(), subList);
        }
        // No rows gives an empty map, not null; HashMap keys follow no defined order.
        return codeInfoMap;
    }

    @Override
    public List<SysCodeInfo> selectAllByTypeCode(String typeCode) {
        // All entries for the one type code come straight from the mapper.
        return baseMapper.selectAllByTypeCode(typeCode);
    }
}
