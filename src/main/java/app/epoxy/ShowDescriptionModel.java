/*
 * Base Epoxy model that shows a title as plain text and a description parsed as HTML. Its
 * DescriptionHolder finds the two TextViews in bindView, and bind then writes the model's title
 * and description fields into them.
 */
package app.epoxy;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;

import easy.listen.english.R;

import kotlin.jvm.internal.Intrinsics;

public abstract class ShowDescriptionModel extends EpoxyModelWithHolder<ShowDescriptionModel.DescriptionHolder> {
    public String title;
    public String description;

    @Override
    public void bind(DescriptionHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        TextView tvTitle = holder.titleItem;
        // Both views must be set by the holder's bindView first, or binding throws.
        if (tvTitle == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvTitle");
            throw null;
        }
        tvTitle.setText(title);
        TextView tvDes = holder.desItem;
        if (tvDes != null) {
            // Html.fromHtml turns tags such as <b>word</b> into styled text instead of showing
            // them literally.
            tvDes.setText(Html.fromHtml(description));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("tv_des");
            throw null;
        }
    }

    /**
     * This is a non-static inner class, so each holder is created from a model instance, as
     * DescriptionModel.createNewHolder does.
     */
    public final class DescriptionHolder extends EpoxyHolder {
        public TextView desItem;
        public TextView titleItem;

        @Override
        public void bindView(View itemView) {
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            // Each lookup throws if the layout lacks the id, so a layout without tv_title or
            // tv_des fails here rather than later in bind.
            View findViewById = itemView.findViewById(R.id.tv_title);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.tv_title)");
            titleItem = (TextView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.tv_des);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.tv_des)");
            desItem = (TextView) findViewById2;
        }
    }
}
