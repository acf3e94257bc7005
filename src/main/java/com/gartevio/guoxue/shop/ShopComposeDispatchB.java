/*
 * Packs a kind, two untyped values and changed flags into one Function2 that re-renders one of
 * eleven composables. invoke casts the Composer and Integer it is handed, selects the composable
 * by kind, and casts first and second to the types that composable needs. All fields are final, so
 * every call on the same instance renders the same composable with the same inputs.
 */
package com.gartevio.guoxue.shop;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import com.gartevio.guoxue.data.ClassroomPublicCourse;
import com.gartevio.guoxue.data.CourseListItem;
import com.gartevio.guoxue.data.LiveScheduleItem;
import com.gartevio.guoxue.data.LiveShelfItem;
import com.gartevio.guoxue.ui.classroom.ClassroomKt;
import com.gartevio.guoxue.ui.cs.CsChatSheetKt;
import com.gartevio.guoxue.ui.home.HomeScreenKt2;
import com.gartevio.guoxue.ui.live.LiveLivingContentKt;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.order.CouponScreenPadKt;
import com.gartevio.guoxue.ui.paipan.LpArchivePickerPageKt;
import com.gartevio.guoxue.ui.study.StudyScreenKt;
import com.gartevio.guoxue.ui.study.StudyScreenKt2;
import com.gartevio.guoxue.ui.theme.DensityScale;
import com.gartevio.guoxue.ui.ucenter.AccountSettingsScreen;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** 按 kind 分派到对应的可组合函数，并以 changed | 1 重新组合。 */
public final class ShopComposeDispatchB implements Function2 {
  /**
   * Values 0 to 9 pick a named case. Anything else, such as 10 or 99, reaches SettingsMenu, which
   * expects first to be NavActions and second a Function1.
   */
  public final int kind;
  public final Object first;
  public final Object second;
  public final int changed;

  public ShopComposeDispatchB(int changed, int kind, Object first, Object second) {
    this.kind = kind;
    this.first = first;
    this.second = second;
    this.changed = changed;
  }

  @Override
  public final Object invoke(Object left, Object right) {
    int kind = this.kind;
    Composer composer = (Composer) left;
    Integer flags = (Integer) right;
    switch (kind) {
      case 0:
        flags.intValue();
        InvoiceScreenKt.showPickedInvoice((MallInvoiceOrder) this.first, (Function1) second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
      case 1:
        flags.intValue();
        ShopComponentsKt.ProductSummary((ShopProductCard) this.first, (Function0) second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
      case 2:
        flags.intValue();
        ClassroomKt.ClassCard((ClassroomPublicCourse) this.first, (Function0) second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
      case 3:
        flags.intValue();
        CsChatSheetKt.QuickAskChips((DensityScale) this.first, (Function1) second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
      case 4:
        // getClass stands in for intValue here: both throw NullPointerException on a null Integer,
        // and neither value is used.
        flags.getClass();
        HomeScreenKt2.PurchasedBadge((CourseListItem) this.first, (Modifier) second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
      case 5:
        flags.intValue();
        LiveLivingContentKt.liveItemContent((LiveShelfItem) this.first, (Function0) second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
      case 6:
        flags.intValue();
        CouponScreenPadKt.ErrorView((String) this.first, (Function1) second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
      case 7:
        flags.intValue();
        // Here second is passed as the first argument and first as the second, which matches the
        // three-argument constructor storing the Function1 in second and the Function0 in first.
        LpArchivePickerPageKt.CreateProjectDialog((Function1) second, (Function0) this.first, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
      case 8:
        flags.getClass();
        StudyScreenKt.emptyCourseState((NavActions) this.first, (Modifier) second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
      case 9:
        flags.intValue();
        StudyScreenKt2.LiveLessonCard((LiveScheduleItem) this.first, (Function0) second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
      default:
        flags.intValue();
        AccountSettingsScreen.SettingsMenu((NavActions) this.first, (Function1) second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
  }

  /**
   * Fixes kind at 7, so invoke always calls CreateProjectDialog. selectScale goes into second and
   * onDismiss into first, and that placement must stay because case 7 casts second to Function1
   * and first to Function0.
   */
  public ShopComposeDispatchB(Function1 selectScale, Function0 onDismiss, int changed) {
    this.kind = 7;
    this.second = selectScale;
    this.first = onDismiss;
    // The flags are stored raw and invoke adds bit 0 later, so passing 2 here yields
    // updateChangedFlags(3) at call time.
    this.changed = changed;
  }
}
