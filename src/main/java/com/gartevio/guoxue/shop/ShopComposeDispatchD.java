/*
 * Lets one Function2 re-render any of twelve two-argument composables, chosen by kind, by casting
 * two stored untyped values to the types each target expects. invoke takes the Composer and an
 * Integer, discards the Integer after unboxing it, and passes the stored changed value with bit 0
 * set. Callers building an instance must pair kind with objects of the right types, since a
 * mismatch surfaces only as a ClassCastException inside invoke.
 */
package com.gartevio.guoxue.shop;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import com.gartevio.guoxue.data.BaziContent;
import com.gartevio.guoxue.data.BaziParams;
import com.gartevio.guoxue.data.BannerItem;
import com.gartevio.guoxue.data.CertDetail;
import com.gartevio.guoxue.data.LiveScheduleItem;
import com.gartevio.guoxue.data.MingshiTeacher;
import com.gartevio.guoxue.data.OvRecCourse;
import com.gartevio.guoxue.ui.auth.ResetPwdScreenKt;
import com.gartevio.guoxue.ui.discover.DiscoverComposablesKt;
import com.gartevio.guoxue.ui.discover.FreeChannelScreenKt;
import com.gartevio.guoxue.ui.discover.FreePlayScreenPadKt;
import com.gartevio.guoxue.ui.exam.ExamScreenKt;
import com.gartevio.guoxue.ui.paipan.BaziNotesSectionKt;
import com.gartevio.guoxue.ui.paipan.PaipanChartKt;
import com.gartevio.guoxue.ui.paipan.PaipanSettingsKt;
import com.gartevio.guoxue.ui.study.StudyScreenKt;
import com.gartevio.guoxue.ui.ucenter.CertificatePageKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

/** 按 kind 分派到对应的可组合函数，并以 changed | 1 重新组合。 */
public final class ShopComposeDispatchD implements Function2 {
  public final int kind;
  /**
   * Usually the composable's leading argument, but for kind 1 it is passed after second. Its
   * expected type ranges from ShopProductCard for kind 0 to a List for kind 8 and the default
   * case.
   */
  public final Object first;
  public final Object second;
  /**
   * Captured flags; each invoke sends updateChangedFlags(changed | 1), so a stored 6 is sent as
   * updateChangedFlags(7).
   */
  public final int changed;

  public ShopComposeDispatchD(int changed, int kind, Object first, Object second) {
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
        ShopComponentsKt2.ProductCard((ShopProductCard) this.first, (Function0) second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
      case 1:
        flags.intValue();
        // ResetPwdScreen receives second before first, the reverse of most other branches.
        ResetPwdScreenKt.ResetPwdScreen((Function0) second, (Function0) this.first, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
      case 2:
        flags.intValue();
        FreeChannelScreenKt.CourseItem((BannerItem) this.first, (Function0) second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
      case 3:
        flags.intValue();
        FreePlayScreenPadKt.lessonRow((OvRecCourse) this.first, (Function0) second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
      case 4:
        flags.intValue();
        DiscoverComposablesKt.sectionHeader((MingshiTeacher) this.first, (Function0) second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
      case 5:
        flags.intValue();
        DiscoverComposablesKt.liveTeacherCard((MingshiTeacher) this.first, (Function1) second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
      case 6:
        flags.intValue();
        // first is cast to Boolean, so a null stored there passes the cast and reaches
        // JudgeOptions as null.
        ExamScreenKt.JudgeOptions((Boolean) this.first, (Function1) second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
      case 7:
        flags.intValue();
        BaziNotesSectionKt.BaziNotesSection((BaziContent) this.first, (BaziParams) second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
      case 8:
        flags.intValue();
        PaipanSettingsKt.pillarPicker((List) this.first, (Function1) second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
      case 9:
        flags.intValue();
        PaipanChartKt.ChartDetailSheet((s3.m_2) this.first, (Function0) second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
      case 10:
        flags.intValue();
        StudyScreenKt.LiveScheduleItem((LiveScheduleItem) this.first, (Function0) second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
      // Any kind from 11 upward, or any negative kind, renders CertificateContent with first as a
      // List and second as a CertDetail.
      default:
        flags.intValue();
        CertificatePageKt.CertificateContent((List) this.first, (CertDetail) second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
  }

  /**
   * Always builds a kind 1 instance, that is, a ResetPwdScreen call. Storing closeMenu in second
   * and onLogout in first is what makes closeMenu the first Function0 that screen receives.
   */
  public ShopComposeDispatchD(Function0 closeMenu, Function0 onLogout, int changed) {
    this.kind = 1;
    this.second = closeMenu;
    this.first = onLogout;
    this.changed = changed;
  }
}
