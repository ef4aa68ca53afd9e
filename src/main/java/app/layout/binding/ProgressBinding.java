/*
 * Wraps an inflated loading view and exposes only its root ConstraintLayout.
 */
package app.layout.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import easy.listen.english.R;

public final class ProgressBinding {
   public final ConstraintLayout rootLayout;

   public ProgressBinding(ConstraintLayout rootLayout, ProgressBar progressBar, TextView textView) {
      this.rootLayout = rootLayout;
   }

   public static ProgressBinding bind(View root) {
      // The root must be a ConstraintLayout or the cast throws; the child lookups fail their casts
      // if the IDs hold views of other types.
      return new ProgressBinding((ConstraintLayout) root, root.findViewById(R.id.progressBarLoading), root.findViewById(R.id.tv_loading));
   }
}
