/*
 * Practice holds one listening lesson: its title, description, optional drawable, idiom list and
 * idiom HTML, audio link, quiz questions, script and full link. Gson fills it from the JSON keys
 * named in SerializedName. The class writes itself to a Parcel by hand, and CREATOR reads it back.
 * writeToParcel and createFromParcel must handle the fields in exactly the same order. Each nested
 * Question is written by Question.writeToParcel and read back by Question.CREATOR, so both classes
 * must keep their parcel layouts in step.
 */
package easy.listen.english

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import com.google.gson.annotations.SerializedName

data class Practice (
    @JvmField
    var index: Int,
    @JvmField
    @SerializedName("title") val title: String,
    @JvmField
    @SerializedName("des") val des: String,
    @JvmField
    @DrawableRes val img: Int? = null,
    @SerializedName("a") val idioms: List<String>,
    @SerializedName("idioms") val idiomHtml: String,
    @SerializedName("linkMp3") var resourceLink: String,
    @JvmField
    @SerializedName("questions") var questions: List<Question>,
    @SerializedName("script") val script: String,
    @SerializedName("linkFull") val linkFull: String,
): Parcelable {
    /**
     * Builds an empty lesson with index 0, empty strings and lists, and no image.
     */
    constructor(): this(0, "", "", null, mutableListOf(), "", "", mutableListOf(), "", "")

    override fun describeContents(): Int  = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(index)
            writeString(title)
            writeString(des)
            // Presence flag, followed by the value when img is set
            img?.let {
                writeInt(1)
                writeInt(it)
            } ?: run {
                writeInt(0)
            }
            writeStringList(idioms)
            writeString(idiomHtml)
            writeString(resourceLink)
            // The count goes before the questions so the reader knows how many Question blocks
            // follow. For example, 3 questions are written as the int 3 followed by three Question
            // records.
            writeInt(questions.size)
            questions.forEach {
                it.writeToParcel(parcel, 0)
            }
            writeString(script)
            writeString(linkFull)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Practice> {
            override fun createFromParcel(parcel: Parcel): Practice {
                // These arguments are read in the same order that writeToParcel wrote the fields,
                // and any change to one side must be made on the other.
                return Practice(
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.run {
                        // This reads the presence flag first and reads a second int only when the
                        // flag is non-zero, so a lesson without an image uses a single int in the
                        // parcel.
                        if (readInt() != 0) readInt() else null
                    },
                    parcel.createStringArrayList(),
                    parcel.readString(),
                    parcel.readString(),
                    MutableList(parcel.readInt()) {
                        // MutableList runs this lambda once per index in order, so each call
                        // consumes the next Question record from the parcel.
                        Question.CREATOR.createFromParcel(parcel)
                    },
                    parcel.readString(),
                    parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<Practice?> {
                return arrayOfNulls(size)
            }
        }
    }
}
