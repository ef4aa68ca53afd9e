/*
 * Epoxy model for a media row in the item_listen layout that holds a file name and a url. Its
 * setters call onMutation before writing, and handlePreBind and handlePostBind check that the
 * model was not changed between being added and being bound, or during bind. equals and hashCode
 * extend the base model's versions with url and fileName, so two rows match only when both strings
 * match, with null matching null.
 */
package app.epoxy;

import android.view.ViewParent;

import easy.listen.english.R;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class ListenModel extends MediaItemModel implements GeneratedModel {

    /**
     * Returns this so calls chain, as in model.id(2).fileName(name).url(link).
     */
    public ListenModel fileName(String fileName) {
        onMutation();
        this.fileName = fileName;
        return this;
    }

    public ListenModel url(String url) {
        onMutation();
        this.url = url;
        return this;
    }

    @Override
    public void handlePostBind(Object holders, int position) {
        MediaItemHolder holder = (MediaItemHolder) holders;

        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        if (!(object instanceof ListenModel)) {
            return false;
        }

        ListenModel that = (ListenModel) object;
        // The base model's state is compared first, and the two strings are compared only if it
        // matches.
        if (!super.equals(object)) {
            return false;
        }

        if (url != null ? !url.equals(that.url) : that.url != null) {
            return false;
        }

        if (fileName != null ? !fileName.equals(that.fileName) : that.fileName != null) {
            return false;
        }

        return true;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder bindingInfo, Object o, int position) {
        MediaItemHolder holder = (MediaItemHolder) o;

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
        // Four constant 0 terms come before url and fileName. Because each step multiplies by 31,
        // the field order affects the hash, and swapping the two values generally changes it.
        result = (result * 31) + 0;
        result = (result * 31) + 0;
        result = (result * 31) + 0;
        result = (result * 31) + 0;
        result = (result * 31) + (url != null ? url.hashCode() : 0);
        result = (result * 31) + (fileName != null ? fileName.hashCode() : 0);
        return result;
    }

    @Override
    public ListenModel id(long id) {
        super.id(id);

        return this;
    }

    @Override
    public String toString() {
        return "ListenModel_{linkResource=" + url + ", fileName=" + fileName + "}" + super.toString();
    }

    @Override
    public void unbind(MediaItemHolder holder) {
    }

    @Override
    public MediaItemHolder createNewHolder(ViewParent viewParent) {
        // Returns a new MediaItemHolder on each call.
        return new MediaItemHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.item_listen;
    }
}
