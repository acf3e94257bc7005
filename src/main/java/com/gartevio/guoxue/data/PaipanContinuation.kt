/*
 * Builds a Qimen chart from string key-value pairs through a chain of remote requests. qimenPaipan
 * reads the birth time and, when calendar is "1", converts the lunar date to a solar one through a
 * JINKOU paipanRequestAction call. It then asks a dingju endpoint for ganzhi, solar terms and the
 * three start-method arrays. The chosen method's yinyang and ju feed a second paipan endpoint, and
 * both responses are merged with a built header into one JsonObject wrapped in a
 * QimenApi.Envelope. Failures come back as error Envelopes instead of being thrown.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.data.PaipanApi.PaipanException
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** 在键值对列表中查找 key 对应的值，找不到时返回空串 */
private fun findPairValue(key: String, pairs: List<Pair<String, String>>): String =
    pairs.firstOrNull { it.first == key }?.second ?: ""

/** 将 API 返回的节气对象格式化为 name + text 结构 */
private fun formatSolarTerm(obj: JsonObject?): JsonObject {
    // Only the name and a shortened time string are copied; every other field of the solar-term
    // object is dropped.
    val r = JsonObject()
    r.addProperty("name", obj.getString("name"))
    var timestr = obj.getString("timestr")
    // For a yyyy-MM-dd HH:mm:ss value, characters 5 to 15 are kept, leaving MM-dd HH:mm; strings
    // under 16 characters pass through unchanged.
    if (timestr.length >= 16) {
        timestr = timestr.substring(5, 16)
    }
    r.addProperty("text", timestr)
    return r
}

suspend fun qimenPaipan(pairs: List<Pair<String, String>>): QimenApi.Envelope {
        try {
            // 1. 获取核心参数
            // 国历和农历分流处理
            // 1. 获取初始时间和类型
            var y = findPairValue("year", pairs).toInt()
            var m = findPairValue("month", pairs).toInt()
            var d = findPairValue("day", pairs).toInt()
            var h = findPairValue("hour", pairs).toIntOrNull() ?: 0
            var min = findPairValue("minute", pairs).toIntOrNull() ?: 0
            val calendarType = findPairValue("calendar", pairs) // "0"国历, "1"农历

            // 2. 如果是农历，先通过 jinkou API 转换为国历
            if (calendarType == "1") {
                val isLeap = findPairValue("leap", pairs)
                // Only leap and the time fields come from the caller; the other fields are fixed,
                // since only header.solar of the reply is read.
                val jinkouPairs = listOf(
                    "calendar" to "1",
                    "leap" to isLeap.ifEmpty { "0" },
                    "year" to y.toString(),
                    "month" to m.toString(),
                    "day" to d.toString(),
                    "hour" to h.toString(),
                    "minute" to min.toString(),
                    "difen" to "0",
                    "gui_mode" to "0",
                    "sex" to "1",
                )
                // The conversion and both later API calls run on Dispatchers.IO, so the caller's
                // dispatcher is not blocked by network work.
                val jinkouResitem = withContext(Dispatchers.IO) {
                    paipanRequestAction(DivinationSchool.JINKOU, jinkouPairs)
                }

                // solar is read before isOk is checked; a failed reply or a missing solar object
                // raises PaipanException carrying the server message or 农历换算失败.
                val solar = jinkouResitem.content.getObject("header").getObject("solar")

                if (jinkouResitem.isOk && solar != null) {
                    // From here y, m, d, h and min hold the solar time, which both the dingju
                    // request and the header solar object use.
                    y = solar.getInt("y")
                    m = solar.getInt("m")
                    d = solar.getInt("d")
                    h = solar.getInt("h")
                    min = solar.getInt("i")
                } else {
                    val errorMsg = jinkouResitem.message.ifEmpty { "农历换算失败" }
                    throw PaipanException(errorMsg)
                }
            }

            // 3. 强制构造 yyyy-MM-dd HH:mm:ss 格式
            val paipanTime = String.format("%04d-%02d-%02d %02d:%02d:00", y, m, d, h, min)

            // 4. 获取城市和时差
            val prov = findPairValue("prov", pairs).ifEmpty { "北京" }
            val city = findPairValue("city", pairs).ifEmpty { "北京" }
            val shicha = findPairValue("shicha", pairs).toIntOrNull() ?: 0
            val qijuIndex = findPairValue("qiju", pairs).toIntOrNull() ?: 0
            // Clamping keeps the index valid for qijuList and PaipanApi.QIJU: 5 becomes 2 and -1
            // becomes 0.
            val qijuOrder = qijuIndex.coerceIn(0, 2) // 0拆补, 1置闰, 2符头

            // 5. 顶局核心请求
            val dingjuPath = if (shicha == 1) 
                "difangshi_dingju" 
            else 
                "beijingshi_dingju"
            
            val dingjuQuery = "time=${PaipanApi.urlEncode(paipanTime)}&province=${PaipanApi.urlEncode(prov)}&city=${PaipanApi.urlEncode(city)}"
            val dingjuResponse = withContext(Dispatchers.IO) { PaipanApi.fetchPaipan(dingjuPath, dingjuQuery) }
            
            // 6. 提取局法与局数
            val qijuList = listOf("chaibu", "zhirun", "futou")
            // Element 0 of the chosen method array is taken as yinyang and element 1 as ju; a
            // non-numeric ju becomes 0.
            val qiju = dingjuResponse.getArray(qijuList.get(qijuOrder))
            val yinyang = (qiju.get(0)).toStringValue()
            val ju = (qiju.get(1)).toStringValue().toIntOrNull() ?: 0

            // 7. 排盘最终请求
            val ganzhi = dingjuResponse.getObject("ganzhi")
            // Method index 2 uses paipan_two; indexes 0 and 1 share paipan_one.
            val paipanPath = if (qijuOrder == 2) "paipan_two" else "paipan_one"
            
            // The month branch and the hour pillar come from the dingju ganzhi object; ju is an
            // Int and is sent without encoding.
            val paipanQuery = "yinyang=${PaipanApi.urlEncode(yinyang)}&ju=$ju&yue=${PaipanApi.urlEncode(ganzhi.getString("ganzhi_month_zhi"))}&shicheng=${PaipanApi.urlEncode(ganzhi.getString("ganzhi_hour"))}"
            val result = withContext(Dispatchers.IO) { PaipanApi.fetchPaipan(paipanPath, paipanQuery) }

            // 8. 全量排盘结果合并
            val nonli = dingjuResponse.getArray("nongli")
            val fullResult = JsonObject()
            val headerData = JsonObject()
            
            headerData.addProperty("name", findPairValue("name", pairs))
            headerData.addProperty("birth_year", findPairValue("birth_year", pairs))

            val solar = JsonObject().apply {
                addProperty("y", y); addProperty("m", m); addProperty("d", d)
                addProperty("h", h); addProperty("i", min)
                addProperty("text", String.format("%04d-%02d-%02d %02d:%02d", y, m, d, h, min))
            }
            headerData.add("solar", solar)
            headerData.add("lunar", JsonObject().apply {
                // The lunar text joins nongli elements 1 and 2; an index past the array end passes
                // null to toStringValue instead of failing.
                addProperty("text", (if (1 < nonli.size()) nonli.get(1) else null).toStringValue() + (if (2 < nonli.size()) nonli.get(2) else null).toStringValue())
            })

            headerData.add("sizhu", JsonObject().apply {
                addProperty("year", ganzhi.getString("ganzhi_year")); addProperty("month", ganzhi.getString("ganzhi_month"))
                addProperty("day", ganzhi.getString("ganzhi_day")); addProperty("hour", ganzhi.getString("ganzhi_hour"))
            })

            // 补充 Header 其它字段
            headerData.addProperty("ganzhi_time", ganzhi.getString("time"))
            headerData.addProperty("rikong", dingjuResponse.getString("rikong"))
            headerData.addProperty("shikong", dingjuResponse.getString("shikong"))
            headerData.add("jieqi", formatSolarTerm(dingjuResponse.getObject("jieqi")))
            headerData.add("zhongqi", formatSolarTerm(dingjuResponse.getObject("zhongqi")))
            headerData.addProperty("prov", prov)
            headerData.addProperty("city", city)
            headerData.addProperty("lng", dingjuResponse.getObject("content").getString("lng"))
            headerData.addProperty("difangshi", dingjuResponse.getObject("content").getString("difangshi"))
            headerData.addProperty("shicha", shicha)
            headerData.addProperty("qiju", qijuOrder)
            headerData.addProperty("yinyang", yinyang)
            headerData.addProperty("ju", ju)
            // The method label is 转盘 followed by the first two characters of the QIJU entry at the
            // clamped index.
            headerData.addProperty("method_text", "转盘${PaipanApi.QIJU[qijuOrder].take(2)}")
            
            // 补充时空卦
            headerData.add("shikong_gua", dingjuResponse.getArray("shikong_gua"))
            
            // 补充马星
            headerData.addProperty("maxing", dingjuResponse.getString("maxing"))
            
            fullResult.add("header", headerData)
            // The raw dingju response is kept whole next to the built header, so fields not copied
            // into the header stay available.
            fullResult.add("dingju", dingjuResponse)
            fullResult.add("pan", result)

            // The success envelope carries status 200 with both the merged object and its JSON
            // text.
            return QimenApi.Envelope(200, "Success", fullResult, fullResult.toString())

        } catch (e: PaipanException) {
            return QimenApi.Envelope(e.message ?: "排盘失败")
        } catch (e: NumberFormatException) {
            return QimenApi.Envelope("起局时间不完整")
        } catch (e: Exception) {
            return QimenApi.Envelope("网络连接失败,请检查网络后重试")
        }
}
