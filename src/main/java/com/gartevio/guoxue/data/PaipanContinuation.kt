package com.gartevio.guoxue.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** 在键值对列表中查找 key 对应的值，找不到时返回空串 */
private fun findPairValue(key: String, pairs: List<Pair<String, String>>): String =
    pairs.firstOrNull { it.first == key }?.second ?: ""

/** 将 API 返回的节气对象格式化为 name + text 结构 */
private fun formatSolarTerm(obj: s3.m_2?): s3.m_2 {
    val r = s3.m_2()
    r.q("name", getString(obj, "name"))
    var timestr = getString(obj, "timestr")
    if (timestr.length >= 16) {
        // Keeps characters 5 to 15, so "yyyy-MM-dd HH:mm:ss" becomes "MM-dd HH:mm". Shorter
        // strings are kept whole.
        timestr = timestr.substring(5, 16)
    }
    r.q("text", timestr)
    return r
}

suspend fun PaipanContinuation(pairs: List<Pair<String, String>>): QimenResponse {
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
                // An absent leap flag is sent as "0".
                val isLeap = findPairValue("leap", pairs)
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
                // The conversion request runs on the IO dispatcher.
                val jinkouResitem = withContext(Dispatchers.IO) {
                    PaipanRequestAction(DivinationSchool.JINKOU, jinkouPairs)
                }

                val solar = getObject(getObject(jinkouResitem.getObjectData(), "header"), "solar")

                // From here on, y/m/d/h/min hold the converted Gregorian time. Everything below
                // uses them, including the solar header.
                if (jinkouResitem.isSuccess && solar != null) {
                    y = getInt(solar, "y")
                    m = getInt(solar, "m")
                    d = getInt(solar, "d")
                    h = getInt(solar, "h")
                    min = getInt(solar, "i")
                } else {
                    val errorMsg = jinkouResitem.getMessage().ifEmpty { "农历换算失败" }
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
            // Clamped because it indexes qijuList and getQiju(). For example, 5 becomes 2 and -1
            // becomes 0.
            val qijuOrder = qijuIndex.coerceIn(0, 2) // 0拆补, 1置闰, 2符头

            // 5. 顶局核心请求
            val dingjuPath = if (shicha == 1) 
                "difangshi_dingju" 
            else 
                "beijingshi_dingju"
            
            val dingjuQuery = "time=${PaipanApi.urlEncode(paipanTime)}&province=${PaipanApi.urlEncode(prov)}&city=${PaipanApi.urlEncode(city)}"
            val dingjuResponse = PaipanApi.fetchPaipan(dingjuPath, dingjuQuery)
            
            // 6. 提取局法与局数
            val qijuList = listOf("chaibu", "zhirun", "futou")
            val qiju = getArray(dingjuResponse, qijuList.get(qijuOrder))
            // Element 0 is the yin/yang text and element 1 is the ju number. A non-numeric ju
            // becomes 0.
            val yinyang = toStringValue(qiju.get(0))
            val ju = toStringValue(qiju.get(1)).toIntOrNull() ?: 0

            // 7. 排盘最终请求
            val ganzhi = getObject(dingjuResponse, "ganzhi")
            // Only qiju order 2 uses paipan_two.
            val paipanPath = if (qijuOrder == 2) "paipan_two" else "paipan_one"
            
            val paipanQuery = "yinyang=${PaipanApi.urlEncode(yinyang)}&ju=$ju&yue=${PaipanApi.urlEncode(getString(ganzhi, "ganzhi_month_zhi"))}&shicheng=${PaipanApi.urlEncode(getString(ganzhi, "ganzhi_hour"))}"
            val result = PaipanApi.fetchPaipan(paipanPath, paipanQuery)

            // 8. 全量排盘结果合并
            val nonli = getArray(dingjuResponse,"nongli")
            val fullResult = s3.m_2()
            val headerData = s3.m_2()
            
            headerData.q("name", findPairValue("name", pairs))
            headerData.q("birth_year", findPairValue("birth_year", pairs))

            val solar = s3.m_2().apply {
                n(y, "y"); n(m, "m"); n(d, "d")
                n(h, "h"); n(min, "i")
                q("text", String.format("%04d-%02d-%02d %02d:%02d", y, m, d, h, min))
            }
            headerData.l("solar", solar)
            headerData.l("lunar", s3.m_2().apply {
                // Joins nongli elements 1 and 2, skipping element 0. The size checks keep a short
                // array from throwing.
                q("text", toStringValue(if (1 < nonli.size()) nonli.get(1) else null) + toStringValue(if (2 < nonli.size()) nonli.get(2) else null))
            })

            headerData.l("sizhu", s3.m_2().apply {
                q("year", getString(ganzhi,"ganzhi_year")); q("month", getString(ganzhi,"ganzhi_month"))
                q("day", getString(ganzhi,"ganzhi_day")); q("hour", getString(ganzhi,"ganzhi_hour"))
            })

            // 补充 Header 其它字段
            headerData.q("ganzhi_time", getString(ganzhi,"time"))
            headerData.q("rikong", getString(dingjuResponse,"rikong"))
            headerData.q("shikong", getString(dingjuResponse,"shikong"))
            headerData.l("jieqi", formatSolarTerm(getObject(dingjuResponse, "jieqi")))
            headerData.l("zhongqi", formatSolarTerm(getObject(dingjuResponse, "zhongqi")))
            headerData.q("prov", prov)
            headerData.q("city", city)
            headerData.q("lng", getString(getObject(dingjuResponse, "content"),"lng"))
            headerData.q("difangshi", getString(getObject(dingjuResponse, "content"),"difangshi"))
            headerData.n(shicha, "shicha")
            headerData.n(qijuOrder, "qiju")
            headerData.q("yinyang", yinyang)
            headerData.n(ju, "ju")
            headerData.q("method_text", "转盘${c4.q_2.B0(PaipanApi.getQiju()[qijuOrder])}")
            
            // 补充时空卦
            headerData.l("shikong_gua", getArray(dingjuResponse, "shikong_gua"))
            
            // 补充马星
            headerData.q("maxing", getString(dingjuResponse, "maxing"))
            
            fullResult.l("header", headerData)
            fullResult.l("dingju", dingjuResponse)
            fullResult.l("pan", result)

            // The result carries the built header plus the raw dingju and pan responses.
            return QimenResponse(200, "Success", fullResult, fullResult.toString())

        } catch (e: PaipanException) {
            return QimenResponse(e.message ?: "排盘失败")
        } catch (e: NumberFormatException) {
            // toInt failures on the date fields land here. This catch must stay before the generic
            // one.
            return QimenResponse("起局时间不完整")
        } catch (e: Exception) {
            // Every other failure, including malformed responses, is reported as a network error.
            return QimenResponse("网络连接失败,请检查网络后重试")
        }
}
