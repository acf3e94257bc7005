/*
 * Holds two untyped values and a kind so that one class can re-run any of eight composables, each
 * taking two arguments plus a Composer and flags. invoke casts first and second to the parameter
 * types the chosen composable expects, so whoever constructs an instance must store matching
 * objects for that kind. A wrong pairing only shows up as a ClassCastException when invoke runs.
 */
package com.gartevio.guoxue.shop;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import com.gartevio.guoxue.data.BaziBirthValue;
import com.gartevio.guoxue.data.CourseCatalog;
import com.gartevio.guoxue.data.MingshiTeacher;
import com.gartevio.guoxue.ui.auth.AuthScreenKt;
import com.gartevio.guoxue.ui.course.CourseDetailKt;
import com.gartevio.guoxue.ui.discover.DiscoverCardsKt;
import com.gartevio.guoxue.ui.discover.DiscoverComposablesKt;
import com.gartevio.guoxue.ui.paipan.BaziBirthSheetKt;
import com.gartevio.guoxue.ui.paipan.BaziHepanScreenKt;
import com.gartevio.guoxue.ui.paipan.PaipanScreenKt3;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;

/** 按 kind 分派到对应的可组合函数，并以 changed | 1 重新组合。 */
public final class ShopComposeDispatchA implements Function2 {
  public final int kind;
  /**
   * Its type depends on kind: a Modifier for 0, a CourseCatalog for 2 and a Function1 for the
   * default case. It is not always the composable's leading argument, since kinds 1 and 4 pass it
   * after second.
   */
  public final Object first;
  public final Object second;
  public final int changed;

  public ShopComposeDispatchA(int changed, int kind, Object first, Object second) {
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
        // getClass, like intValue in other branches, only null-checks the Integer; its value is
        // not used.
        flags.getClass();
        // ShopLabel takes the flags first, then the Composer, then first and second, unlike the
        // other branches, where the flags come last.
        ShopComponentsKt2.ShopLabel(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer, (Modifier) this.first, (String) second);
        return Unit.INSTANCE;
      case 1:
        flags.intValue();
        AuthScreenKt.PasswordInput((String) second, (Function1) this.first, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
      case 2:
        flags.intValue();
        CourseDetailKt.CatalogList((CourseCatalog) this.first, (Function1) second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
      case 3:
        flags.intValue();
        DiscoverComposablesKt.teacherItemList((MingshiTeacher) this.first, (Function1) second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
      case 4:
        flags.intValue();
        DiscoverCardsKt.SectionHeader((String) second, (String) this.first, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
      case 5:
        flags.getClass();
        PaipanScreenKt3.TitledRow((ArrayList) this.first, (String) second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
      case 6:
        flags.intValue();
        BaziBirthSheetKt.BaziSolarPane((BaziBirthValue) this.first, (Function1) second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
      // Any kind outside 0 to 6, for example 7, lands here and expects first to be a Function1 and
      // second a Function0.
      default:
        flags.intValue();
        BaziHepanScreenKt.DeleteButton((Function1) this.first, (Function0) second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
  }

  /**
   * Java overload resolution picks this constructor when the fourth argument is statically a
   * String. The fields end up set exactly as they are by the Object version.
   */
  public ShopComposeDispatchA(int changed, int kind, Object first, String second) {
    this.kind = kind;
    this.second = second;
    this.first = first;
    this.changed = changed;
  }
}
