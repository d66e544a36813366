/*
 * One category from the live, movie or series listings; absent JSON fields keep these defaults.
 */
package al.shikoalb.iptv.models

import com.google.gson.annotations.SerializedName

data class Category(
    @SerializedName("category_id")   val categoryId: String = "",
    @SerializedName("category_name") val categoryName: String = "",
    @SerializedName("parent_id")     val parentId: Int = 0
)
