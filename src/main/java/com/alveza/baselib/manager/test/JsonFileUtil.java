/*
 * Debug helpers: pretty-print JSON and append text to one file under the app's private files
 * directory, which needs BaseLib.init to have stored the Application.
 */
package com.alveza.baselib.manager.test;

import com.alibaba.fastjson.JSON;
import com.alveza.baselib.BaseLib;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * 调试用：格式化返回的Json并保存到文件
 */
public class JsonFileUtil {
    public static final String FILE_NAME = "net_json.txt";

    /**
     * 格式化Json，不是Json时原样返回
     */
    public static String fromatjson(String json) {
        try {
            return JSON.toJSONString(JSON.parse(json), true);
        } catch (Exception e) {
            return json;
        }
    }

    /**
     * 追加到应用files目录下的文件
     */
    public static void save(String content) {
        File file = new File(BaseLib.getInstance().application.getFilesDir(), FILE_NAME);
        // Opened in append mode: entries pile up across calls and app runs with no separator
        // added, and the writer is closed even when writing fails.
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(content);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
