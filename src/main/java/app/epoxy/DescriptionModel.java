package app.epoxy;

import android.view.ViewParent;

import easy.listen.english.R;

import k.a.a.n_2;
import k.a.a.q_2;
import k.a.a.s;
import k.a.a.v;
import k.a.a.w;

/**
 * Model for the item_des layout. Equality and hashing add title and description to the base.
 */
public class DescriptionModel extends ShowDescriptionModel implements w {
    @Override
    public void w(q_2 holders) {
        DescriptionHolder holder = (DescriptionHolder) holders;
    }

    @Override
    public void b(Object holders, int i2) {
        DescriptionHolder holder = (DescriptionHolder) holders;

        x("The model was changed during the bind call.", i2);
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }

        if (!(object instanceof DescriptionModel)) {
            return false;
        }

        // Base equality must hold first. After that, title and description are compared
        // null-safely.
        if (!super.equals(object)) {
            return false;
        }

        DescriptionModel that = (DescriptionModel) object;
        if (title != null ? !title.equals(that.title) : that.title != null) {
            return false;
        }

        if (description != null ? !description.equals(that.description) : that.description != null) {
            return false;
        }

        return true;
    }

    @Override
    public void g(v bindingInfo, Object o, int i2) {
        DescriptionHolder holder = (DescriptionHolder) o;

        x("The model was changed between being added to the controller and being bound.", i2);
    }

    @Override
    public void h(n_2 epoxyController) {
        epoxyController.addInternal(this);
        i(epoxyController);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Each zero term only multiplies by 31, so the hash depends on the base, title and
        // description alone. For example, a base of 1 reaches 31^4 = 923521 before the title is
        // added, and overflow wraps.
        result = (result * 31) + 0;
        result = (result * 31) + 0;
        result = (result * 31) + 0;
        result = (result * 31) + 0;
        result = (result * 31) + (title != null ? title.hashCode() : 0);
        result = (result * 31) + (description != null ? description.hashCode() : 0);
        return result;
    }

    @Override
    public s o(long j2) {
        // Returns this model itself after delegating.
        super.o(j2);

        return this;
    }

    @Override
    public String toString() {
        return "DesModel_{title=" + title + ", des=" + description + "}" + super.toString();
    }

    @Override
    public void w(Object obj) {
        DescriptionHolder holder = (DescriptionHolder) obj;
    }

    @Override
    public q_2 z(ViewParent viewParent) {
        // Returns a new holder on every call. Its views are looked up later in its a method.
        return new DescriptionHolder();
    }

    @Override
    public int m() {
        // The layout must contain tv_title and tv_des for the holder lookups to succeed.
        return R.layout.item_des;
    }


}
