/*
 * Writes an Effect field by field into a Parcel, then rebuilds it by reading the same fields in
 * the same order. Most fields go straight to the Effect constructor, and the last three are set
 * after it. Strings and lists that read back as null are mostly replaced by empty values. Child
 * effects are framed by a count so the reader knows how many to read.
 */
package app.effect

import android.os.Parcel
import com.ss.ugc.effectplatform.model.Effect
import com.ss.ugc.effectplatform.model.UrlModel
import kotlinx.parcelize.Parceler

/**
 * Writes [Effect] fields to a [Parcel] and reads them back in the same order.
 */
internal class EffectParcelizer : Parceler<Effect> {
    /**
     * Fields are written in a fixed order that create reads back by position. Adding, removing or
     * reordering a write without the matching read shifts every later field.
     */
    override fun Effect.write(parcel: Parcel, i: Int) {
        parcel.writeString(this.name)
        // internalRequirements is written here, but requirements is written near the end, and each
        // list is read back separately.
        parcel.writeStringList(this.internalRequirements)
        parcel.writeStringList(this.requirements_sec)
        parcel.writeString(this.hint)
        parcel.writeString(this.id)
        parcel.writeString(this.effect_id)
        // Each UrlModel is written with the given Parcelable flags, and create reads all four back
        // in this same order with Effect's class loader.
        parcel.writeParcelable(this.file_url, i)
        parcel.writeParcelable(this.icon_url, i)
        parcel.writeParcelable(this.hint_icon, i)
        parcel.writeParcelable(this.hint_file, i)
        parcel.writeInt(this.hint_file_format)
        parcel.writeStringList(this.internalType)
        parcel.writeStringList(this.types_sec)
        parcel.writeStringList(this.tags)
        parcel.writeString(this.tags_updated_at)
        parcel.writeStringList(this.children)
        // Child effects are written as a count followed by each parcelable, because create reads
        // the count first to size and fill its list; for example, 2 children give the int 2 and
        // then two parcelables.
        parcel.writeInt(this.child_effects.size)
        this.child_effects.forEach {
            parcel.writeParcelable(it, i)
        }
        parcel.writeString(this.parent)
        parcel.writeInt(this.effect_type)
        parcel.writeInt(this.source)
        parcel.writeString(this.designer_id)
        parcel.writeString(this.designer_encrypted_id)
        parcel.writeString(this.device_platform)
        parcel.writeString(this.schema)
        parcel.writeStringList(this.music)
        parcel.writeString(this.extra)
        parcel.writeString(this.sdk_extra)
        // 广告相关
        parcel.writeString(this.ad_raw_data)
        // composer_params
        parcel.writeString(this.composer_params)

        // Booleans are sent as ints, 1 for true and 0 for false, and create treats only 1 as true.
        parcel.writeInt(if (this.is_busi) 1 else 0)
        parcel.writeString(this.iop_id)
        parcel.writeInt(if (this.is_iop) 1 else 0)
        parcel.writeString(this.resource_id)
        parcel.writeStringList(this.bind_ids)
        // ptime is written as a long, so create must read it with readLong to keep every later
        // field aligned.
        parcel.writeLong(this.ptime)
        parcel.writeString(this.grade_key)
        parcel.writeStringList(this.challenge)
        parcel.writeStringList(this.composerPath)
        parcel.writeString(this.zipPath)
        parcel.writeString(this.unzipPath)
        parcel.writeInt(if (this.isDownloaded) 1 else 0)
        parcel.writeString(this.panel)
        parcel.writeString(this.searchType)
        parcel.writeString(this.recId)
        parcel.writeString(this.internalModelNames)
        parcel.writeString(this.model_names_sec)
        parcel.writeString(this.original_effect_id)
        // These three writes must stay last, because create reads them after the constructor call.
        parcel.writeStringList(this.requirements)
        parcel.writeStringList(this.types)
        parcel.writeString(this.model_names)
    }

    /**
     * Reads the values by position as constructor arguments, in the order that write produced
     * them; null strings mostly become empty strings and null lists become empty ArrayLists,
     * though several nullable arguments keep null.
     */
    override fun create(src: Parcel): Effect {
        val rst = Effect(
            src.readString() ?: "",
            src.createStringArrayList() ?: ArrayList(),
            src.createStringArrayList(),
            src.readString() ?: "",
            src.readString() ?: "",
            src.readString() ?: "",
            src.readParcelable<UrlModel>(Effect::class.java.classLoader) as UrlModel,
            src.readParcelable<UrlModel>(Effect::class.java.classLoader) as UrlModel,
            src.readParcelable<UrlModel>(Effect::class.java.classLoader) as UrlModel,
            src.readParcelable<UrlModel>(Effect::class.java.classLoader) as UrlModel,
            src.readInt(),
            src.createStringArrayList() ?: ArrayList<String>(),
            src.createStringArrayList(),
            src.createStringArrayList(),
            src.readString() ?: "",
            src.createStringArrayList(),
            run {
                // Reads the count that write stored, pre-sizes the list and reads exactly that
                // many Effects, so a count of 0 yields an empty list.
                val size = src.readInt()
                ArrayList<Effect>(size).apply {
                    repeat(size) {
                        add(
                            src.readParcelable<Effect>(Effect::class.java.classLoader) as Effect
                        )
                    }
                }
            },
            src.readString(),
            src.readInt(),
            src.readInt(),
            src.readString() ?: "",
            src.readString() ?: "",
            src.readString() ?: "",
            src.readString() ?: "",
            src.createStringArrayList(),
            src.readString(),
            src.readString() ?: "",
            src.readString() ?: "",
            src.readString() ?: "",
            src.readInt() == 1,
            src.readString() ?: "",
            src.readInt() == 1,
            src.readString() ?: "",
            src.createStringArrayList(),
            src.readLong(),
            src.readString() ?: "",
            src.createStringArrayList(),
            src.createStringArrayList(),
            src.readString() ?: "",
            src.readString() ?: "",
            src.readInt() == 1,
            src.readString() ?: "",
            src.readString() ?: "",
            src.readString(),
            src.readString(),
            src.readString(),
            src.readString()
        )
        // These three values follow all the constructor arguments in the parcel, so they are read
        // only once the object exists and are then assigned as properties.
        rst.requirements = src.createStringArrayList() ?: ArrayList()
        rst.types = src.createStringArrayList() ?: ArrayList()
        rst.model_names = src.readString()
        return rst
    }

}
