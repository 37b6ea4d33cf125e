package com.ralrenia.cache.bean.home

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.JsonAdapter
import unnamed.AdBannerItem
import unnamed.BannerItem
import unnamed.CategoryPageState
import unnamed.GridAd10Item
import unnamed.GridAd11Item
import unnamed.GridAd9Item
import unnamed.HomeItem
import unnamed.Module13Item
import unnamed.Module14Item
import unnamed.Notify8Item
import unnamed.Start6Item
import unnamed.Video3Item
import unnamed.Video4Item
import java.lang.reflect.Type

/**
 * One module of a home category page, as /api/v2/module/page_info lists them. The module's "type"
 * picks the class its JSON is read into, so the home adapter can cast each row to its module
 * class; a type the app does not know is read as null.
 */
@JsonAdapter(HomeItemEntity.Deserializer::class)
abstract class HomeItemEntity : HomeItem {

    class Deserializer : JsonDeserializer<HomeItemEntity?> {
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): HomeItemEntity? {
            if (!json.isJsonObject) return null
            val type = json.asJsonObject.get("type")
            val moduleClass = when (if (type != null && type.isJsonPrimitive) type.asInt else 0) {
                1 -> BannerItem::class.java
                2 -> AdBannerItem::class.java
                3 -> Video3Item::class.java
                4 -> Video4Item::class.java
                6 -> Start6Item::class.java
                8 -> Notify8Item::class.java
                9 -> GridAd9Item::class.java
                10 -> GridAd10Item::class.java
                11 -> GridAd11Item::class.java
                12 -> CategoryPageState::class.java
                13 -> Module13Item::class.java
                14 -> Module14Item::class.java
                else -> return null
            }
            return context.deserialize(json, moduleClass)
        }
    }
}
