/*
 * Epoxy model for a row with a title and an HTML description, drawn from the item_des layout. Each
 * setter calls onMutation before writing, so Epoxy can catch changes to a model already added to a
 * controller. handlePreBind and handlePostBind then check that the model was not changed before or
 * during binding. equals and hashCode add the title and description to the base model's state, so
 * rows are compared by content.
 */
package app.epoxy;

import android.view.ViewParent;

import easy.listen.english.R;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class DescriptionModel extends ShowDescriptionModel implements GeneratedModel {

    /**
     * Returns this so calls chain, as in model.id(1).title("A").description("B").
     */
    public DescriptionModel title(String title) {
        onMutation();
        this.title = title;
        return this;
    }

    public DescriptionModel description(String description) {
        onMutation();
        this.description = description;
        return this;
    }

    @Override
    public void handlePostBind(Object holders, int position) {
        DescriptionHolder holder = (DescriptionHolder) holders;

        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }

        if (!(object instanceof DescriptionModel)) {
            return false;
        }

        if (!super.equals(object)) {
            return false;
        }

        DescriptionModel that = (DescriptionModel) object;
        // Null-safe comparison: two null titles are equal, but a null and a non-null title are
        // not.
        if (title != null ? !title.equals(that.title) : that.title != null) {
            return false;
        }

        if (description != null ? !description.equals(that.description) : that.description != null) {
            return false;
        }

        return true;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder bindingInfo, Object o, int position) {
        DescriptionHolder holder = (DescriptionHolder) o;

        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // The four constant 0 terms only shift the result by factors of 31. The title and
        // description hashes are folded in after them, with null counting as 0.
        result = (result * 31) + 0;
        result = (result * 31) + 0;
        result = (result * 31) + 0;
        result = (result * 31) + 0;
        result = (result * 31) + (title != null ? title.hashCode() : 0);
        result = (result * 31) + (description != null ? description.hashCode() : 0);
        return result;
    }

    @Override
    public DescriptionModel id(long id) {
        super.id(id);

        return this;
    }

    @Override
    public String toString() {
        return "DesModel_{title=" + title + ", des=" + description + "}" + super.toString();
    }

    @Override
    public void unbind(DescriptionHolder holder) {
    }

    @Override
    public DescriptionHolder createNewHolder(ViewParent viewParent) {
        // Returns a new holder on every call. Its views are looked up later in its bindView.
        return new DescriptionHolder();
    }

    @Override
    public int getDefaultLayout() {
        // This layout must contain tv_title and tv_des, which DescriptionHolder.bindView looks up.
        return R.layout.item_des;
    }


}
