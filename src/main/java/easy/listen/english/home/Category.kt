/*
 * Category describes one home-screen entry with a name, a subtitle, a drawable and a Difficulty.
 * It writes its four fields to a Parcel, and CREATOR reads them back in the same order.
 */
package easy.listen.english.home

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import app.home.Difficulty

data class Category (
    @JvmField
    val name: String,
    @JvmField
    val sub: String,
    @JvmField
    @DrawableRes val img: Int,
    val type: Difficulty
): Parcelable {
    override fun describeContents(): Int  = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(name)
            writeString(sub)
            writeInt(img)
            // The enum is stored by constant name and restored with valueOf. A name that matches
            // no Difficulty constant, such as one written before a constant was renamed, makes
            // valueOf throw IllegalArgumentException.
            writeString(type.name)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Category> {
            override fun createFromParcel(parcel: Parcel): Category {
                // The argument order must mirror writeToParcel: name, sub, img, then type.
                return Category(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    Difficulty.valueOf(parcel.readString()),
                )
            }

            override fun newArray(size: Int): Array<Category?> {
                return arrayOfNulls(size)
            }
        }
    }
}
