package util

import com.gartevio.guoxue.data.BaziGanzhi
import com.google.gson.Gson

object ColorUtils {
    /** The shensha of the four pillars as JSON ({"year":[...],...}), saved with a case. */
    fun shenshaJson(g: BaziGanzhi): String = Gson().toJson(
        mapOf(
            "year" to g.ganzhiYearShensha.orEmpty(),
            "month" to g.ganzhiMonthShensha.orEmpty(),
            "day" to g.ganzhiDayShensha.orEmpty(),
            "hour" to g.ganzhiHourShensha.orEmpty(),
        )
    )
}
