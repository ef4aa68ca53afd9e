package app.layout.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * The fields are final and set only in the constructor, so the references never change.
 */
public final class ResultBinding {
   public final LinearLayout rootLayout;
   public final FrameLayout container;

   public ResultBinding(LinearLayout rootLayout, FrameLayout container, MaterialToolbar toolbar, TextView textView) {
      this.rootLayout = rootLayout;
      this.container = container;

   }
}
