/*
 * Describes one practice row in an Epoxy list. bind writes the practice's number, title and
 * description into the holder's cached views, starts an asynchronous Coil image load with 12-pixel
 * rounded corners, and installs a click handler. The handler reads the practice and callback
 * fields at click time, not at bind time, and passes the practice to the Kotlin function callback.
 */
package app.practice;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;
import coil.transform.RoundedCornersTransformation;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;

import easy.listen.english.Practice;
import easy.listen.english.R;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public abstract class PracticeItemBase extends EpoxyModelWithHolder<PracticeItemBase.PracticeHolder> {

    public Practice practice;

    public Function1<? super Practice, Unit> onItemClickListener;

    @Override
    public void bind(PracticeHolder holder) {
        // An index of 3 shows as "3.".
        holder.indexView.setText(String.valueOf(practice != null ? Integer.valueOf(practice.index) : null) + ".");
        // Double quotes are removed with ignoreCase false, so a quoted title such as "Hi" shows as
        // Hi.
        holder.titleView.setText(practice != null && practice.title != null ? StringsKt.replace(practice.title, "\"", "", false) : null);
        // The description is parsed as HTML, so markup such as bold tags renders as styled text
        // and is not shown literally.
        holder.descView.setText(practice != null ? Html.fromHtml(practice.des) : null);

        Integer img = practice != null ? practice.img : null;
        ImageLoader imageLoader = Coil.imageLoader(holder.imageView.getContext());
        ImageRequest request = new ImageRequest.Builder(holder.imageView.getContext())
                .data(img != null ? img : 0)
                .target(holder.imageView)
                .transformations(new RoundedCornersTransformation(12, 12, 12, 12))
                .build();
        imageLoader.enqueue(request);

        holder.itemView.setOnClickListener(view -> {
            Function1<? super Practice, Unit> listener = onItemClickListener;
            if (listener != null) {
                // requireNonNull throws if a click arrives while practice is null, so null is
                // never passed to the callback.
                listener.invoke(Objects.requireNonNull(practice));
            }
        });
    }

    public final class PracticeHolder extends EpoxyHolder {
        public TextView indexView;
        public TextView titleView;
        public TextView descView;
        public ImageView imageView;
        public View itemView;

        @Override
        public void bindView(View itemView) {
            this.indexView = itemView.findViewById(R.id.tv_index);
            this.titleView = itemView.findViewById(R.id.tv_title);
            this.descView = itemView.findViewById(R.id.tv_des);
            this.imageView = itemView.findViewById(R.id.img);
            this.itemView = itemView;
        }
    }
}
