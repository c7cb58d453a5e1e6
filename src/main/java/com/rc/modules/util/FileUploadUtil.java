/*
 * Downloads a remote file over HTTP into a temp folder under the classpath root and returns the
 * local path. The file is named with a random UUID with its dashes removed, followed by the URL's
 * extension.
 */
package com.rc.modules.util;

import java.io.File;
import java.nio.file.Paths;
import java.util.UUID;

import org.springframework.util.ResourceUtils;

import cn.hutool.http.HttpUtil;

/**
 * @Description: 文件上传辅助类
 */
public class FileUploadUtil {

    /**
     * 下载图片到 classpath 下的 temp 目录，返回本地文件路径
     */
    public static String downloadImage(String fileUrl){

        long  fileSize = 0;
        String webPath = null;
        String staticAndMksDir = null ;
        String currPath = "";

        if (fileUrl == null) {
            return currPath + webPath;
        }
        // 取文件后缀名
        String fileSuffix = fileUrl.substring(fileUrl.lastIndexOf("."));

        try {

            //3.2.使用UUID生成图片名
            String uuidName = UUID.randomUUID().toString().replace("-", "");
            // 返回的是带后缀的图片文件名
            webPath = "temp/" + uuidName +fileSuffix;


            //3.3.拼接图片保存路径名
            currPath = ResourceUtils.getURL("classpath:").getPath();
            staticAndMksDir = Paths.get(currPath, "temp").toString();

            //3.4.建立并下载图片
            HttpUtil.downloadFile(fileUrl, staticAndMksDir + File.separator + uuidName + fileSuffix);

        } catch (Exception e) {
            // A failure in resolving the classpath root or in the download itself is rethrown as
            // an unchecked IllegalStateException that carries the URL.
            throw new IllegalStateException("下载文件失败：" + fileUrl, e);
        }

        // Result is the classpath root followed by temp/ and the generated name. For example, a
        // root of /app/classes/ gives /app/classes/temp/<uuid>.jpg, the same file written above.
        return currPath + webPath;
    }

}
