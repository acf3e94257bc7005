/*
 * Turns query options into request parameters, and decodes JSON responses into a tree of read-only
 * model classes. Outgoing, DaliurenQikeParams.toQueryParams flattens the options into a string
 * map. Incoming, extractInput pulls the "input" object out of raw response text, and parseContent
 * decodes content JSON into DaliurenContent, whose nested classes Gson fills by reflection. Two
 * fields whose JSON shape varies, solar_time and kejing, are kept as raw JsonElement and read on
 * demand by getSolarTimeText and parseKejing. The object holds one shared Gson instance, and every
 * parsing helper here returns null instead of throwing.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.NetworkConfig
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import okhttp3.OkHttpClient

object DaliurenApi {
    /**
     * Declared with a getter rather than an initializer, so NetworkConfig.url is called again on
     * every read instead of once when the object loads.
     */
    private val API_URL get() = NetworkConfig.url("https://api.service.example/daliuren/api")

    /**
     * Built on first access through lazy, not when DaliurenApi is first touched.
     */
    private val okHttp: OkHttpClient by lazy { OkHttpClient() }
    /**
     * Shared by parseContent and by DaliurenDuanfa.parseKejing, which as a nested class can reach
     * this private member of the enclosing object.
     */
    private val gson = Gson()

    // Returns the "input" object of a raw response as JSON text, or null when it is missing or not an object
    fun extractInput(raw: String): String? = runCatching {
        // Each step can fail: parseString throws on malformed text and asJsonObject throws when
        // the root is an array or primitive. runCatching turns both into null. A present "input"
        // that is an array, string or JSON null is dropped by the safe cast, so only an object is
        // re-serialized as compact JSON text.
        JsonParser.parseString(raw).asJsonObject.get("input")?.let { it as? JsonObject }?.toString()
    }.getOrNull()

    /**
     * Gson fills fields by reflection through each model's no-argument constructor, so keys
     * missing from the JSON leave their fields null. Unknown keys are ignored. Syntax or type
     * mismatches throw, and runCatching turns those into a null result.
     */
    fun parseContent(json: String): DaliurenContent? = runCatching {
        gson.fromJson(json, DaliurenContent::class.java)
    }.getOrNull()

    /**
     * Mutable request options with defaults, so callers can build one and adjust fields before
     * sending. Being a data class, it keeps generated equals, hashCode and copy. Only toString is
     * replaced below.
     */
    data class DaliurenQikeParams(
        var event: String = "",
        var activeTimeType: String = "current",
        var time: String = "",
        var zhanShi: String = "",
        var activeNumber: String = "",
        var province: String = "四川",
        var city: String = "成都",
        var yuejiang: String = "",
        var guiMode: Int = 0,
        var trueSolarTime: Boolean = true,
    ) {
        companion object

        // Six keys are always sent and four more depend on field values. With all defaults
        // (activeTimeType "current", empty yuejiang, trueSolarTime true) the map holds 7 entries:
        // event "", active_time_type "current", time "", province, city, gui_mode "0" and
        // true_solar_time "1".
        fun toQueryParams(): Map<String, String> = buildMap {
            put("event", event)
            put("active_time_type", activeTimeType)
            put("time", time)
            put("province", province)
            put("city", city)
            put("gui_mode", guiMode.toString())
            // zhanShi and activeNumber only reach the map in their matching mode. With
            // activeTimeType "manual", zhan_shi is added and active_number is left out even if
            // activeNumber is filled, and "number" does the reverse. Any other mode string sends
            // neither.
            if (activeTimeType == "manual") put("zhan_shi", zhanShi)
            if (activeTimeType == "number") put("active_number", activeNumber)
            // An empty yuejiang means the key is omitted rather than sent as an empty value.
            if (yuejiang.isNotEmpty()) put("yuejiang", yuejiang)
            // The flag is encoded as presence: true adds "1", and false omits the key entirely
            // rather than sending "0".
            if (trueSolarTime) put("true_solar_time", "1")
        }

        // Replaces the generated string so the label reads QikeParams. Field order matches the
        // constructor.
        override fun toString(): String {
            return "QikeParams(event=$event, activeTimeType=$activeTimeType, time=$time, zhanShi=$zhanShi, activeNumber=$activeNumber, province=$province, city=$city, yuejiang=$yuejiang, guiMode=$guiMode, trueSolarTime=$trueSolarTime)"
        }
    }

    /**
     * Pairs a status code and message with the decoded content and the raw content text. code is
     * private and can only be observed through isSuccess, equals, hashCode and toString.
     */
    class DaliurenEnvelope(private val code: Int, val message: String, val content: DaliurenContent?, val rawContent: String?) {
        /**
         * Both conditions are required: a 200 whose content failed to decode (content null) is
         * still not a success, and neither is a decoded body under any other code.
         */
        val isSuccess: Boolean get() = code == 200 && content != null

        /**
         * Value equality over all four fields, including the private code. content compares
         * through DaliurenContent.equals, so two envelopes match only when their whole decoded
         * trees match.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DaliurenEnvelope) return false
            if (code != other.code) return false
            if (message != other.message) return false
            if (content != other.content) return false
            if (rawContent != other.rawContent) return false
            return true
        }

        /**
         * Folds the same four fields as equals with the usual multiply-by-31 step, so equal
         * envelopes always hash alike. Null content or rawContent contributes 0.
         */
        override fun hashCode(): Int {
            var result = code.hashCode()
            result = 31 * result + message.hashCode()
            result = 31 * result + (content?.hashCode() ?: 0)
            result = 31 * result + (rawContent?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "DlrEnvelope(code=$code, message=$message, content=$content, rawContent=$rawContent)"
        }
    }

    /**
     * Root of the decoded response. Every property has a private setter, so code outside the class
     * can only read. Gson still fills them because it writes the backing fields directly. Any
     * field whose key is absent stays null.
     */
    class DaliurenContent {
        var input: DaliurenInput? = null
            private set
        var api: DaliurenApiBlock? = null
            private set
        var ganzhi: DaliurenGanzhi? = null
            private set
        var nianming: String? = null
            private set
        var xingnian: String? = null
            private set
        var yuejiang: DaliurenYuejiang? = null
            private set
        var zhanshi: DaliurenZhanshi? = null
            private set
        /**
         * The JSON keys for this field and fiveZi are snake_case, and the annotation maps them to
         * the camelCase names. Fields without an annotation must match their JSON key exactly.
         */
        @SerializedName("day_gan_palace")
        var dayGanPalace: String? = null
            private set
        /**
         * Decoded as a plain string-to-string map. Keys and values pass through untouched.
         */
        @SerializedName("five_zi")
        var fiveZi: Map<String, String>? = null
            private set
        var kongwang: List<String>? = null
            private set
        var tianpan: List<DaliurenTianpanCell>? = null
            private set
        var sike: List<DaliurenSike>? = null
            private set
        var sanchuan: List<DaliurenSanchuan>? = null
            private set
        var keti: DaliurenKeti? = null
            private set
        var ju: DaliurenJu? = null
            private set
        var duanfa: DaliurenDuanfa? = null
            private set
        /**
         * Typed as JsonElement so Gson accepts whatever shape arrives without failing the whole
         * parse. It is private, and callers read it only through getSolarTimeText.
         */
        @SerializedName("solar_time")
        private var solarTime: JsonElement? = null

        // solar_time arrives either as an object with a "time" field or as a plain string
        fun getSolarTimeText(): String? = runCatching {
            // Traces: {"time":"12:30"} gives "12:30". {"time":5} gives "5", since a numeric
            // primitive reads as its string form. {"time":{}} gives null because the inner value
            // is not a primitive. A bare "" gives null through ifEmpty. An array or any other
            // non-primitive element falls to the else branch and gives null. Any exception raised
            // here is turned into null by runCatching.
            when (val el = solarTime) {
                null -> null
                is JsonObject -> el.asJsonObject.get("time")?.let { it as? JsonPrimitive }?.asString
                else -> if (el is JsonPrimitive) el.asString.ifEmpty { null } else null
            }
        }.getOrNull()

        /**
         * Compares all seventeen fields, in declaration order. Nested objects and lists of nested
         * objects compare by value only because every model class here overrides equals. solarTime
         * relies on JsonElement's own equals.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DaliurenContent) return false
            if (input != other.input) return false
            if (api != other.api) return false
            if (ganzhi != other.ganzhi) return false
            if (nianming != other.nianming) return false
            if (xingnian != other.xingnian) return false
            if (yuejiang != other.yuejiang) return false
            if (zhanshi != other.zhanshi) return false
            if (dayGanPalace != other.dayGanPalace) return false
            if (fiveZi != other.fiveZi) return false
            if (kongwang != other.kongwang) return false
            if (tianpan != other.tianpan) return false
            if (sike != other.sike) return false
            if (sanchuan != other.sanchuan) return false
            if (keti != other.keti) return false
            if (ju != other.ju) return false
            if (duanfa != other.duanfa) return false
            if (solarTime != other.solarTime) return false
            return true
        }

        /**
         * Hashes the same fields as equals, so the equals/hashCode contract holds. Each null field
         * contributes 0 before the next multiply by 31.
         */
        override fun hashCode(): Int {
            var result = input?.hashCode() ?: 0
            result = 31 * result + (api?.hashCode() ?: 0)
            result = 31 * result + (ganzhi?.hashCode() ?: 0)
            result = 31 * result + (nianming?.hashCode() ?: 0)
            result = 31 * result + (xingnian?.hashCode() ?: 0)
            result = 31 * result + (yuejiang?.hashCode() ?: 0)
            result = 31 * result + (zhanshi?.hashCode() ?: 0)
            result = 31 * result + (dayGanPalace?.hashCode() ?: 0)
            result = 31 * result + (fiveZi?.hashCode() ?: 0)
            result = 31 * result + (kongwang?.hashCode() ?: 0)
            result = 31 * result + (tianpan?.hashCode() ?: 0)
            result = 31 * result + (sike?.hashCode() ?: 0)
            result = 31 * result + (sanchuan?.hashCode() ?: 0)
            result = 31 * result + (keti?.hashCode() ?: 0)
            result = 31 * result + (ju?.hashCode() ?: 0)
            result = 31 * result + (duanfa?.hashCode() ?: 0)
            result = 31 * result + (solarTime?.hashCode() ?: 0)
            return result
        }

        /**
         * Nested values print through their own toString overrides, each labelled with a "Dlr"
         * prefix, so one call renders the whole tree.
         */
        override fun toString(): String {
            return "DlrContent(input=$input, api=$api, ganzhi=$ganzhi, nianming=$nianming, xingnian=$xingnian, yuejiang=$yuejiang, zhanshi=$zhanshi, dayGanPalace=$dayGanPalace, fiveZi=$fiveZi, kongwang=$kongwang, tianpan=$tianpan, sike=$sike, sanchuan=$sanchuan, keti=$keti, ju=$ju, duanfa=$duanfa, solarTime=$solarTime)"
        }
    }

    /**
     * Echo of the request as the server reports it. activeNumber is decoded as a number, unlike
     * the string held in DaliurenQikeParams.
     */
    class DaliurenInput {
        var time: String? = null
            private set
        var activeTimeType: String? = null
            private set
        var activeNumber: Int? = null
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DaliurenInput) return false
            if (time != other.time) return false
            if (activeTimeType != other.activeTimeType) return false
            if (activeNumber != other.activeNumber) return false
            return true
        }

        /**
         * An Int hashes to itself, so activeNumber is added directly. Worked example: time and
         * activeTimeType null, activeNumber 7 gives 31 * (31 * 0 + 0) + 7 = 7.
         */
        override fun hashCode(): Int {
            var result = time?.hashCode() ?: 0
            result = 31 * result + (activeTimeType?.hashCode() ?: 0)
            result = 31 * result + (activeNumber ?: 0)
            return result
        }

        override fun toString(): String {
            return "DlrInput(time=$time, activeTimeType=$activeTimeType, activeNumber=$activeNumber)"
        }
    }

    /**
     * Holds nongli as a list of strings plus the qian_jieqi and hou_jieqi entries, each mapped
     * from its snake_case key into a DaliurenJieqi.
     */
    class DaliurenApiBlock {
        var nongli: List<String>? = null
            private set
        @SerializedName("qian_jieqi")
        var qianJieqi: DaliurenJieqi? = null
            private set
        @SerializedName("hou_jieqi")
        var houJieqi: DaliurenJieqi? = null
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DaliurenApiBlock) return false
            if (nongli != other.nongli) return false
            if (qianJieqi != other.qianJieqi) return false
            if (houJieqi != other.houJieqi) return false
            return true
        }

        override fun hashCode(): Int {
            var result = nongli?.hashCode() ?: 0
            result = 31 * result + (qianJieqi?.hashCode() ?: 0)
            result = 31 * result + (houJieqi?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "DlrApiBlock(nongli=$nongli, qianJieqi=$qianJieqi, houJieqi=$houJieqi)"
        }
    }

    /**
     * A name with a time string, both kept exactly as the server sends them. No parsing of timestr
     * happens here.
     */
    class DaliurenJieqi {
        var name: String? = null
            private set
        var timestr: String? = null
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DaliurenJieqi) return false
            if (name != other.name) return false
            if (timestr != other.timestr) return false
            return true
        }

        override fun hashCode(): Int {
            var result = name?.hashCode() ?: 0
            result = 31 * result + (timestr?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "DlrJieqi(name=$name, timestr=$timestr)"
        }
    }

    /**
     * Four string pillars (year, month, day, hour), read-only outside the class. Equality and
     * hashing cover all four in that order.
     */
    class DaliurenGanzhi {
        var year: String? = null
            private set
        var month: String? = null
            private set
        var day: String? = null
            private set
        var hour: String? = null
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DaliurenGanzhi) return false
            if (year != other.year) return false
            if (month != other.month) return false
            if (day != other.day) return false
            if (hour != other.hour) return false
            return true
        }

        override fun hashCode(): Int {
            var result = year?.hashCode() ?: 0
            result = 31 * result + (month?.hashCode() ?: 0)
            result = 31 * result + (day?.hashCode() ?: 0)
            result = 31 * result + (hour?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "DlrGanzhi(year=$year, month=$month, day=$day, hour=$hour)"
        }
    }

    /**
     * Only name can be read from outside. basis has no public getter.
     */
    class DaliurenYuejiang {
        var name: String? = null
            private set
        /**
         * Private with no setter or getter exposed. It is filled only by Gson, and appears only in
         * equals, hashCode and toString.
         */
        private var basis: DaliurenYuejiangBasis? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DaliurenYuejiang) return false
            if (name != other.name) return false
            if (basis != other.basis) return false
            return true
        }

        override fun hashCode(): Int {
            var result = name?.hashCode() ?: 0
            result = 31 * result + (basis?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "DlrYuejiang(name=$name, basis=$basis)"
        }
    }

    /**
     * Both fields are private, so this class carries data only for equality, hashing and its
     * string form.
     */
    class DaliurenYuejiangBasis {
        private var method: String? = null
        private var zhongqi: String? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DaliurenYuejiangBasis) return false
            if (method != other.method) return false
            if (zhongqi != other.zhongqi) return false
            return true
        }

        override fun hashCode(): Int {
            var result = method?.hashCode() ?: 0
            result = 31 * result + (zhongqi?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "DlrYuejiangBasis(method=$method, zhongqi=$zhongqi)"
        }
    }

    /**
     * Single-field wrapper. The JSON value arrives as an object with a "name" key rather than a
     * bare string.
     */
    class DaliurenZhanshi {
        var name: String? = null
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DaliurenZhanshi) return false
            if (name != other.name) return false
            return true
        }

        /**
         * With one field, the hash is just that field's hash, or 0 when it is null.
         */
        override fun hashCode(): Int {
            return name?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "DlrZhanshi(name=$name)"
        }
    }

    /**
     * One cell of the tianpan list, holding di, shen and jiang strings. List order comes straight
     * from the JSON array.
     */
    class DaliurenTianpanCell {
        var di: String? = null
            private set
        var shen: String? = null
            private set
        var jiang: String? = null
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DaliurenTianpanCell) return false
            if (di != other.di) return false
            if (shen != other.shen) return false
            if (jiang != other.jiang) return false
            return true
        }

        override fun hashCode(): Int {
            var result = di?.hashCode() ?: 0
            result = 31 * result + (shen?.hashCode() ?: 0)
            result = 31 * result + (jiang?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "DlrTianpanCell(di=$di, shen=$shen, jiang=$jiang)"
        }
    }

    /**
     * One entry of the sike list, with shang, xia and jiang strings. Two lists are equal only when
     * their entries match one-for-one in order.
     */
    class DaliurenSike {
        var shang: String? = null
            private set
        var xia: String? = null
            private set
        var jiang: String? = null
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DaliurenSike) return false
            if (shang != other.shang) return false
            if (xia != other.xia) return false
            if (jiang != other.jiang) return false
            return true
        }

        override fun hashCode(): Int {
            var result = shang?.hashCode() ?: 0
            result = 31 * result + (xia?.hashCode() ?: 0)
            result = 31 * result + (jiang?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "DlrSike(shang=$shang, xia=$xia, jiang=$jiang)"
        }
    }

    /**
     * One entry of the sanchuan list. Beyond its three strings it carries an empty flag.
     */
    class DaliurenSanchuan {
        var liuqing: String? = null
            private set
        var ganzhi: String? = null
            private set
        var jiang: String? = null
            private set
        /**
         * Nullable Boolean, so it has three states: true, false, or null when the key is absent.
         * Callers must not treat null as false without checking.
         */
        var empty: Boolean? = null
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DaliurenSanchuan) return false
            if (liuqing != other.liuqing) return false
            if (ganzhi != other.ganzhi) return false
            if (jiang != other.jiang) return false
            if (empty != other.empty) return false
            return true
        }

        override fun hashCode(): Int {
            var result = liuqing?.hashCode() ?: 0
            result = 31 * result + (ganzhi?.hashCode() ?: 0)
            result = 31 * result + (jiang?.hashCode() ?: 0)
            result = 31 * result + (empty?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "DlrSanchuan(liuqing=$liuqing, ganzhi=$ganzhi, jiang=$jiang, empty=$empty)"
        }
    }

    /**
     * keming plus a list of item strings. A missing items key leaves null, which is distinct from
     * an empty list in equals.
     */
    class DaliurenKeti {
        var keming: String? = null
            private set
        var items: List<String>? = null
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DaliurenKeti) return false
            if (keming != other.keming) return false
            if (items != other.items) return false
            return true
        }

        override fun hashCode(): Int {
            var result = keming?.hashCode() ?: 0
            result = 31 * result + (items?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "DlrKeti(keming=$keming, items=$items)"
        }
    }

    /**
     * Only text is readable from outside.
     */
    class DaliurenJu {
        /**
         * Private and never exposed. It affects only equality, hashing and the string form.
         */
        private var n: Int? = null
        var text: String? = null
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DaliurenJu) return false
            if (n != other.n) return false
            if (text != other.text) return false
            return true
        }

        override fun hashCode(): Int {
            // The Int is used directly as its own hash. With n = 3 and text null, the result is 31
            // * 3 + 0 = 93.
            var result = n ?: 0
            result = 31 * result + (text?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "DlrJu(n=$n, text=$text)"
        }
    }

    /**
     * Container for the interpretive sections. All are typed models except kejing, which stays raw
     * until parseKejing is called.
     */
    class DaliurenDuanfa {
        var zhizhi: DaliurenZhizhi? = null
            private set
        var bifa: List<String>? = null
            private set
        /**
         * Raw element, because the server may send this key in different shapes. It is never
         * exposed directly.
         */
        private var kejing: JsonElement? = null
        var xinyin: List<DaliurenXinyin>? = null
            private set
        var shensha: DaliurenShensha? = null
            private set
        var wangshuai: DaliurenWangshuai? = null
            private set
        var nayin: DaliurenNayin? = null
            private set
        var jiying: DaliurenJiying? = null
            private set
        var quxiang: DaliurenQuxiang? = null
            private set
        var zhanfa: DaliurenZhanfa? = null
            private set

        // kejing is only decoded when the server sent it as an object
        fun parseKejing(): DaliurenKejing? = runCatching {
            // The return inside runCatching leaves parseKejing itself, since runCatching is
            // inline. A missing key, a string or an array gives null without calling Gson.
            val el = kejing
            if (el == null || el !is JsonObject) return null
            // Decodes on every call with no caching, so repeated calls build fresh objects. A type
            // mismatch inside the object throws, and runCatching turns that into null.
            gson.fromJson(el, TypeToken.get(DaliurenKejing::class.java))
        }.getOrNull()

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DaliurenDuanfa) return false
            if (zhizhi != other.zhizhi) return false
            if (bifa != other.bifa) return false
            // Compares the raw kejing element, not the decoded result, so two blocks that decode
            // alike but differ in raw JSON are unequal.
            if (kejing != other.kejing) return false
            if (xinyin != other.xinyin) return false
            if (shensha != other.shensha) return false
            if (wangshuai != other.wangshuai) return false
            if (nayin != other.nayin) return false
            if (jiying != other.jiying) return false
            if (quxiang != other.quxiang) return false
            if (zhanfa != other.zhanfa) return false
            return true
        }

        override fun hashCode(): Int {
            var result = zhizhi?.hashCode() ?: 0
            result = 31 * result + (bifa?.hashCode() ?: 0)
            result = 31 * result + (kejing?.hashCode() ?: 0)
            result = 31 * result + (xinyin?.hashCode() ?: 0)
            result = 31 * result + (shensha?.hashCode() ?: 0)
            result = 31 * result + (wangshuai?.hashCode() ?: 0)
            result = 31 * result + (nayin?.hashCode() ?: 0)
            result = 31 * result + (jiying?.hashCode() ?: 0)
            result = 31 * result + (quxiang?.hashCode() ?: 0)
            result = 31 * result + (zhanfa?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "DlrDuanfa(zhizhi=$zhizhi, bifa=$bifa, kejing=$kejing, xinyin=$xinyin, shensha=$shensha, wangshuai=$wangshuai, nayin=$nayin, jiying=$jiying, quxiang=$quxiang, zhanfa=$zhanfa)"
        }
    }

    /**
     * Seven plain text sections. All are nullable, and any section missing from the JSON stays
     * null.
     */
    class DaliurenZhizhi {
        var keming: String? = null
            private set
        var keti: String? = null
            private set
        var keyi: String? = null
            private set
        var jiepan: String? = null
            private set
        var duanyu: String? = null
            private set
        var fenleizhan: String? = null
            private set
        var bifayun: String? = null
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DaliurenZhizhi) return false
            if (keming != other.keming) return false
            if (keti != other.keti) return false
            if (keyi != other.keyi) return false
            if (jiepan != other.jiepan) return false
            if (duanyu != other.duanyu) return false
            if (fenleizhan != other.fenleizhan) return false
            if (bifayun != other.bifayun) return false
            return true
        }

        override fun hashCode(): Int {
            var result = keming?.hashCode() ?: 0
            result = 31 * result + (keti?.hashCode() ?: 0)
            result = 31 * result + (keyi?.hashCode() ?: 0)
            result = 31 * result + (jiepan?.hashCode() ?: 0)
            result = 31 * result + (duanyu?.hashCode() ?: 0)
            result = 31 * result + (fenleizhan?.hashCode() ?: 0)
            result = 31 * result + (bifayun?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "DlrZhizhi(keming=$keming, keti=$keti, keyi=$keyi, jiepan=$jiepan, duanyu=$duanyu, fenleizhan=$fenleizhan, bifayun=$bifayun)"
        }
    }

    /**
     * Text entries keyed by general and branch. The position field exists only for equality and
     * display.
     */
    class DaliurenXinyin {
        var general: String? = null
            private set
        var branch: String? = null
            private set
        /**
         * Private with no accessor, so callers cannot read it. It still takes part in equals and
         * hashCode.
         */
        private var position: String? = null
        var image: String? = null
            private set
        var verse: String? = null
            private set
        var explanation: String? = null
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DaliurenXinyin) return false
            if (general != other.general) return false
            if (branch != other.branch) return false
            if (position != other.position) return false
            if (image != other.image) return false
            if (verse != other.verse) return false
            if (explanation != other.explanation) return false
            return true
        }

        override fun hashCode(): Int {
            var result = general?.hashCode() ?: 0
            result = 31 * result + (branch?.hashCode() ?: 0)
            result = 31 * result + (position?.hashCode() ?: 0)
            result = 31 * result + (image?.hashCode() ?: 0)
            result = 31 * result + (verse?.hashCode() ?: 0)
            result = 31 * result + (explanation?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "DlrXinyin(general=$general, branch=$branch, position=$position, image=$image, verse=$verse, explanation=$explanation)"
        }
    }

    /**
     * Wraps the shensha list in an object, matching a JSON object with an "items" array rather
     * than a bare array.
     */
    class DaliurenShensha {
        var items: List<DaliurenShenshaItem>? = null
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DaliurenShensha) return false
            if (items != other.items) return false
            return true
        }

        override fun hashCode(): Int {
            return items?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "DlrShensha(items=$items)"
        }
    }

    /**
     * A shensha name paired with a branch string.
     */
    class DaliurenShenshaItem {
        var name: String? = null
            private set
        var branch: String? = null
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DaliurenShenshaItem) return false
            if (name != other.name) return false
            if (branch != other.branch) return false
            return true
        }

        override fun hashCode(): Int {
            var result = name?.hashCode() ?: 0
            result = 31 * result + (branch?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "DlrShenshaItem(name=$name, branch=$branch)"
        }
    }

    /**
     * day_gan is mapped to dayGan. The other keys match their field names exactly. five and growth
     * decode as lists of the two classes below.
     */
    class DaliurenWangshuai {
        var month: String? = null
            private set
        var season: String? = null
            private set
        /**
         * Without this annotation Gson would look for a "dayGan" key and leave the field null.
         */
        @SerializedName("day_gan")
        var dayGan: String? = null
            private set
        var element: String? = null
            private set
        var five: List<DaliurenWangshuaiFive>? = null
            private set
        var growth: List<DaliurenWangshuaiGrowth>? = null
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DaliurenWangshuai) return false
            if (month != other.month) return false
            if (season != other.season) return false
            if (dayGan != other.dayGan) return false
            if (element != other.element) return false
            if (five != other.five) return false
            if (growth != other.growth) return false
            return true
        }

        override fun hashCode(): Int {
            var result = month?.hashCode() ?: 0
            result = 31 * result + (season?.hashCode() ?: 0)
            result = 31 * result + (dayGan?.hashCode() ?: 0)
            result = 31 * result + (element?.hashCode() ?: 0)
            result = 31 * result + (five?.hashCode() ?: 0)
            result = 31 * result + (growth?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "DlrWangshuai(month=$month, season=$season, dayGan=$dayGan, element=$element, five=$five, growth=$growth)"
        }
    }

    /**
     * Pairs an element with its state. It appears only inside DaliurenWangshuai.five.
     */
    class DaliurenWangshuaiFive {
        var element: String? = null
            private set
        var state: String? = null
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DaliurenWangshuaiFive) return false
            if (element != other.element) return false
            if (state != other.state) return false
            return true
        }

        override fun hashCode(): Int {
            var result = element?.hashCode() ?: 0
            result = 31 * result + (state?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "DlrWangshuaiFive(element=$element, state=$state)"
        }
    }

    /**
     * Pairs a state with a branch. It appears only inside DaliurenWangshuai.growth.
     */
    class DaliurenWangshuaiGrowth {
        var state: String? = null
            private set
        var branch: String? = null
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DaliurenWangshuaiGrowth) return false
            if (state != other.state) return false
            if (branch != other.branch) return false
            return true
        }

        override fun hashCode(): Int {
            var result = state?.hashCode() ?: 0
            result = 31 * result + (branch?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "DlrWangshuaiGrowth(state=$state, branch=$branch)"
        }
    }

    /**
     * A table of rows plus a separate list of highlight strings. Both lists keep the JSON order.
     */
    class DaliurenNayin {
        var table: List<DaliurenNayinRow>? = null
            private set
        var highlights: List<String>? = null
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DaliurenNayin) return false
            if (table != other.table) return false
            if (highlights != other.highlights) return false
            return true
        }

        override fun hashCode(): Int {
            var result = table?.hashCode() ?: 0
            result = 31 * result + (highlights?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "DlrNayin(table=$table, highlights=$highlights)"
        }
    }

    /**
     * Each row holds its ganzhi as a list of strings under one name, not as a single string.
     */
    class DaliurenNayinRow {
        var ganzhi: List<String>? = null
            private set
        var name: String? = null
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DaliurenNayinRow) return false
            if (ganzhi != other.ganzhi) return false
            if (name != other.name) return false
            return true
        }

        override fun hashCode(): Int {
            var result = ganzhi?.hashCode() ?: 0
            result = 31 * result + (name?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "DlrNayinRow(ganzhi=$ganzhi, name=$name)"
        }
    }

    /**
     * Three text sections: keming, intro and jieshi. Equality requires all three to match.
     */
    class DaliurenJiying {
        var keming: String? = null
            private set
        var intro: String? = null
            private set
        var jieshi: String? = null
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DaliurenJiying) return false
            if (keming != other.keming) return false
            if (intro != other.intro) return false
            if (jieshi != other.jieshi) return false
            return true
        }

        override fun hashCode(): Int {
            var result = keming?.hashCode() ?: 0
            result = 31 * result + (intro?.hashCode() ?: 0)
            result = 31 * result + (jieshi?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "DlrJiying(keming=$keming, intro=$intro, jieshi=$jieshi)"
        }
    }

    /**
     * A list of item objects plus a separate list of focus strings.
     */
    class DaliurenQuxiang {
        var items: List<DaliurenQuxiangItem>? = null
            private set
        var focus: List<String>? = null
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DaliurenQuxiang) return false
            if (items != other.items) return false
            if (focus != other.focus) return false
            return true
        }

        override fun hashCode(): Int {
            var result = items?.hashCode() ?: 0
            result = 31 * result + (focus?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "DlrQuxiang(items=$items, focus=$focus)"
        }
    }

    /**
     * Besides its three texts, the item carries a matched flag.
     */
    class DaliurenQuxiangItem {
        var general: String? = null
            private set
        var branch: String? = null
            private set
        var meaning: String? = null
            private set
        /**
         * Nullable Boolean: true, false, or null when the key is missing.
         */
        var matched: Boolean? = null
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DaliurenQuxiangItem) return false
            if (general != other.general) return false
            if (branch != other.branch) return false
            if (meaning != other.meaning) return false
            if (matched != other.matched) return false
            return true
        }

        override fun hashCode(): Int {
            var result = general?.hashCode() ?: 0
            result = 31 * result + (branch?.hashCode() ?: 0)
            result = 31 * result + (meaning?.hashCode() ?: 0)
            result = 31 * result + (matched?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "DlrQuxiangItem(general=$general, branch=$branch, meaning=$meaning, matched=$matched)"
        }
    }

    /**
     * A selected string plus an optional nested rules object.
     */
    class DaliurenZhanfa {
        var selected: String? = null
            private set
        var rules: DaliurenZhanfaRules? = null
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DaliurenZhanfa) return false
            if (selected != other.selected) return false
            if (rules != other.rules) return false
            return true
        }

        override fun hashCode(): Int {
            var result = selected?.hashCode() ?: 0
            result = 31 * result + (rules?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "DlrZhanfa(selected=$selected, rules=$rules)"
        }
    }

    /**
     * Three plain strings: classes, shensha and rule. This class is decoded only through
     * DaliurenZhanfa.rules.
     */
    class DaliurenZhanfaRules {
        var classes: String? = null
            private set
        var shensha: String? = null
            private set
        var rule: String? = null
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DaliurenZhanfaRules) return false
            if (classes != other.classes) return false
            if (shensha != other.shensha) return false
            if (rule != other.rule) return false
            return true
        }

        override fun hashCode(): Int {
            var result = classes?.hashCode() ?: 0
            result = 31 * result + (shensha?.hashCode() ?: 0)
            result = 31 * result + (rule?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "DlrZhanfaRules(classes=$classes, shensha=$shensha, rule=$rule)"
        }
    }

    /**
     * Target type for parseKejing. Gson never reaches it through DaliurenContent's field tree,
     * because kejing is held as a JsonElement.
     */
    class DaliurenKejing {
        var name: String? = null
            private set
        var text: String? = null
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DaliurenKejing) return false
            if (name != other.name) return false
            if (text != other.text) return false
            return true
        }

        override fun hashCode(): Int {
            var result = name?.hashCode() ?: 0
            result = 31 * result + (text?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "DlrKejing(name=$name, text=$text)"
        }
    }
}
