/*
 * Named group of themes, read by Gson from "Cat_Name" and "themes". The theme list is null until
 * it is parsed or set.
 */
package app.mixer.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ThemeCategory {
  @SerializedName("Cat_Name") @Expose
  public String name;
  @SerializedName("themes") @Expose
  public List<Theme> themes = null;
  
  public String getName() {
    return this.name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setThemes(List<Theme> themes) {
    this.themes = themes;
  }
}
