/*
 * Starts a link share each time it is clicked. It builds a SendWxShareContinuation from the stored
 * context and link fields, with false as its flag, and passes it with the stored scope to
 * e4.e_2.b.
 */
package com.gartevio.guoxue.share;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import android.content.Context;

import kotlinx.coroutines.CoroutineScope;

public final class ShareLinkTask implements Function0 {
    public final CoroutineScope scope;
    public final Context context;
    public final String webpageUrl;
    public final String title;
    public final String imageUrl;
    public final String desc;

    public ShareLinkTask(CoroutineScope scope, Context context, String webpageUrl, String title, String imageUrl, String desc) {
        this.scope = scope;
        this.context = context;
        this.webpageUrl = webpageUrl;
        this.title = title;
        this.imageUrl = imageUrl;
        this.desc = desc;
    }

    @Override
    public final Object invoke() {
        // Uses the same arguments as InvoiceFormTask kind 0, except that the flag here is false
        // where that one is true.
        SendWxShareContinuation task = new SendWxShareContinuation(context, false, webpageUrl, title, imageUrl, desc, null);
        e4.e_2.b(scope, null, null, task, 3);
        return Unit.INSTANCE;
    }
}
