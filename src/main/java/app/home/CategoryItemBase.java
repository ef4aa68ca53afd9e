/*
 * Describes one category row in an Epoxy list. The model holds a Category and a click listener
 * that it hands to the row, and bind fills the name and subtitle text, starts an asynchronous Coil
 * image load with a blur, and tags the row with its category. The nested holder looks up its views
 * once in bindView, and bind writes into those cached views, so bindView must run before bind.
 */
package app.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;
import coil.size.Scale;
import coil.transform.BlurTransformation;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;

import easy.listen.english.R;
import easy.listen.english.home.Category;

public abstract class CategoryItemBase extends EpoxyModelWithHolder<CategoryItemBase.CategoryHolder> {
    public Category category;

    public View.OnClickListener onClickListener;

    @Override
    public void bind(CategoryHolder holder) {
        holder.nameView.setText(category != null ? category.name : null);
        holder.subView.setText(category != null ? category.sub : null);

        ImageLoader imageLoader = Coil.imageLoader(holder.imageView.getContext());
        // The placeholder is the same resource as the data. Coil applies transformations only to
        // the loaded result, so the unblurred image shows until the blurred one arrives.
        ImageRequest request = new ImageRequest.Builder(holder.imageView.getContext())
                .data(category != null ? category.img : 0)
                .target(holder.imageView)
                .placeholder(category != null ? category.img : 0)
                .scale(Scale.FILL)
                .transformations(new BlurTransformation(holder.imageView.getContext(), 1f, 3f))
                .build();
        imageLoader.enqueue(request);

        // The tag lets one listener shared by every row read the clicked category back with
        // getTag.
        holder.itemView.setTag(category);
        holder.itemView.setOnClickListener(onClickListener);
    }

    public final class CategoryHolder extends EpoxyHolder {
        public TextView nameView;
        public TextView subView;
        public ImageView imageView;
        public View itemView;

        @Override
        public void bindView(View itemView) {
            this.nameView = itemView.findViewById(R.id.tv_name);
            this.subView = itemView.findViewById(R.id.tv_sub);
            this.imageView = itemView.findViewById(R.id.img);
            this.itemView = itemView;
        }
    }
}
