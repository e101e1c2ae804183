/*
 * Spaces the items of a RecyclerView. Every item gets the spacing on its left, right and bottom,
 * but only adapter position 0 gets it on top. With spacing 8, stacked items are 8 apart, not 16,
 * and the list still starts 8 below its top edge.
 */
package app.mixer.dialog;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingDecoration extends RecyclerView.ItemDecoration {
   public int spacing;
   
   public SpacingDecoration(int spacing) {
      this.spacing = spacing;
   }
   
   @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      outRect.left = this.spacing;
      outRect.right = this.spacing;
      outRect.bottom = this.spacing;
      // only the first item gets top spacing
      if(parent.getChildAdapterPosition(view) == 0) {
         outRect.top = this.spacing;
      } else {
         // Positions other than 0 get no top inset; this includes -1, which RecyclerView returns
         // for a view with no adapter position.
         outRect.top = 0;
      }
   }
}
