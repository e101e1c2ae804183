/*
 * Top level of the theme JSON: the base paths for sounds and small thumbnails, plus the list of
 * categories under "data". Fields missing from the JSON stay null, including data.
 */
package app.mixer.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ThemeData {
  @SerializedName("sound_path") @Expose
  public String soundPath;
  @SerializedName("thumb_small_path") @Expose
  public String thumbSmallPath;
  @SerializedName("data") @Expose
  public List<ThemeCategory> data = null;
  
  public String getSoundPath() {
    return this.soundPath;
  }
  
  public String getThumbSmallPath() {
    return this.thumbSmallPath;
  }

  public void setSoundPath(String soundPath) {
    this.soundPath = soundPath;
  }

  public void setThumbSmallPath(String thumbSmallPath) {
    this.thumbSmallPath = thumbSmallPath;
  }

  public void setData(List<ThemeCategory> data) {
    this.data = data;
  }
}
