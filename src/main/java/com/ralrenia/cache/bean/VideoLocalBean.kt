package com.ralrenia.cache.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * A list of short videos handed to the player, opened at position. Parcelled with the list as
 * JSON, so the videos need not be Parcelable themselves.
 */
data class VideoLocalBean(
    var position: Int = 0,
    var videoList: List<ShortVideoBean> = emptyList(),
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(position)
        dest.writeString(Gson().toJson(videoList))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoLocalBean> = object : Parcelable.Creator<VideoLocalBean> {
            override fun createFromParcel(source: Parcel): VideoLocalBean {
                val position = source.readInt()
                val videos: ArrayList<ShortVideoBean> =
                    Gson().fromJson(source.readString(), object : TypeToken<ArrayList<ShortVideoBean>>() {}.type)
                return VideoLocalBean(position, videos)
            }

            override fun newArray(size: Int): Array<VideoLocalBean?> = arrayOfNulls(size)
        }
    }
}
