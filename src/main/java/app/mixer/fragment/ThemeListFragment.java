/*
 * Fragment that shows one category's themes in a three-column grid. newInstance gives it the
 * category's theme list. onAttach keeps the host MixerActivity, and onViewCreated uses that
 * activity to build the SoundAdapter. Other code reads the public adapter field and refreshes it,
 * so that field stays null until the view has been created.
 */
package app.mixer.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;

import app.mixer.model.Theme;
import app.mixer.model.ThemeCategory;
import app.mixer.sound.SoundAdapter;

import com.andrelex.R;
import com.example.meditationrelaxation.mixer.activity.MixerActivity;

import java.util.ArrayList;
import java.util.List;

public class ThemeListFragment extends Fragment implements View.OnClickListener{
   public SoundAdapter adapter;
   public MixerActivity activity;
   public RecyclerView recyclerView;
   public View rootView = null;
   /**
    * Starts empty, so a fragment built without newInstance shows an empty grid.
    */
   public List<Theme> themes = new ArrayList<>();
   
   /**
    * Fragments need a public no-argument constructor so the framework can recreate them.
    */
   public ThemeListFragment() {
      
   }
   
   public static ThemeListFragment newInstance(ThemeCategory category) {
      ThemeListFragment fragment = new ThemeListFragment();
      // The category's own list is used, so changes made through either reference show in both.
      fragment.themes = category.themes;
      return fragment;
   }
   
   @Override public void onClick(View v) {
   
   }
   
   @Override public void onResume() {
      super.onResume();
   }
   
   /**
    * Uses activity, which only onAttach assigns, so it is null until that has run.
    */
   @Override public void onViewCreated(View view, Bundle savedInstanceState) {
      this.recyclerView = view.findViewById(R.id.recycler_view);
      this.recyclerView.setHasFixedSize(true);
      // Lays the themes out in 3 columns; for example, 7 themes fill three rows of 3, 3 and 1.
      GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
      this.recyclerView.setLayoutManager(layoutManager);
      final ThemeAdapterClickHandler handler = new ThemeAdapterClickHandler(this);
      adapter = new SoundAdapter(activity, this.themes);
      this.recyclerView.setAdapter(adapter);
      // Long clicks on themes go to the handler, which keeps a link to this fragment.
      adapter.listener = handler;
   }

   @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Inflated without a parent, so the container passes no layout parameters to the root view.
      this.rootView = inflater.inflate(R.layout.play_fragment, null);
      return this.rootView;
   }
   
   @Override public void onDestroyView() {
      super.onDestroyView();
   }
   
   @Override public void onAttach(Context context) { // connect fragment to host activity
      super.onAttach(context);
      if(context instanceof Activity){
         // Any Activity host is cast to MixerActivity, so another activity type would throw a
         // ClassCastException here.
         this.activity = (MixerActivity) context;
      }
   }
}
