/*
 * Holds the views of a listen row: the root FrameLayout, an icon, a container and a title. The
 * ProgressBar argument is accepted but not kept in a field.
 */
package app.widget;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class ListenItemBinding {
    public final FrameLayout rootView;
    public final ImageView icon;
    public final LinearLayout container;
    public final TextView title;

    public ListenItemBinding(FrameLayout rootView, ImageView icon, LinearLayout container, ProgressBar progress, TextView title) {
        this.rootView = rootView;
        this.icon = icon;
        this.container = container;
        this.title = title;
    }
}
