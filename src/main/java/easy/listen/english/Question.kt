/*
 * Question is one multiple-choice item with its answer texts, the index and text of the correct
 * answer, and UI state: whether the result is shown, and the chosen answer index, where -1 means
 * none. It writes itself to a Parcel by hand, and CREATOR reads the fields back in the same order.
 */
package easy.listen.english

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Question (
    @SerializedName("cauHoi") val questions: String,
    @SerializedName("dapAns") val answers: List<String>,
    @SerializedName("indexCorrect") val answerCorrect: Int,
    @SerializedName("dapAnCorrect") val answerCorrectContent: String,
    var isShowResult: Boolean = false,
    var userAnswerIndex: Int = -1,
): Parcelable {
    /**
     * The empty constructor keeps the defaults, so isShowResult is false and userAnswerIndex is
     * -1.
     */
    constructor(): this("", mutableListOf(), 0, "")
    override fun describeContents(): Int  = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(questions)
            writeStringList(answers)
            writeInt(answerCorrect)
            writeString(answerCorrectContent)
            // Parcel has no boolean write here, so the flag is stored as 1 or 0 and decoded with
            // readInt() != 0.
            writeInt(if (isShowResult) 1 else 0)
            // The -1 meaning "no answer chosen" survives the round trip unchanged.
            writeInt(userAnswerIndex)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Question> {
            override fun createFromParcel(parcel: Parcel): Question {
                return Question(
                    parcel.readString(),
                    parcel.createStringArrayList(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt(),
                )
            }

            override fun newArray(size: Int): Array<Question?> {
                return arrayOfNulls(size)
            }
        }
    }
}
