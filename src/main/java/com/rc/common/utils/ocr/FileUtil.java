/*
 * Reads a whole file into memory; a missing file throws IOException.
 */
package com.rc.common.utils.ocr;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * 文件读取
 */
public class FileUtil {

    public static byte[] readFileByBytes(String filePath) throws IOException {
        return Files.readAllBytes(Paths.get(filePath));
    }
}
