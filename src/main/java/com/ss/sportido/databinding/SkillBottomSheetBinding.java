/*
 * Exposes the skill_bottom_sheet layout's eleven views with ids (four radio buttons, two image
 * views, two text views and three containers) as typed, final public fields, with static factories
 * that inflate the layout or wrap an inflated view of it. The short factories add
 * DataBindingUtil's default component and forward to the deprecated overloads, which call
 * ViewDataBinding with R.layout.skill_bottom_sheet.
 */
package com.ss.sportido.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ss.sportido.R;

public abstract class SkillBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imgCloseBs;

  @NonNull
  public final AppCompatImageView imgSportInfo;

  /**
   * The four radio buttons are separate fields; nothing here groups them or tracks which one is
   * checked.
   */
  @NonNull
  public final RadioButton rbAdvanced;

  @NonNull
  public final RadioButton rbBeginner;

  @NonNull
  public final RadioButton rbIntermediate;

  @NonNull
  public final RadioButton rbPro;

  @NonNull
  public final RelativeLayout rlBsHead;

  @NonNull
  public final RelativeLayout rlSportBs;

  /**
   * Root of the layout; the subclass fills it from slot 0, not from an id lookup.
   */
  @NonNull
  public final LinearLayout skillBottomSheet;

  @NonNull
  public final TextView tvHead;

  @NonNull
  public final TextView tvSportName;

  /**
   * Arguments come in field order, which is alphabetical rather than layout order, so the subclass
   * must map each slot to its position with care.
   */
  protected SkillBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imgCloseBs, AppCompatImageView imgSportInfo, RadioButton rbAdvanced,
      RadioButton rbBeginner, RadioButton rbIntermediate, RadioButton rbPro,
      RelativeLayout rlBsHead, RelativeLayout rlSportBs, LinearLayout skillBottomSheet,
      TextView tvHead, TextView tvSportName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgCloseBs = imgCloseBs;
    this.imgSportInfo = imgSportInfo;
    this.rbAdvanced = rbAdvanced;
    this.rbBeginner = rbBeginner;
    this.rbIntermediate = rbIntermediate;
    this.rbPro = rbPro;
    this.rlBsHead = rlBsHead;
    this.rlSportBs = rlSportBs;
    this.skillBottomSheet = skillBottomSheet;
    this.tvHead = tvHead;
    this.tvSportName = tvSportName;
  }

  @NonNull
  public static SkillBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static SkillBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent true the root is added to parent and the binding is still returned.
    return ViewDataBinding.<SkillBottomSheetBinding>inflateInternal(inflater, R.layout.skill_bottom_sheet, parent, attachToParent, component);
  }

  @NonNull
  public static SkillBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static SkillBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the root lacks parent layout params until the caller adds it somewhere.
    return ViewDataBinding.<SkillBottomSheetBinding>inflateInternal(inflater, R.layout.skill_bottom_sheet, null, false, component);
  }

  @NonNull
  public static SkillBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  @NonNull
  public static SkillBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the binding the data binding mapper builds for this layout id.
    return (SkillBottomSheetBinding)bind(component, view, R.layout.skill_bottom_sheet);
  }
}
