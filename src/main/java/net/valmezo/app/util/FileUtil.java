/*
 * The app's download folders and small file helpers. Downloads live in the app's external files
 * directory (internal files directory when no external storage is mounted):
 * Download/jiangyi for handout PDFs, Download/img for saved images, Download/video for videos.
 */
package net.valmezo.app.util;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.valmezo.app.base.BaseApp;

public class FileUtil {

    private static File folder(String name) {
        Context context = BaseApp.mContext;
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(new File(base, Environment.DIRECTORY_DOWNLOADS), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** Folder of downloaded handouts (PDF). */
    public static File getDonloadFile() {
        return folder("jiangyi");
    }

    /** Folder of saved images (teacher QR codes, certificates). */
    public static File getDonloadImgFile() {
        return folder("img");
    }

    /** Folder of downloaded videos. */
    public static File getDonloadVideoFile() {
        return folder("video");
    }

    /** Names of the plain files directly in path (empty when there are none). */
    public static List<String> getFilesAllName(String path) {
        List<String> names = new ArrayList<>();
        File[] files = new File(path).listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isFile() && !f.getName().endsWith(".tmp")) {
                    names.add(f.getName());
                }
            }
        }
        return names;
    }

    /** Free space of internal storage as display text, e.g. "1.50 GB". */
    public static String getInternalAvailSize(Context context) {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return Formatter.formatFileSize(context, stat.getAvailableBytes());
    }

    /** Deletes a file, or a folder with everything in it. */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }

    /** Deletes a handout kept at <external storage>/JiangYi/stuId/classType/name/filename. */
    public static boolean delete(String stuId, String classType, String name, String filename) {
        File file = new File(Environment.getExternalStorageDirectory() + "/JiangYi/"
                + stuId + "/" + classType + "/" + name + "/" + filename);
        return deleteFile(file);
    }
}
