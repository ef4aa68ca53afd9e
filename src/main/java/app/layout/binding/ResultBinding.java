/*
 * Wraps an inflated root view and exposes the root LinearLayout and the FrameLayout found under
 * the layout_ads ID.
 */
package app.layout.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;

import easy.listen.english.R;

public final class ResultBinding {
   public final LinearLayout rootLayout;
   public final FrameLayout container;

   public ResultBinding(LinearLayout rootLayout, FrameLayout container, MaterialToolbar toolbar, TextView textView) {
      this.rootLayout = rootLayout;
      this.container = container;

   }

   public static ResultBinding bind(View root) {
      // The root must be a LinearLayout or the cast throws; an absent ID leaves the container
      // null, and a view of another type fails its cast.
      return new ResultBinding((LinearLayout) root, root.findViewById(R.id.layout_ads), root.findViewById(R.id.toolbar), root.findViewById(R.id.tv_script));
   }
}
