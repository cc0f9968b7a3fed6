/*
 * Small file helpers: create a directory path, test whether a path exists, and delete a file or a
 * whole directory tree.
 */
package com.zalvemex.cms_app.utils;

import java.io.File;

/**
 * 类名：FileUtils
 * 描述：文件和目录工具
 */
public class FileUtils {

    /** 创建目录（含上级目录） */
    public static boolean createDirFile(String dirPath) {
        File dir = new File(dirPath);
        return dir.exists() || dir.mkdirs();
    }

    public static boolean isFileExists(String path) {
        return new File(path).exists();
    }

    /** 删除文件或整个目录 */
    public static void delFolder(String path) {
        delete(new File(path));
    }

    static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        // Children are deleted first because File.delete fails on a non-empty directory; a plain
        // file has null listFiles and is deleted directly.
        file.delete();
    }
}
