/*
 * Reads and writes JSON caches in the app's private data folder, and turns category and theme JSON
 * arrays into CategoryItem and ThemeItem lists. Readers build the path from the package name and
 * the meditation_json folder, load the whole file into a string, and return null on any failure.
 * Writers go through getJsonRootPath, which creates the folder first. The parse methods take a
 * reader's output and return null when given null or malformed JSON. A theme is marked downloaded
 * when both of its files exist in the offline directory from StoragePaths. Category names map to
 * file names, with "What's New" stored as WhatsNew.
 */
package app.storage;

import android.util.Log;

import app.reminder.CategoryItem;
import app.reminder.ThemeItem;

import com.example.meditationrelaxation.Application.MyApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonStorage {
    public static String jsonFolderName = "meditation_json";
    public static String allTabJsonFileName = "all_tab_offline_json.json";
    public static StoragePaths storage = new StoragePaths();
    /**
     * Static initialisation calls getOfflineSongDir, so loading this class creates the external
     * offline folder; jsonDirPath is where parseThemes looks for downloaded files.
     */
    public static File jsonDir = new File(storage.getOfflineSongDir());
    public static String jsonDirPath = jsonDir.getAbsolutePath();

    public static String getJsonRootPath() {
        // The path is fixed under /data/data, and mkdir creates only the last level, so the
        // package data folder must already exist.
        String AssetRootPath = "/data/data/" + MyApplication.instance.getPackageName() + "/" + jsonFolderName;
        File AssetRootDir = new File(AssetRootPath);
        if (!AssetRootDir.exists()) {
            AssetRootDir.mkdir();
        }
        Log.d("WWW", "AssetRootPath = " + AssetRootPath);
        return AssetRootDir.getAbsolutePath().toString();
    }

    public static String readMixerJson() {
        try {
            String AssetRootPath = "/data/data/" + MyApplication.instance.getPackageName() + "/" + jsonFolderName;
            String JsonPath = AssetRootPath + "/" + "Mixer.json";
            File jsonFile = new File(JsonPath);
            FileInputStream fis = new FileInputStream(jsonFile);
            // available() is taken as the file size and a single read() is issued into a buffer of
            // that size; the bytes decode with the platform default charset.
            int size = fis.available();
            byte[] buffer = new byte[size];
            fis.read(buffer);
            fis.close();
            return new String(buffer);
        } catch (Exception ex) {
            // Any exception, such as a missing file, is printed and the method returns null.
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Follows the same read steps as readMixerJson on all_tab_offline_json.json, the file that
     * saveAllTabJson writes.
     */
    public static String readAllTabJson() {
        try {
            String AssetRootPath = "/data/data/" + MyApplication.instance.getPackageName() + "/" + jsonFolderName;
            String JsonPath = AssetRootPath + "/" + allTabJsonFileName;
            File jsonFile = new File(JsonPath);
            FileInputStream fis = new FileInputStream(jsonFile);
            int size = fis.available();
            byte[] buffer = new byte[size];
            fis.read(buffer);
            fis.close();
            return new String(buffer);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Each array element needs Id, Cat_Name and themes_total_count. One missing key throws
     * JSONException, which discards the whole list and returns null, and adPlaceholder stays
     * false. Example: [{"Id":1,"Cat_Name":"Sleep","themes_total_count":5}] gives one item with id
     * "1", name "Sleep" and themesCount "5".
     */
    public static ArrayList<CategoryItem> parseCategories(String jsonString) {
        ArrayList<CategoryItem> categoryList = new ArrayList<CategoryItem>();
        if (jsonString != null) {
            try {
                JSONArray arr = new JSONArray(jsonString);
                for (int j = 0; j < arr.length(); j++) {
                    CategoryItem item = new CategoryItem();
                    JSONObject jsonObj = arr.getJSONObject(j);
                    item.id = jsonObj.getString("Id");
                    item.name = jsonObj.getString("Cat_Name");
                    item.themesCount = jsonObj.getString("themes_total_count");
                    categoryList.add(item);
                }
                return categoryList;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static String readJsonFile(String name) {
        try {
            String fileName = name;
            // The display name "What's New" maps to WhatsNew so it matches the file name that
            // saveJsonFile and writeJsonFile produce; a null name throws, and the catch returns
            // null.
            if (fileName.equals("What's New")) {
                fileName = "WhatsNew";
            }
            String AssetRootPath = "/data/data/" + MyApplication.instance.getPackageName() + "/" + jsonFolderName;
            // Example: the name "Sleep" reads <root>/meditation_json/Sleep.json.
            String JsonPath = AssetRootPath + "/" + fileName + ".json";
            File jsonFile = new File(JsonPath);
            FileInputStream fis = new FileInputStream(jsonFile);
            int size = fis.available();
            byte[] buffer = new byte[size];
            fis.read(buffer);
            fis.close();
            return new String(buffer);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    public static ArrayList<ThemeItem> parseThemes(String jsonString) {
        ArrayList<ThemeItem> themesList = new ArrayList<ThemeItem>();
        if (jsonString != null) {
            try {
                JSONArray arr = new JSONArray(jsonString);
                for (int j = 0; j < arr.length(); j++) {
                    JSONObject jsonObj = arr.getJSONObject(j);
                    ThemeItem item = new ThemeItem();
                    Integer.valueOf(jsonObj.getInt("Id"));
                    Integer.valueOf(jsonObj.getInt("Cat_Id"));
                    item.themeName = jsonObj.getString("Theme_Name");
                    item.thumbBig = jsonObj.getString("Thumnail_Big");
                    item.thumbSmall = jsonObj.getString("Thumnail_Small");
                    item.soundFile = jsonObj.getString("SoundFile");
                    item.gameObjectName = jsonObj.getString("GameobjectName");
                    // A non-numeric sound_size throws NumberFormatException, which is not a
                    // JSONException and so leaves the method.
                    item.soundSize = Integer.parseInt(jsonObj.getString("sound_size"));

                    // Each local path joins jsonDirPath with the name that
                    // MyApplication.getNameFromPath derives from SoundFile or Thumnail_Big.
                    item.soundPath = jsonDirPath + File.separator + MyApplication.getNameFromPath(jsonObj.getString("SoundFile"));
                    item.thumbPath = jsonDirPath + File.separator + MyApplication.getNameFromPath(jsonObj.getString("Thumnail_Big"));

                    File offlineVarify = new File(jsonDirPath + File.separator + MyApplication.getNameFromPath(jsonObj.getString("Thumnail_Big")));
                    File offlineVarify2 = new File(jsonDirPath + File.separator + MyApplication.getNameFromPath(jsonObj.getString("SoundFile")));
                    // downloaded is set only when both the big thumbnail and the sound exist
                    // locally; a partial download leaves it false.
                    if (offlineVarify.exists() && offlineVarify2.exists()) {
                        item.downloaded = true;
                    }
                    themesList.add(item);
                }
                return themesList;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static void saveAllTabJson(String allTabJson) {
        try {
            // getJsonRootPath creates the folder if needed, and FileWriter replaces any existing
            // file contents.
            FileWriter file = new FileWriter(getJsonRootPath() + "/" + allTabJsonFileName);
            file.write(allTabJson);
            file.flush();
            file.close();
            Log.d("WWW", "mCreateAndSaveTabJsonFile() called Save Done");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes with the "What's New" mapping that readJsonFile applies.
     */
    public static void saveJsonFile(String contents, String categoryName) {
        try {
            // A null categoryName throws inside the try and is only printed, so nothing is
            // written.
            if (categoryName.equals("What's New")) {
                categoryName = "WhatsNew";
            }
            FileWriter file = new FileWriter(getJsonRootPath() + "/" + categoryName + ".json");
            file.write(contents);
            file.flush();
            file.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes as saveJsonFile does, with the "What's New" mapping that readJsonFile applies.
     */
    public static void writeJsonFile(String contents, String categoryName) {
        try {
            if (categoryName.equals("What's New")) {
                categoryName = "WhatsNew";
            }
            FileWriter file = new FileWriter(getJsonRootPath() + "/" + categoryName + ".json");
            file.write(contents);
            file.flush();
            file.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
