/*
 * Wraps an inflated root view and exposes the root LinearLayout and the FrameLayout found under
 * the layout_ads ID.
 */
package app.layout.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.MaterialToolbar;

import easy.listen.english.R;

public final class FrameBinding {
   public final LinearLayout rootLayout;
   public final FrameLayout container;

   public FrameBinding(LinearLayout rootLayout, FrameLayout container, EpoxyRecyclerView recyclerView, MaterialToolbar toolbar) {
      this.rootLayout = rootLayout;
      this.container = container;

   }

   public static FrameBinding bind(View root) {
      // The root must be a LinearLayout or the cast throws; an absent ID leaves that field null,
      // and a view of another type fails its cast.
      return new FrameBinding((LinearLayout) root, root.findViewById(R.id.layout_ads), root.findViewById(R.id.rcv), root.findViewById(R.id.toolbar));
   }
}
