/*
 * Bundles several interface callbacks whose behaviour is picked by one integer, kind, fixed at
 * construction, together with static helpers. apply turns a G1.a_2 into a Bundle of its text,
 * spans, attributes and PNG bitmap, except for kind 9, which unwraps a ValueRecord. c and invoke
 * also branch on kind. The companion functions keep no state of their own and mostly scale an Int
 * through DensityScale.scalePx or assemble strings.
 */
package app.veldavo

import android.graphics.Bitmap
import android.os.Bundle
import android.text.Spanned
import com.tencent.mm.opensdk.utils.Log
import java.io.ByteArrayOutputStream
import com.gartevio.guoxue.ui.theme.DensityScale

class VeldaVoHelper : c2.q_2, H1.m_2.a_2, O1.e_2.b_2, m3.d_2 {
    @JvmField
    val kind: Int

    constructor(kind: Int) : super() {
        this.kind = kind
    }

    /**
     * The event time and value are ignored; only kind is kept.
     */
    constructor(eventTime: M1.b_2.a_2, value: Any?, kind: Int) : this(kind)

    /**
     * The name, timestamp and duration are discarded as well; only kind is stored.
     */
    constructor(eventTime: M1.b_2.a_2, name: String, timestamp: Long, duration: Long, kind: Int) : this(kind)

    override fun a() {
    }

    override fun apply(t: Any?): Any? {
        if (this.kind != 9) {
            // Writes the text, its custom spans and the remaining attributes into a Bundle
            val source = t as G1.a_2
            val bundle = Bundle()
            val text = source.a
            if (text != null) {
                bundle.putCharSequence(G1.a_2.r, text)
                if (text is Spanned) {
                    // Each span becomes one Bundle from G1.c_2.a, tagged 1 for G1.f_2, 2 for
                    // G1.g_2 and 3 for G1.d_2. The order of the three loops therefore fixes the
                    // list order. G1.d_2 spans carry no extra data.
                    val spanBundles = ArrayList<Bundle>()
                    for (span in text.getSpans(0, text.length, G1.f_2::class.java)) {
                        val spanData = Bundle()
                        spanData.putString(G1.f_2.c, span.a)
                        spanData.putInt(G1.f_2.d, span.b)
                        spanBundles.add(G1.c_2.a(text, span, 1, spanData))
                    }

                    for (span in text.getSpans(0, text.length, G1.g_2::class.java)) {
                        val spanData = Bundle()
                        spanData.putInt(G1.g_2.d, span.a)
                        spanData.putInt(G1.g_2.e, span.b)
                        spanData.putInt(G1.g_2.f, span.c)
                        spanBundles.add(G1.c_2.a(text, span, 2, spanData))
                    }

                    for (span in text.getSpans(0, text.length, G1.d_2::class.java)) {
                        spanBundles.add(G1.c_2.a(text, span, 3, null))
                    }

                    // The list is written only when at least one span was found, so a Spanned with
                    // no matching spans leaves this key absent.
                    if (!spanBundles.isEmpty()) {
                        bundle.putParcelableArrayList(G1.a_2.s, spanBundles)
                    }
                }
            }

            bundle.putSerializable(G1.a_2.t, source.b)
            bundle.putSerializable(G1.a_2.u, source.c)
            bundle.putFloat(G1.a_2.x, source.e)
            bundle.putInt(G1.a_2.y, source.f)
            bundle.putInt(G1.a_2.z, source.g)
            bundle.putFloat(G1.a_2.A, source.h)
            bundle.putInt(G1.a_2.B, source.i)
            bundle.putInt(G1.a_2.C, source.n)
            bundle.putFloat(G1.a_2.D, source.o)
            bundle.putFloat(G1.a_2.E, source.j)
            bundle.putFloat(G1.a_2.F, source.k)
            bundle.putBoolean(G1.a_2.H, source.l)
            bundle.putInt(G1.a_2.G, source.m)
            bundle.putInt(G1.a_2.I, source.p)
            bundle.putFloat(G1.a_2.J, source.q)
            val bitmap = source.d
            if (bitmap != null) {
                // The bitmap is stored as PNG bytes
                val stream = ByteArrayOutputStream()
                // PNG is lossless, so the quality argument 0 does not degrade the image. The
                // Boolean result of compress is handed to H1.a_2.e.
                H1.a_2.e(bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream))
                bundle.putByteArray(G1.a_2.w, stream.toByteArray())
            }

            return bundle
        }
        else {
            // Kind 9 returns the record's value as is, without building a Bundle. Any other type
            // of t throws ClassCastException.
            val record = t as ValueRecord
            return record.value
        }
    }

    override fun c(): Array<c2.m_2> {
        val kind = this.kind
        // Kind 1 yields an I2.a_2 and every other kind an i2.b_2; the array always holds exactly
        // one element.
        if (kind != 1) {
            return arrayOf<c2.m_2>(i2.b_2())
        }

        return arrayOf<c2.m_2>(I2.a_2())
    }

    override fun invoke(listener: Any?) {
        when (this.kind) {
            // Only kind 2 calls the listener back. The other kinds just cast it, which throws
            // ClassCastException if it is not an M1.b_2.
            2 -> {
                (listener as EventNotifier.Listener).onNotify()
            }
            3 -> {
                listener as M1.b_2
            }
            4 -> {
                listener as M1.b_2
            }
            5 -> {
                listener as M1.b_2
            }
            6 -> {
                listener as M1.b_2
            }
            else -> {
                listener as M1.b_2
            }
        }
    }

    companion object {
        @JvmStatic
        fun createAndRegister(activity: j4.c_2, provider: O.l_2): O.B_2 {
            val inflater: O.B_2 = O.B_2(activity)
            // The new O.B_2 is passed to provider.z before it is returned, so the caller gets the
            // same instance the provider was given.
            provider.z(inflater)
            return inflater
        }

        @JvmStatic
        fun withThemeColor(value: Int, tokens: DensityScale, modifier: a0.h_2): a0.h_2 {
            return A3.g_2.b(modifier, C.f_2.b(tokens.scalePx(value)))
        }

        @JvmStatic
        fun withThemeBackground(provider: O.l_2, flag: Boolean, value: Int, tokens: DensityScale, modifier: a0.h_2.a_2): a0.h_2 {
            // provider.U(flag) runs first, before the scaled value is applied to the modifier.
            provider.U(flag)
            return androidx.compose.foundation.layout.h_2.h(modifier, tokens.scalePx(value))
        }

        @JvmStatic
        fun rememberState(provider: O.l_2, content: a0.h_2, key: O.o0_2<*>): Any? {
            // The key's value is read only after r0.c_2.D has run with the content.
            r0.c_2.D(provider, z0.g_2.a_2.d(), content)
            return key.value
        }

        @JvmStatic
        fun concatPrefix(value: Int, suffix: String): String {
            // For example, 12 and "sp" give "12sp".
            return (value.toString() + suffix)
        }

        @JvmStatic
        fun appendBoth(builder: StringBuilder, prefix: String, suffix: String): String {
            // The caller's builder is modified, and the result includes anything already in it: a
            // builder holding "a" with "b" and "c" returns "abc".
            builder.append(prefix)
            builder.append(suffix)
            return builder.toString()
        }

        @JvmStatic
        fun themeColorOf(value: Int, tokens: DensityScale): v.c_2.i_2 {
            return v.c_2.h(tokens.scalePx(value))
        }

        // Throws a null-parameter exception naming the first caller outside the intrinsics class
        @JvmStatic
        fun checkParameterNotNull(flag: Int, paramName: String) {
            // A nonzero flag returns at once; only 0 throws.
            if (flag == 0) {
                val stackTrace = Thread.currentThread().stackTrace
                val className = kotlin.jvm.internal.k_2::class.java.name
                var index = 0
                // The first loop skips to the first k_2 frame and the second skips all consecutive
                // k_2 frames, so the next frame is the caller. If no k_2 frame is on the stack,
                // the index runs past the array and throws ArrayIndexOutOfBoundsException.
                while (stackTrace[index].className != className) {
                    index++
                }
                while (stackTrace[index].className == className) {
                    index++
                }
                val caller = stackTrace[index]
                val message = D.m0_2.l("Parameter specified as non-null is null: method ", caller.className, ".",
                        caller.methodName, ", parameter ").append(paramName).toString()
                val e = NullPointerException(message)
                // k_2.g receives the exception and the k_2 class name before the exception is
                // thrown.
                kotlin.jvm.internal.k_2.g(e, kotlin.jvm.internal.k_2::class.java.name)
                throw e
            }
        }

        @JvmStatic
        fun logError(e: Exception, builder: StringBuilder, tag: String) {
            // A null message is appended as the text "null". The builder keeps the appended text
            // after logging.
            builder.append(e.message)
            Log.e(tag, builder.toString())
        }
    }
}
