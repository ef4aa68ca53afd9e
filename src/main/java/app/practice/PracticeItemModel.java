/*
 * Concrete Epoxy model for the practice row. It supplies the item_unit layout and its holder, and
 * its chainable setters write the fields that bind reads. Adding the model to a controller records
 * its hashCode, and the pre- and post-bind hooks compare against that value, so hashCode must
 * cover the practice and the callback for those checks to catch changes.
 */
package app.practice;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import easy.listen.english.Practice;
import easy.listen.english.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Concrete practice row model. The setters call onMutation, so they reject changes once
 * the model is added to a controller.
 */
public class PracticeItemModel extends PracticeItemBase implements GeneratedModel<PracticeItemBase.PracticeHolder>, PracticeItemBuilder {

  @Override
  public int getDefaultLayout() {
    // This layout must contain tv_index, tv_title, tv_des and img for the holder's lookups.
    return R.layout.item_unit;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void unbind(
      PracticeHolder object) {
    super.unbind(object);
  }

  @Override
  public PracticeHolder createNewHolder(ViewParent parent) {
    // PracticeHolder is an inner class, so this model becomes the holder's enclosing instance.
    return new PracticeHolder();
  }

  @Override
  public PracticeItemModel practice(Practice practice) {
    onMutation();
    this.practice = practice;
    return this;
  }

  @Override
  public PracticeItemModel onItemClickListener(
      Function1<? super Practice, Unit> onItemClickListener) {
    onMutation();
    this.onItemClickListener = onItemClickListener;
    return this;
  }

  @Override
  public PracticeItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public PracticeItemModel id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final PracticeHolder object,
      final int position) {
    int epoxyPosition = position;
    // This runs before bind. It fails if the practice or the callback changed after addTo recorded
    // the hash.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller " + "and being bound.", epoxyPosition);
  }

  @Override
  public void handlePostBind(final PracticeHolder object,
      final int position) {
    int epoxyPosition = position;
    // This runs after bind, so a bind that writes to the practice or the callback fails this
    // check.
    validateStateHasNotChangedSinceAdded("The model was changed during the " + "bind call.", epoxyPosition);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof PracticeItemModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    PracticeItemModel that = (PracticeItemModel) o;
    if (practice != null ? !practice.equals(that.practice) : that.practice != null) {
      return false;
    }
    // A Kotlin lambda callback compares by identity, so passing a new lambda on each build makes
    // the model unequal and forces a rebind.
    if (onItemClickListener != null ? !onItemClickListener.equals(that.onItemClickListener) : that.onItemClickListener != null) {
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
    // With a base hash of 2, the four zero terms give 1847042 before the practice hash is added.
    result = 31 * result + (practice != null ? practice.hashCode() : 0);
    result = 31 * result + (onItemClickListener != null ? onItemClickListener.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // The text lists the practice, followed by the base class's own description.
    return "PracticeModel_{" +
        "practice=" + practice +
        "}" + super.toString();
  }
}
