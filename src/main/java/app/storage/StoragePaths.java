/*
 * Builds directory paths under the Meditation folder on external storage, creating each folder
 * with mkdirs on the first request.
 */
package app.storage;

import android.os.Environment;

import java.io.File;

public class StoragePaths {

    public static String appFolderName = "Meditation";
    /**
     * This is computed once at class load, so getMixSoundDir uses the storage root as it was at
     * that time.
     */
    public static String rootDir = Environment.getExternalStorageDirectory() + File.separator + appFolderName;

    public String getOfflineSongDir() {
        String parent = Environment.getExternalStorageDirectory().toString() + File.separator + appFolderName + File.separator;
        File folderParent = new File(parent);
        if (!folderParent.exists()) {
            folderParent.mkdirs();
        }
        // parent already ends with a separator, so this adds a second one before the hidden
        // .OfflineSongDir name.
        String offlineSongDir = parent + File.separator + ".OfflineSongDir";
        File myDir = new File(offlineSongDir);
        if (!myDir.exists()) {
            myDir.mkdirs();
        }
        return offlineSongDir;
    }

    public static String getMixSoundDir() {
        String mixSoundDir = rootDir + File.separator + "MixSound";
        File mixSoundFolder = new File(mixSoundDir);
        if (!mixSoundFolder.exists()) {
            mixSoundFolder.mkdirs();
        }
        return mixSoundDir;
    }
}
