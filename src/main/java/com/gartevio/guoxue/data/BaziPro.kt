/*
 * Holds one nested result whose fields all default to null, so a key missing from the input leaves
 * its field null instead of failing.
 */
package com.gartevio.guoxue.data

import com.google.gson.annotations.SerializedName

/**
 * Gson maps each snake_case key named in SerializedName onto its camelCase property, while
 * unannotated fields such as geju, liunian, dayun, xiaoyun and sizhu use their own names as keys.
 */
data class BaziPro(
    @SerializedName("rizhu_wangshuai") val rizhuWangshuai: BaziWangshuai? = null,
    val geju: BaziGeju? = null,
    @SerializedName("renyuan_siling") val renyuanSiling: BaziRenyuanSiling? = null,
    @SerializedName("shensha_meta") val shenshaMeta: List<BaziShenshaMeta>? = null,
    @SerializedName("liunian_year") val liunianYear: Int? = null,
    @SerializedName("birth_gz_year") val birthGzYear: Int? = null,
    @SerializedName("before_qiyun") val beforeQiyun: Boolean? = null,
    val liunian: BaziCol? = null,
    val dayun: BaziCol? = null,
    val xiaoyun: BaziCol? = null,
    @SerializedName("xiaoyun_list") val xiaoyunList: List<BaziXiaoyunStep>? = null,
    @SerializedName("dayun_index") val dayunIndex: Int? = null,
    val sizhu: BaziSizhu? = null,
)
