/*
 * One sound theme, read by Gson. Its name, sound file and thumbnail come from the JSON keys named
 * in the annotations. The other fields are playback state that the app sets itself: volume starts
 * at 50, and the selected, bundled and downloaded flags start as false.
 */
package app.mixer.model;

import android.media.MediaPlayer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Theme implements Serializable {
  @SerializedName("Theme_Name") @Expose
  public String themeName;
  @SerializedName("SoundFile") @Expose
  public String soundFile;
  @SerializedName("Thumnail_Small") @Expose
  public String thumbnail;
  /**
   * Default level applied to every theme until it is changed.
   */
  public int volume = 50;
  public boolean selected = false;
  public boolean bundled = false;
  public MediaPlayer player;
  public boolean downloaded;
  
  public void setSelected(boolean selected) {
  }

  public void setThemeName(String themeName) {
    this.themeName = themeName;
  }

  public void setSoundFile(String soundFile) {
    this.soundFile = soundFile;
  }

  public void setThumbnail(String thumbnail) {
    this.thumbnail = thumbnail;
  }
}
