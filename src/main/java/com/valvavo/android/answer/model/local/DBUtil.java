/*
 * Installs a prepackaged database from a zipped raw resource. copyRawDBToApkDb makes sure the
 * target directory exists, asks isDbFileExists whether to unpack, and writes every zip entry into
 * that directory under the entry's own name. A return of true means extraction ran. The constants
 * give the databases directory under the application dir and a question database file name equal
 * to the one DBHelper opens.
 */
package com.valvavo.android.answer.model.local;

import com.valvavo.android.answer.AppApplication;
import com.valvavo.android.answer.utils.LogUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 数据库工具类
 */

public class DBUtil {

    /**
     * 从raw中复制数据库到应用的内部存储
     */
    public static boolean copyRawDBToApkDb(int rawId, String apkDbPath, String dbName, boolean coverOldDb) throws IOException {
        LogUtil.e("initQuestionData", "apkDbPath = " + apkDbPath);
        File apkDbDir = new File(apkDbPath);
        // create data/data/应用包名/databases 文件夹
        if (!apkDbDir.exists()) {
            LogUtil.e("initQuestionData", "apkDbPath exists = false");
            apkDbDir.mkdirs();
        }

        // The path and name are joined directly, so apkDbPath must end with a separator, as
        // APK_DB_PATH does.
        File dbFile = new File(apkDbPath + dbName);
        // With coverOldDb true, an existing file is deleted first, which forces a fresh copy.
        boolean isDbFileExists = isDbFileExists(dbFile, coverOldDb);
        LogUtil.e("initQuestionData", "isDbFileExists = " + isDbFileExists);
        if (!isDbFileExists) {
  /*
     * 以流的形式将数据库文件复制到databases目录中
     * */
            InputStream myInput = AppApplication.getContext().getResources().openRawResource(rawId);
            ZipInputStream zipInputStream = new ZipInputStream(new BufferedInputStream(myInput));

            ZipEntry zipEnt;

            // Each entry is written to apkDbPath plus the entry name. The archive must hold a file
            // named dbName for the existence check to find it on the next call.
            while ((zipEnt = zipInputStream.getNextEntry()) != null) {
                byte[] buffer = new byte[2048];
                //创建解压文件(挨个拆解到databases文件夹)
                FileOutputStream fos = new FileOutputStream(apkDbPath + zipEnt.getName());
                BufferedOutputStream bos = new BufferedOutputStream(fos, 2048);
                int count;
                while ((count = zipInputStream.read(buffer, 0, 2048)) != -1) {
                    bos.write(buffer, 0, count);
                }
                bos.flush();
                bos.close();
            }

            zipInputStream.close();
            myInput.close();

        }
        // True when extraction ran, false when an existing file was left in place.
        return !isDbFileExists;
    }

    /**
     * @return boolean 是否已经存在数据库文件
     */
    private static boolean isDbFileExists(File dbFile, boolean coverOldDb) {
        if (dbFile.exists() && coverOldDb) {
            dbFile.delete();
            return false;
        }
        return dbFile.exists();
    }

    /**
     * Apk Install Path
     */
    public static final String APK_INSTALL_PATH = AppApplication.getIns().getApplicationDir();
    /**
     * Apk数据库文件存放路径
     */
    public static final String APK_DB_PATH = APK_INSTALL_PATH + File.separator + "databases/";

    public static final String QUESTION_DB_NAME = "QuestionDB.db";

}
