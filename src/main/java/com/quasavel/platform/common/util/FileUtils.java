/*
 * Static helpers that move bytes between streams and files under Android app storage, resolve the
 * app's watch-face and image-cache locations, and read or write text, serialized objects and
 * bitmaps. Copy and read helpers loop through a 16 KiB buffer, log failures rather than throwing,
 * and close their streams in finally, including streams handed in by the caller. unzip instead
 * propagates IOException. Watch paths nest under the app's files directory as watch/current,
 * watch/current/res and watch/current.zip, and resource lookups return null until watch/current
 * exists. writeObject and readObject address the same private file names, so a read needs the name
 * used when writing.
 */
package com.quasavel.platform.common.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 文件操作工具类
 */
public final class FileUtils {

    /**
     * Log tag passed to every SLog call here.
     */
    private static final String TAG = FileUtils.class.getSimpleName();

    /**
     * Chunk size for every copy loop, 16 * 1024 = 16384 bytes per read.
     */
    private static final int BUFFER_SIZE = 1024 * 16;

    /**
     * 拷贝文件
     *
     * @param from 输入流
     * @param to   文件
     */
    public static void copyFile(InputStream from, File to) {
        // The stream belongs to the caller but is closed in finally. Failures are logged, and a
        // partial target is deleted, so the target exists only after a full copy.
        InputStream input = from;
        BufferedOutputStream output = null;
        byte[] data = new byte[BUFFER_SIZE];
        int numRead;
        try {
            output = new BufferedOutputStream(new FileOutputStream(to));
            // read returns -1 only at end of stream, so a 40000-byte input is written as 16384,
            // 16384 and 7232 bytes.
            while ((numRead = input.read(data)) != -1) {
                output.write(data, 0, numRead);
            }
            output.flush();
        } catch (FileNotFoundException e) {
            SLog.e(TAG, "Exception", e);
        } catch (IOException e) {
            SLog.e(TAG, "Exception", e);
            to.delete();
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                }
            }

            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * 拷贝文件
     *
     * @param from 输入流
     * @param to   文件名
     */
    public static void copyFile(InputStream from, String to) {
        // Same flow as the File overload, with the target named by path. The log text says
        // copyAssetFile whatever the source is.
        SLog.v(TAG, "copyAssetFile filePath:" + to);
        InputStream input = from;
        BufferedOutputStream output = null;
        byte[] data = new byte[BUFFER_SIZE];
        int numRead;
        try {
            output = new BufferedOutputStream(new FileOutputStream(to));
            while ((numRead = input.read(data)) != -1) {
                output.write(data, 0, numRead);
            }
            output.flush();
        } catch (FileNotFoundException e) {
            SLog.e(TAG, "copyAssetFile", e);
        } catch (IOException e) {
            SLog.e(TAG, "copyAssetFile", e);
            // Removes the partly written file, so a failed copy leaves no target behind.
            new File(to).delete();
        } finally {
            // The caller's stream is closed here even on success, so it cannot be reused
            // afterwards.
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                }
            }

            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * 拷贝RAW文件
     *
     * @param context  上下文
     * @param resId    raw id
     * @param fileName 文件名称
     */
    public static void copyRawFile(Context context, int resId, File fileName) {
        BufferedInputStream input = null;
        BufferedOutputStream output = null;
        int numRead;
        byte[] data = new byte[BUFFER_SIZE];
        try {
            // Any earlier copy is removed first, so if the raw resource cannot be opened, no stale
            // file remains.
            if (fileName.exists()) {
                fileName.delete();
            }
            // The resource stream is opened by this method and closed in finally.
            input = new BufferedInputStream(context.getResources().openRawResource(resId));
            output = new BufferedOutputStream(new FileOutputStream(fileName));
            while ((numRead = input.read(data)) != -1) {
                output.write(data, 0, numRead);
            }
            output.flush();
        } catch (FileNotFoundException e) {
            SLog.e(TAG, "exception", e);
        } catch (IOException e) {
            SLog.e(TAG, "exception", e);
            // A partial copy is not kept, so the target exists only after a full copy.
            fileName.delete();
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                }
            }

            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * 递归删除目录及目录下面的所有文件
     *
     * @param path 目录
     */
    public static void deleteDir(String path) {
        // Files are deleted directly. Directories are emptied depth-first before being removed,
        // because an empty directory is the only kind delete removes. A path that does not exist
        // is a no-op.
        File dir = new File(path);
        if (dir.exists()) {
            if (dir.isFile()) {
                dir.delete();
            } else if (dir.isDirectory()) {
                File[] files = dir.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteDir(files[i].getAbsolutePath());
                }
                dir.delete();
            }
        }
    }

    /**
     * 创建文件
     *
     * @param path 路径
     * @return true/false 成功或失败
     */
    public static boolean forceMkdir(String path) {
        boolean result = false;
        // Returns false for a null or empty path, when a blocking file cannot be deleted, or when
        // mkdirs fails. Returns true if the directory already exists.
        if (!TextUtils.isEmpty(path)) {
            File dir = new File(path);
            if (dir.exists() && dir.isDirectory()) {
                result = true;
            } else if (dir.exists() && !dir.isDirectory()) {
                // A plain file at the path is replaced by a directory, so its contents are lost.
                if (dir.delete()) {
                    result = dir.mkdirs();
                }
            } else {
                result = dir.mkdirs();
            }
        }
        return result;
    }

    /**
     * 获取可用存储空间大小
     *
     * @return 可用存储大小
     */
    public static long getExternalStorageAvailableSize() {
        long result;
        // An empty postfix yields the external storage root, or null when it is not mounted.
        String dirname = getSdcardSubPath("");
        if (TextUtils.isEmpty(dirname)) {
            // -1 marks storage that is not mounted, as distinct from a real size of zero.
            result = -1;
        } else {
            StatFs fs = new StatFs(dirname);
            // For example, 1000 free blocks of 4096 bytes give 4096000.
            long count = fs.getAvailableBlocksLong();
            // 以byte为单位返回可用存储空间
            result = count * fs.getBlockSizeLong();
        }
        return result;
    }

    /**
     * 获取图片Cache目录
     *
     * @param context 上下文
     * @return cache路径
     */
    public static File getImageCacheDir(Context context) {
        File targetFile = null;
        try {
            // Prefers the external cache. Any exception or a missing directory falls through to
            // the internal cache below.
            File cacheDir = context.getExternalCacheDir();
            if (cacheDir != null && cacheDir.exists()) {
                String cachePath = cacheDir.getPath();
                // The external image directory is returned without being created here. Only the
                // internal fallback is made with mkdirs.
                targetFile = new File(cachePath + "/image");
            }
        } catch (Exception e) {
            SLog.e(TAG, "exception", e);
        }

        if (targetFile == null) {
            targetFile = new File(context.getCacheDir() + "/image");
            if (!targetFile.exists()) {
                targetFile.mkdirs();
            }
        }
        return targetFile;
    }

    /**
     * 获取图片文件
     *
     * @param context   上下文
     * @param themeId   皮肤id
     * @param imageName 图片名称
     * @return 图片文件
     */
    public static File getImageFileInResDir(Context context, String themeId, String imageName) {
        // Resolves the path of an image under watch/current/res, optionally inside a theme
        // subdirectory. The image file itself is not created.
        File ret = null;
        File resDir = FileUtils.getWatchCurrentResDir(context);
        // Null both when watch/current is absent and when its res subdirectory has not been made
        // yet.
        if (resDir == null || !resDir.exists()) {
            return null;
        }
        if (themeId != null) {
            File themeIdDir = new File(resDir, themeId);
            if (!themeIdDir.exists()) {
                // The theme directory is created on demand, so later writes to the returned file
                // have a parent.
                themeIdDir.mkdirs();
            }
            ret = new File(themeIdDir, imageName);
        } else {
            ret = new File(resDir, imageName);
        }
        return ret;
    }

    /**
     * 根据uri获取路径
     *
     * @param context 上下文
     * @param uri     uri{@link Uri}
     * @return 路径
     */
    public static String getPathFromUri(Context context, Uri uri) {
        // Asks the content resolver for the DATA column of the single row the uri names. Only the
        // first row is read.
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor actualimagecursor = context.getContentResolver().query(uri, proj, null, null, null);
        // Null when the query gives no cursor or no row.
        String img_path = null;
        if (actualimagecursor != null) {
            // getColumnIndexOrThrow throws if the provider does not return that column. The close
            // call below is then skipped.
            int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            if (actualimagecursor.moveToFirst()) {
                img_path = actualimagecursor.getString(actual_image_column_index);
            }
            actualimagecursor.close();
        }
        return img_path;
    }

    /**
     * 获取外部存储子路径
     *
     * @param postfix 后缀
     * @return 带postfix的路径，外部存储未挂载时返回null
     */
    public static String getSdcardSubPath(String postfix) {
        // Appends postfix to the external storage root only while state is MEDIA_MOUNTED, for
        // example root "/storage" plus "/pics" gives "/storage/pics".
        String dirname = null;
        String externalStorageState = Environment.getExternalStorageState();
        if (externalStorageState.equals(Environment.MEDIA_MOUNTED)) {
            File externalFile = Environment.getExternalStorageDirectory();
            dirname = externalFile.getAbsolutePath() + postfix;
        }
        return dirname;
    }

    /**
     * 获取表盘文件夹路径 files/watch/current
     *
     * @param context 上下文
     * @return 表盘路径
     */
    public static File getWatchCurrentDir(Context context) {
        // Creates the watch parent directory but not current itself, so callers can test
        // current.exists() to tell whether a watch face is present.
        File filesDir = context.getFilesDir();
        File parentDir = new File(filesDir, "watch");
        if (!parentDir.exists()) {
            parentDir.mkdirs();
        }
        File currentDir = new File(parentDir, "current");
        return currentDir;
    }

    /**
     * 获取表盘资源文件夹路径 files/watch/current/res
     *
     * @param context 上下文
     * @return 表盘资源路径
     */
    public static File getWatchCurrentResDir(Context context) {
        // Yields null when watch/current is missing, otherwise watch/current/res whether or not
        // res exists.
        File currentDir = getWatchCurrentDir(context);
        if (!currentDir.exists()) {
            return null;
        }
        File resDir = new File(currentDir, "res");
        return resDir;
    }

    /**
     * 获取表盘压缩包文件 files/watch/current.zip
     *
     * @param context 上下文
     * @return 表盘压缩包路径
     */
    public static File getWatchCurrentZipFile(Context context) {
        // The zip lives beside the current directory inside watch, not within it. Only the parent
        // directory is created.
        File filesDir = context.getFilesDir();
        File parentDir = new File(filesDir, "watch");
        if (!parentDir.exists()) {
            parentDir.mkdirs();
        }
        File currentzipFile = new File(parentDir, "current.zip");
        return currentzipFile;
    }

    /**
     * 将文件转换为string字符串
     *
     * @param file 文件
     * @return 字符串
     */
    public static String readFileToString(File file) {
        // Null only when the file does not exist. On a read error, the text read so far is
        // returned.
        String result = null;
        if (file.exists()) {
            StringBuilder builder = new StringBuilder();
            BufferedReader in = null;
            try {
                in = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
                String line;
                while ((line = in.readLine()) != null) {
                    // Every line, including the last, gets "\n", so content "a\r\nb" comes back as
                    // "a\nb\n".
                    builder.append(line).append("\n");
                }
            } catch (IOException e) {
                SLog.e(TAG, "exception", e);
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                    }
                }
            }
            result = builder.toString();
        }
        return result;
    }

    /**
     * 读取对象
     *
     * @param context  上下文
     * @param filePath 文件目录
     * @return 返回读取到的对象
     */
    public static Object readObject(Context context, String filePath) {
        // filePath is a name inside the app's private files directory, as openFileInput takes, and
        // must match the one given to writeObject.
        FileInputStream fis = null;
        try {
            fis = context.openFileInput(filePath);
            ObjectInputStream ois = new ObjectInputStream(fis);
            Object item = ois.readObject();
            // The caller casts the result. Every failure below returns null instead.
            return item;
        } catch (StreamCorruptedException e) {
            SLog.e(TAG, "exception", e);
        } catch (FileNotFoundException e) {
            SLog.e(TAG, "exception", e);
        } catch (IOException e) {
            SLog.e(TAG, "exception", e);
        } catch (ClassNotFoundException e) {
            SLog.e(TAG, "exception", e);
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                }
            }
        }
        return null;
    }

    /**
     * 读取String字符串
     *
     * @param intputfile 文件输入流
     * @return 读取到的String字符串
     */
    public static String readString(InputStream intputfile) {
        // Decodes as UTF-8 and closes the caller's stream. A read error returns what was gathered
        // up to that point.
        StringBuilder builder = new StringBuilder();
        BufferedReader in = null;
        try {
            in = new BufferedReader(new InputStreamReader(intputfile, "UTF-8"));
            String line;
            while ((line = in.readLine()) != null) {
                builder.append(line).append("\n");
            }
        } catch (IOException e) {
            SLog.e(TAG, "exception", e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
        return builder.toString();
    }

    /**
     * 重命名
     *
     * @param oldFile oldFilde
     * @param newFile newFile
     * @param i       重命名次数
     * @return true/false 成功或失败
     */
    public static boolean rename(String oldFile, String newFile, int i) {
        // Calls renameTo up to i times in a row with no pause between tries, and treats i <= 0 as
        // one try.
        File from = new File(oldFile);
        File to = new File(newFile);
        int count = 0;
        int curCount = i;
        if (i <= 0) {
            curCount = 1;
        }
        while (!from.renameTo(to)) {
            count++;
            // With i = 3, three failures make count 1, 2 and then 3, and the third returns false.
            if (count >= curCount) {
                return false;
            }
        }
        return true;
    }

    /**
     * 存储bitmap至文件
     *
     * @param bitmap    图片
     * @param sdcardUrl 文件路径
     */
    public static void saveBitmapToFile(Bitmap bitmap, String sdcardUrl) {
        // Writes a PNG at quality 100 after removing any existing file at the path.
        File file = new File(sdcardUrl);
        if (file.exists()) {
            file.delete();
        }

        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
        } catch (FileNotFoundException e) {
            SLog.e(TAG, "saveBitmapToFile ", e);
        } catch (IOException e) {
            SLog.e(TAG, "saveBitmapToFile ", e);
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * 解压文件
     *
     * @param stream 输入流
     * @param dest   目标路径
     * @throws IOException IO异常
     */
    public static void unzip(InputStream stream, String dest) throws IOException {
        BufferedOutputStream output;
        BufferedInputStream bis;
        ZipEntry entry;
        // Each entry is read through zis, which reports -1 at the end of the current entry, so the
        // copy loop below stops per entry. getNextEntry then moves to the next one.
        CheckedInputStream checkedInputStream = new CheckedInputStream(stream, new CRC32());
        ZipInputStream zis = new ZipInputStream(checkedInputStream);
        bis = new BufferedInputStream(zis);
        // The trailing separator makes the prefix test exact, so with dest "/data/x" an entry
        // resolving to "/data/xy/f" does not match "/data/x/".
        String destCanonicalPath = new File(dest).getCanonicalPath() + File.separator;
        try {
            while ((entry = zis.getNextEntry()) != null) {
                String filename = entry.getName();
                SLog.v(TAG, "Find entry: " + filename);
                // 跳过会写到目标路径之外的条目
                if (!new File(dest + "/" + filename).getCanonicalPath().startsWith(destCanonicalPath)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    SLog.v(TAG, "Find entry directory ");
                    File file = new File(dest + "/" + filename);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    continue;
                }
                int count;
                // Strips the last path segment to get the parent, for example "/data/x/a/b.png"
                // becomes "/data/x/a/".
                String dir = (dest + "/" + filename).replaceAll("[^/]+$", "");
                File file = new File(dir);
                if (!file.exists()) {
                    file.mkdirs();
                }
                SLog.v(TAG, "Find entry file");
                byte[] data = new byte[BUFFER_SIZE];
                // An existing file at this path is overwritten.
                FileOutputStream fos = new FileOutputStream(dest + "/" + filename);

                output = new BufferedOutputStream(fos);
                try {
                    while ((count = bis.read(data)) != -1) {
                        output.write(data, 0, count);
                    }
                } finally {
                    // Closing the buffered stream also closes fos. The entry stream stays open for
                    // the next getNextEntry.
                    output.close();
                }
            }
        } finally {
            // Closes the whole chain down to the caller's stream, even when an entry fails.
            bis.close();
        }
    }

    // 保存对象
    public static void writeObject(Context context, String filePath, int type, Object item) {
        ObjectOutputStream out = null;
        try {
            FileOutputStream fos = context.openFileOutput(filePath, type);
            out = new ObjectOutputStream(fos);
            out.writeObject(item);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
