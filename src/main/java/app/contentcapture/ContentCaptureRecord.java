/*
 * Wraps Android content-capture calls. A record pairs a session with a View, and three holder
 * classes give static pass-throughs to ContentCaptureSession and ViewStructure. A caller gets a
 * ViewStructure from the session for a real view, or an AutofillId and a virtual structure for a
 * child, and reports it as appeared. It then reports text changes by AutofillId and removals by
 * parent id plus child ids. The holder methods keep no fields and take their session as an
 * argument on each call.
 */
package app.contentcapture;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStructure;
import android.view.autofill.AutofillId;
import android.view.contentcapture.ContentCaptureSession;

import java.util.List;

public final class ContentCaptureRecord {

    /**
     * Typed as Object although the constructor only accepts a ContentCaptureSession, so readers
     * must cast it back before passing it to the holder methods.
     */
    public final Object session;

    /**
     * Android View associated with the record.
     */
    public final View view;

    public ContentCaptureRecord(final ContentCaptureSession session ,  final View view) {
        this.session = session;
        this.view = view;
    }

    public static final class AppearanceApi {

        public static void notifyViewsAppeared(ContentCaptureSession session, List<ViewStructure> structures) {
            session.notifyViewsAppeared(structures);
        }
    }

    public static final class SessionApi {

        public static AutofillId createAutofillId(ContentCaptureSession session, AutofillId id, long structureId) {
            return session.newAutofillId(id, structureId);
        }

        public static ViewStructure createViewStructure(ContentCaptureSession session, View view) {
            return session.newViewStructure(view);
        }

        public static ViewStructure createVirtualViewStructure(ContentCaptureSession session, AutofillId id, long structureId) {
            return session.newVirtualViewStructure(id, structureId);
        }

        public static void notifyViewAppeared(ContentCaptureSession session, ViewStructure structure) {
            session.notifyViewAppeared(structure);
        }

        public static void notifyViewTextChanged(ContentCaptureSession session, AutofillId id, CharSequence text) {
            session.notifyViewTextChanged(id, text);
        }

        public static void notifyViewsDisappeared(ContentCaptureSession session, AutofillId id, long[] ids) {
            session.notifyViewsDisappeared(id, ids);
        }

    }

    /**
     * Accessor for ViewStructure methods.
     */
    public static final class StructureApi {

        /**
         * Returns {@link ViewStructure#getExtras()}.
         */
        public static Bundle extractExtras(ViewStructure structure) {
            return structure.getExtras();
        }
    }
}
