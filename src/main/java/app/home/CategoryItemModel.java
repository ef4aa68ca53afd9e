/*
 * Concrete Epoxy model for the category row. It supplies the item_home layout and its holder, and
 * its chainable setters write the fields that bind reads. Adding the model to a controller records
 * its hashCode, and the pre- and post-bind hooks compare against that value, so hashCode must
 * cover the category and the listener for those checks to catch changes.
 */
package app.home;

import android.view.View;
import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import easy.listen.english.R;
import easy.listen.english.home.Category;

/**
 * Concrete category row model. The setters call onMutation, so they reject changes once
 * the model is added to a controller.
 */
public class CategoryItemModel extends CategoryItemBase implements GeneratedModel<CategoryItemBase.CategoryHolder>, CategoryItemBuilder {

  @Override
  public int getDefaultLayout() {
    // This layout must contain tv_name, tv_sub and img, because the holder looks its views up by
    // those ids.
    return R.layout.item_home;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void unbind(
      CategoryHolder object) {
    super.unbind(object);
  }

  @Override
  public CategoryHolder createNewHolder(ViewParent parent) {
    return new CategoryHolder();
  }

  @Override
  public CategoryItemModel category(Category category) {
    onMutation();
    this.category = category;
    return this;
  }

  @Override
  public CategoryItemModel onClickListener(View.OnClickListener onClickListener) {
    onMutation();
    this.onClickListener = onClickListener;
    return this;
  }

  @Override
  public CategoryItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public CategoryItemModel id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final CategoryHolder object,
      final int position) {
    int epoxyPosition = position;
    // This runs before bind with the adapter position. It fails if the hash differs from the one
    // taken in addTo, so later changes need a new model.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller " + "and being bound.", epoxyPosition);
  }

  @Override
  public void handlePostBind(final CategoryHolder object,
      final int position) {
    int epoxyPosition = position;
    // This runs after bind, so a bind that changes the category or the listener fails this check.
    validateStateHasNotChangedSinceAdded("The model was changed during the " + "bind call.", epoxyPosition);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof CategoryItemModel)) {
      return false;
    }
    // The base class's checks must pass first, so models with different ids never compare equal.
    if (!super.equals(o)) {
      return false;
    }
    CategoryItemModel that = (CategoryItemModel) o;
    if (category != null ? !category.equals(that.category) : that.category != null) {
      return false;
    }
    // A listener that does not override equals, such as a lambda, compares by identity. A fresh
    // listener on each build therefore makes the model unequal and forces a rebind.
    if (onClickListener != null ? !onClickListener.equals(that.onClickListener) : that.onClickListener != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // four zero terms ahead of the attribute hashes
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    // With a base hash of 1, the four zero terms give 923521 before the category hash is mixed in.
    result = 31 * result + (category != null ? category.hashCode() : 0);
    result = 31 * result + (onClickListener != null ? onClickListener.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ItemHomeModel_{" +
        "category=" + category +
        ", onClickListener=" + onClickListener +
        "}" + super.toString();
  }
}
