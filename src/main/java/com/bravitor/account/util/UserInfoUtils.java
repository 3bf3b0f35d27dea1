/*
 * Reads and writes small UTF-8 text files under the app's internal files directory: account data
 * goes in the yd_user folder, and device-id files go in a subfolder the caller names.
 * writeTxtToFile takes a full folder path, while the readers build theirs from the files
 * directory.
 */
package com.bravitor.account.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 账号列表与设备号的本地文件
 */
public class UserInfoUtils {

    public static String getUserInfoPath(Context context) {
        return new File(context.getFilesDir(), "yd_user").getPath();
    }

    /**
     * path is taken relative to the files directory.
     */
    public static String getUdidInfoPath(Context context, String path) {
        return new File(context.getFilesDir(), path).getPath();
    }

    /** 读取 writeTxtToFile(text, getUserInfoPath(context), name) 写的文件，没有则为 "" */
    public static String readTxtFile(Context context, String name) {
        return read(new File(getUserInfoPath(context), name));
    }

    /**
     * Reads the file name inside the getUdidInfoPath folder, or "" if it isn't there.
     */
    public static String getUdidInfo(Context context, String path, String name) {
        return read(new File(getUdidInfoPath(context, path), name));
    }

    public static void writeTxtToFile(String text, String path, String name) {
        File dir = new File(path);
        // When the folder is absent and can't be created, nothing is written and no error is
        // reported.
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        try {
            // FileOutputStream without append replaces any earlier content.
            OutputStream out = new FileOutputStream(new File(dir, name));
            out.write(text.getBytes("UTF-8"));
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static String read(File file) {
        // A missing path or a directory reads as "".
        if (!file.isFile()) {
            return "";
        }
        try {
            InputStream in = new FileInputStream(file);
            // The buffer is sized from the file length at this moment.
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            int n;
            // read may return fewer bytes than asked, so the loop continues until the buffer is
            // full or the end of the file comes first.
            while (off < data.length && (n = in.read(data, off, data.length - off)) != -1) {
                off += n;
            }
            in.close();
            // Decodes only the off bytes actually read, so a file that shrank is not padded with
            // zero bytes.
            return new String(data, 0, off, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
