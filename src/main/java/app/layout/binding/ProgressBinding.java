package app.layout.binding;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The root is final and set once in the constructor.
 */
public final class ProgressBinding {
   public final ConstraintLayout rootLayout;

   public ProgressBinding(ConstraintLayout rootLayout, ProgressBar progressBar, TextView textView) {
      this.rootLayout = rootLayout;
   }
}
