/*
 * Downloads an image into memory and writes it to a fixed file on external storage, then stores
 * its URL in the activity's preferences. savePicture runs getImageByte, which drains a GET
 * response through read, then savaFileToSD, which overwrites the file at the path from
 * getLanchPicPath. The URL is stored only after both steps succeed, and any failure is logged and
 * swallowed.
 */
package com.peldevo.mvpcleanarchitecture.ui;

import android.os.Environment;

import com.peldevo.mvpcleanarchitecture.ui.activity.MainActivity;
import com.orhanobut.logger.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载欢迎页图片并保存到SD卡
 */
public class SDFileHelper {
    /**
     * 欢迎页图片名称
     */
    public static final String LANCH_PIC_NAME = "lanch.jpg";

    /**
     * Held only to reach its spUtils preferences store after a successful save.
     */
    private MainActivity context;

    public SDFileHelper(MainActivity context) {
        this.context = context;
    }

    public void savePicture(String picName, String picUrl) {
        try {
            byte[] data = getImageByte(picUrl);
            savaFileToSD(picName, data);
            // Reached only when the download and the write both succeeded, so a failed attempt
            // leaves the previously stored URL in place.
            context.spUtils.putString("lunch_pic_url", picUrl);
            Logger.d("图片保存成功");
        } catch (Exception e) {
            Logger.d("图片下载出错:" + e.getMessage());
            e.printStackTrace();
        }
    }

    public static byte[] read(InputStream inStream) throws Exception {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        // Copies in 1024-byte chunks until read returns -1 at end of stream; the caller's stream
        // is closed here before returning.
        while ((len = inStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, len);
        }
        inStream.close();
        // 把流中的所有数据转换成字节数据
        return outputStream.toByteArray();
    }


    public static byte[] getImageByte(String urlPath) throws Exception {
        URL url = new URL(urlPath);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setRequestMethod("GET");
        conn.setReadTimeout(5000);
        InputStream inputStream = conn.getInputStream();
        try {
            return read(inputStream);
        } finally {
            // The finally block releases the connection whether or not reading throws.
            inputStream.close();
            conn.disconnect();
        }
    }

    public void savaFileToSD(String filename, byte[] bytes) throws Exception {
        // 如果手机已插入sd卡
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // The file name argument is only logged; the target is always the fixed
            // StarO/lanch.jpg path, so each save replaces the previous picture.
            String filePath = getLanchPicPath();
            File pic = new File(filePath);
            // 判断文件目录是否存在
            if (!pic.getParentFile().exists()) {
                pic.getParentFile().mkdirs();
            }
            if (pic.exists()) {
                pic.delete();
            }

            pic.createNewFile();
            FileOutputStream output = new FileOutputStream(pic);
            try {
                output.write(bytes);
            } finally {
                output.close();
            }
            Logger.d("保存成功：" + filename);
        } else {
            // Unmounted storage surfaces as a bare Exception, which savePicture catches and logs.
            throw new Exception();
        }
    }

    /**
     * 获取欢迎页绝对路径
     */
    public static String getLanchPicPath() {
        // Returns an empty string when storage is not mounted; otherwise the external storage root
        // followed by /StarO/lanch.jpg.
        String result = "";
        // 如果手机已插入sd卡
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String filePath = Environment.getExternalStorageDirectory().getAbsolutePath();
            filePath += File.separator + "StarO" + File.separator;
            result = filePath + SDFileHelper.LANCH_PIC_NAME;
        } else {
            Logger.d("文件不可写");
        }
        return result;
    }
}
