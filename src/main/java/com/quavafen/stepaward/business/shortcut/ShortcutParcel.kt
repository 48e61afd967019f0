/*
 * Carries a shortcut's type, name, jump path, tab path and config id through a Parcel.
 * writeToParcel writes the fields in a fixed order, and the private constructor, reached through
 * CREATOR, reads them back in that same order, so the two must change together. The enum travels
 * by its name and is rebuilt with valueOf.
 */
package com.quavafen.stepaward.business.shortcut

import android.os.Parcel
import android.os.Parcelable
import com.obraren.step_obraren.StringTransformUtils

class ShortcutParcel(
    val id: ShortcutType,
    val name: String,
    val jumpPath: String = "",
    val tabPath: String = "",
    val configId: Int = -1
) : Parcelable {

    /**
     * Returns id under another name; no separate value is stored.
     */
    val type: ShortcutType get() = id

    companion object {
        @JvmField
        val CREATOR = ParcelCreator()
    }

    /**
     * A null type name throws at !!, and a name not in ShortcutType makes valueOf throw. Null
     * strings become empty.
     */
    private constructor(parcel: Parcel) : this(
        ShortcutType.valueOf(parcel.readString()!!),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt()
    )

    /**
     * Returning 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc")
        }
        return 0
    }

    /**
     * Includes id, name and tabPath but leaves out jumpPath and configId.
     */
    override fun toString(): String {
        return StringTransformUtils.transformString("") + id + StringTransformUtils.transformString("") +
                name + StringTransformUtils.transformString("") + tabPath + StringTransformUtils.transformString("")
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(id.name)
            writeString(name)
            writeString(jumpPath)
            writeString(tabPath)
            writeInt(configId)
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc")
        }
    }

    class ParcelCreator : Parcelable.Creator<ShortcutParcel> {
        override fun createFromParcel(source: Parcel): ShortcutParcel {
            return ShortcutParcel(source)
        }

        /**
         * Returns an array of size nulls for the framework to fill.
         */
        override fun newArray(size: Int): Array<ShortcutParcel?> {
            return arrayOfNulls(size)

        }
    }
}
