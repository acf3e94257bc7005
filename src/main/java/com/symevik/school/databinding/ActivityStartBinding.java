/*
 * View binding for the activity_start layout, whose root must be a RelativeLayout; the inflate
 * overloads create that view and pass it to bind, which wraps it.
 */
package com.symevik.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.symevik.school.R;

public final class ActivityStartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ActivityStartBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply the layout parameters, while the
    // attach itself is done explicitly below.
    View root = inflater.inflate(R.layout.activity_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A layout root of any other type makes this cast throw ClassCastException.
    return new ActivityStartBinding((RelativeLayout) rootView);
  }
}
