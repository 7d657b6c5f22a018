/*
 * Extends the library's RequestParams with helpers for int values, file paths, lists of paths and
 * bitmaps, plus a lookup over the stored name-value pairs. Bad input to these helpers is logged or
 * printed rather than thrown.
 */
package com.garvolix.peoplespolice.network.http;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.loopj.android.http.RequestParams;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 请求参数类封装
 * 
 */
public class RequestParameters extends RequestParams {

    public static final String TEXT_PLAIN = "text/plain;charset=UTF-8";
    public static final String APPLICATION_JSON = "application/json;charset=UTF-8";
    private static final String CONTENT_TYPE_MULTIPART = "multipart/form-data";
    private static final String TAG = RequestParameters.class.getSimpleName();

    // int类型参数
    public void put(String key, int value) {
        // The int is stored as its decimal text, so put("page", 2) stores "2".
        put(key, String.valueOf(value));
    }

    /**
     * 循环添加多个图片文件到上传列表之中
     * @param key
     * @param pathList
     */
    public void putMultiFilePath(String key, List<String> pathList) {
        // Empty paths are skipped for the file parts, but the full list, empties included, is then
        // also stored as a string array under the same key.
        for (String path : pathList) {
            if (! TextUtils.isEmpty(path)) {
                putFilePath(key, path);
            }
        }
        String[] picArray = new String[pathList.size()];
        put(key, pathList.toArray(picArray));
    }
    public void putFilePath(String key, String path) {
        if (TextUtils.isEmpty(path)) {
            // An empty path is only logged; the method still goes on to build the File.
            Log.e(TAG, "file path is empty!");
        }
        File file = new File(path);
        try {
            put(key, file, CONTENT_TYPE_MULTIPART);
        } catch (FileNotFoundException e) {
            // For a missing file the library throws FileNotFoundException, which is printed here,
            // and the parameter is not added.
            e.printStackTrace();
        }
    }

    public void putBitmap(String key, Bitmap bmp, int quality) {
        if (bmp == null) {
            // A null bitmap is logged, and no parameter is added.
            Log.e(TAG, "Bitmap is null!");
        } else {
            InputStream input = bitmap2InputStream(bmp, quality);
            put(key, input);
        }
    }

    public InputStream bitmap2InputStream(Bitmap bm, int quality) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The whole PNG is encoded into memory before a stream is built over its bytes; Android
        // ignores the quality value for PNG.
        bm.compress(Bitmap.CompressFormat.PNG, quality, baos);
        return new ByteArrayInputStream(baos.toByteArray());
    }


    /**
     * Despite its name, this returns the list from getParamsList, not a map.
     */
    public List<BasicNameValuePair> getParamsMap()
    {
        return getParamsList();
    }

    public String get(String key){
        List<BasicNameValuePair> paramsMap = getParamsMap();
        String value = null;
        // A linear scan returns the first pair whose name equals key; a null key, a null list or
        // no match gives null.
        if (key!=null && paramsMap !=null) {
            for (BasicNameValuePair basicNameValuePair : paramsMap) {
                if (basicNameValuePair.getName().equals(key)) {
                    value = basicNameValuePair.getValue();
                    break;
                }
            }
        }
        return value;
    }
}
